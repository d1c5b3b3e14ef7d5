package app.sequence

/** 拷贝元素到 destination 中 */
internal inline fun <T, C : MutableCollection<in T>> Sequence<T>.toCollection(
    destination: C
): C {
    // Consumes the sequence; a once-constrained sequence cannot be copied again afterwards.
    forEach { destination += it }
    return destination
}

/** 将元素拷贝到 list 中 */
internal fun <T> Sequence<T>.toList(): List<T> {
    return toMutableList().toList()
}

/** 将元素拷贝到 list 中 */
internal fun <T> Sequence<T>.toMutableList(): MutableList<T> {
    return toCollection(ArrayList())
}
