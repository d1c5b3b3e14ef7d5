package app.reflect

/**
 * An interface of typed object.
 */
internal interface Typed {
    val type: ReflectType
}
