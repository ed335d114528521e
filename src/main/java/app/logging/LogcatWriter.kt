/*
 * Formats one log item into a Logcat line. The line is the optional tag list, the message, a count
 * for aggregated items and then the optional data lines, written at the level the item asks for.
 */
package app.logging

import android.util.Log
import co.brimevio.plus.utils.log.LogLevel
import co.brimevio.plus.utils.log.Plogger
import logging.LogWriter

/**
 * Writes log items to Logcat under [tag]; the item's tags and data are added when the manifest
 * enables them (brimevio_log_tags_enabled, brimevio_log_data_enabled).
 */
class LogcatWriter(
    private val tag: String,
    private val tagsEnabled: Boolean,
    private val dataEnabled: Boolean
) : LogWriter {
    override fun write(item: Plogger.LogItem) {
        val text = StringBuilder()
        // For example, tags Session and Location give the prefix "[Session, Location] ".
        if (tagsEnabled && item.tags.isNotEmpty()) text.append(item.tags.joinToString(", ", "[", "] "))
        text.append(item.message)
        // An aggregated item of three entries gets the suffix " (x3)".
        if (item is Plogger.AggregatedLogItem) text.append(" (x").append(item.items.size).append(")")
        if (dataEnabled && item.data.isNotEmpty()) {
            // Each data entry goes on its own indented line as key: value.
            item.data.forEach { (key, value) -> text.append("\n  ").append(key).append(": ").append(value) }
        }
        val message = text.toString()
        // displayLevel, when set, overrides the item's level. WTF is written with Log.e.
        when (item.displayLevel ?: item.level) {
            LogLevel.TRACE -> Log.v(tag, message, item.throwable)
            LogLevel.DEBUG -> Log.d(tag, message, item.throwable)
            LogLevel.INFO -> Log.i(tag, message, item.throwable)
            LogLevel.WARN -> Log.w(tag, message, item.throwable)
            LogLevel.ERROR -> Log.e(tag, message, item.throwable)
            LogLevel.WTF -> Log.e(tag, message, item.throwable)
        }
    }
}
