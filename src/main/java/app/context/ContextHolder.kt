/*
 * Holds an Android Context as a read-only property and adds no behavior.
 */
package app.context

import android.content.Context

class ContextHolder(val context: Context)
