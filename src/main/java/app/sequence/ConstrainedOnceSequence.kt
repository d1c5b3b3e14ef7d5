package app.sequence

import java.util.concurrent.atomic.AtomicReference

/**
 * A wrapper that constrains the underlying sequence to be iterated only once.
 */
internal class ConstrainedOnceSequence<T : Any?>(
    sequence: Sequence<T>
) : Sequence<T> {

    private val sequenceRef = AtomicReference(sequence)

    override fun iterator(): Iterator<T> {
        // getAndSet clears the reference atomically, so only one caller, even across threads, gets
        // the iterator.
        val sequence = sequenceRef.getAndSet(null)
        checkNotNull(sequence) { "This sequence can be consumed only once." }

        return sequence.iterator()
    }
}
