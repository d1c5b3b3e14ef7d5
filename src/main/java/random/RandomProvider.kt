/*
 * Base class that forwards nextInt to whatever java.util.Random its subclass returns.
 */
package random

/**
 * A [Random] that delegates to the java.util.Random from [getRandom].
 */
internal abstract class RandomProvider : Random() {
    abstract fun getRandom(): java.util.Random

    override fun nextInt(): Int = getRandom().nextInt()
}
