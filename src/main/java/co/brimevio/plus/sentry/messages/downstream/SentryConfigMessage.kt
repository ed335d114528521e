/*
 * Carries error-reporting settings from a downstream message and writes them back out. The nested
 * Parser pairs message type number 62 with the adapter. The adapter maps JSON keys to constructor
 * fields and converts the level through Moshi's LogLevel adapter.
 */
package co.brimevio.plus.sentry.messages.downstream

import app.messaging2.MessageTypeAdapter
import co.brimevio.plus.messages.downstream.DownstreamJsonAdapter
import co.brimevio.plus.utils.log.LogLevel
import com.squareup.moshi.Moshi

/**
 * Error-reporting settings; each absent field leaves its stored value. The report interval is in days.
 */
class SentryConfigMessage(val enabled: Boolean?, val dsn: String?, val level: LogLevel?, val reportInterval: Long?) {
    class Parser : MessageTypeAdapter<SentryConfigMessage>(62, { SentryConfigMessageJsonAdapter(it) })
}

class SentryConfigMessageJsonAdapter(moshi: Moshi) : DownstreamJsonAdapter<SentryConfigMessage>(moshi) {
    /**
     * Any JSON Number is accepted for "report_interval" and truncated to Long, so 7.0 becomes 7; a
     * missing key stays null.
     */
    override fun fromMap(json: Map<*, *>) = SentryConfigMessage(json.opt("enabled"), json.opt("dsn"),
            json.get("level")?.let { moshi.adapter(LogLevel::class.java).fromJsonValue(it) },
            json.opt<Number>("report_interval")?.toLong())

    override fun toMap(value: SentryConfigMessage) = mapOf("enabled" to value.enabled, "dsn" to value.dsn,
            "level" to value.level?.let { moshi.adapter(LogLevel::class.java).toJsonValue(it) }, "report_interval" to value.reportInterval)
}
