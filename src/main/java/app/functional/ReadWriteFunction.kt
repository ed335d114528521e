/*
 * Joins Invokable and ValueHolder under one name, adding no members.
 */
package app.functional

interface ReadWriteFunction<in T, V> : Invokable<T, V>, ValueHolder<V>
