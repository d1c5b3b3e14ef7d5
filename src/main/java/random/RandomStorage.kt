/*
 * Thread-local that lazily creates a separate java.util.Random for each thread.
 */
package random

/**
 * One java.util.Random per thread.
 */
internal class RandomStorage : ThreadLocal<java.util.Random>() {
    override fun initialValue(): java.util.Random = java.util.Random()
}
