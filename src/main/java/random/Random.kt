package random

import java.io.Serializable

/**
 * A class that represents a uniform pseudorandom number generator.
 *
 * Use [Random.Default] to get a default implementation of Random.
 */
public abstract class Random {
    public abstract fun nextInt(): Int

    /**
     * Companion object that delegates to the default platform implementation.
     */
    public companion object Default : Random(), Serializable {
        /**
         * Resolved once when the companion initializes; every nextInt call delegates to this
         * single instance.
         */
        private val impl: Random = platform.Platform.implementations.defaultRandom()

        public override fun nextInt(): Int = impl.nextInt()
    }
}
