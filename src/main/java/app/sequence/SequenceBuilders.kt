/*
 * Wraps iterators and sequences so that they can be iterated only once.
 */
package app.sequence

/** 基于 iterator 转为 sequence 支持单次迭代 */
internal fun <T : Any?> Iterator<T>.asSequence(): Sequence<T> {
    return object: Sequence<T> {
        override fun iterator(): Iterator<T> {
            // Every call would return this same iterator; constrainOnce turns a second call into
            // an error instead.
            return this@asSequence
        }
    }.constrainOnce()
}

/** 基于 sequence 不支持重复迭代 */
internal fun <T : Any?> Sequence<T>.constrainOnce(): Sequence<T> {
    return when (this) {
        is ConstrainedOnceSequence<*> -> this
        else -> ConstrainedOnceSequence(this)
    }
}
