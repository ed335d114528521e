/*
 * Lets any get/set pair back a Kotlin delegated property, routing each read to get and each write
 * to set.
 */
package app.appinfo

import kotlin.reflect.KProperty

interface Accessor<T> {
    fun get(): T
    fun set(value: T)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return get()
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        return set(value)
    }
}
