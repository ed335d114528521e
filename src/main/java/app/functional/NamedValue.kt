/*
 * A value holder that is also a no-argument function, adding a String get.
 */
package app.functional

interface NamedValue<V> : ValueHolder<V>, () -> V {
    fun get(): String
}
