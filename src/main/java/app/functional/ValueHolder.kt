package app.functional

/**
 * @see NamedValue
 * @see ValueAccessor
 * @see Invokable
 */
interface ValueHolder<out V> : ValueAccessor<V>
