/*
 * Variadic call contract whose result type R is covariant.
 */
package app.reflect

/**
 * Something that can be called with arguments and returns [R].
 */
internal interface ReflectCallable<out R> {
    fun call(vararg args: Any?): R
}
