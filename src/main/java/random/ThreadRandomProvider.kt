package random

import java.util.Random

/**
 * Implementation of [RandomProvider] that returns the [Random] held in its storage.
 */
internal class ThreadRandomProvider : RandomProvider() {
    private val implStorage = RandomStorage()

    override fun getRandom(): Random = implStorage.get()
}
