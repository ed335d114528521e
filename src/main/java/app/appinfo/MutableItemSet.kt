/*
 * A MutableSet under its own name, adding no members.
 */
package app.appinfo

interface MutableItemSet<T> : MutableSet<T>
