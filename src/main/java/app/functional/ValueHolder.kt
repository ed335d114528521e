package app.functional

import kotlin.reflect.KCallable

/**
 * @see NamedValue
 * @see ValueAccessor
 * @see Invokable
 */
interface ValueHolder<out V> : KCallable<V>
