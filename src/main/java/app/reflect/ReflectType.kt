package app.reflect

/**
 * A type as [Typed] reports it.
 */
internal interface ReflectType
