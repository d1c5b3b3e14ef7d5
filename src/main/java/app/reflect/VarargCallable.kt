package app.reflect

/**
 * A callable that is also a [Function].
 */
internal interface VarargCallable<R> : ReflectCallable<R>, Function<R> {
    /**
     * Redeclared with vararg so implementations accept any number of arguments.
     */
    override fun call(vararg args: Any?): R
}
