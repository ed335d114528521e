@file:JvmName("BundleKeys")
package util

/** The wrapper id under which a scheduled notification is kept: "" for none. */
fun idOf(id: String?): String = id ?: ""
