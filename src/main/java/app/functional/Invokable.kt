/*
 * A value holder that is also a one-argument function, with a no-argument run.
 */
package app.functional

/**
 * @see ValueHolder
 */
interface Invokable<in T, V> : ValueHolder<V>, (T) -> V {
    fun run()
}
