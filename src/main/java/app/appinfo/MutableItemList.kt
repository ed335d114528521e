/*
 * A MutableList that also requires implementers to supply a save operation.
 */
package app.appinfo

interface MutableItemList<T> : MutableList<T> {
    fun save()
}
