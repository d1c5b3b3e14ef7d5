package random

import java.util.Random

/**
 * Implementation of [RandomProvider] that returns the [Random] held in its storage.
 */
internal class ThreadRandomProvider : RandomProvider() {
    private val implStorage = RandomStorage()

    /**
     * The cast fails if the storage holds anything other than java.util.Random.
     */
    override fun getRandom(): Random = (implStorage.get() as Random)
}
