/*
 * Holds a single Context as a read-only property.
 */
package app.appinfo

import android.content.Context

class ContextHolder(val context: Context)
