/*
 * Gives subclasses a content provider whose only work is running initialize with the provider's
 * context at creation. Every query, type, insert, delete and update call does nothing and returns
 * null or zero.
 */
package app.appinfo

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

abstract class BaseContentProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        // When no context is attached, initialize is skipped, but creation is still reported as
        // successful.
        context?.let {
            initialize(context = it)
        }
        return true
    }

    override fun query(uri: Uri, p1: Array<out String>?, p2: String?, p3: Array<out String>?, p4: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    abstract fun initialize(context: Context)
}
