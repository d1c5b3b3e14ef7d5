/*
 * Supplies platform defaults; defaultRandom builds a new ThreadRandomProvider on every call.
 */
package platform

import random.Random
import random.ThreadRandomProvider

/**
 * Platform implementations used by the libraries.
 */
internal object Platform {
    val implementations: Implementations = Implementations()

    class Implementations {
        fun defaultRandom(): Random = ThreadRandomProvider()
    }
}
