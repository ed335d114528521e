/*
 * Log severities from lowest to highest, each with the lowercase name Moshi uses in JSON.
 */
package co.brimevio.plus.utils.log

import com.squareup.moshi.Json

/**
 * Comparisons use declaration order, so reordering these constants changes which items pass a
 * level filter.
 */
enum class LogLevel {
    @Json(name = "trace")
    TRACE,
    @Json(name = "debug")
    DEBUG,
    @Json(name = "info")
    INFO,
    @Json(name = "warn")
    WARN,
    @Json(name = "error")
    ERROR,
    @Json(name = "wtf")
    WTF
}
