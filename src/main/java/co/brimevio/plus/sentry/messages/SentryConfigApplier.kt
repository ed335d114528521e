/*
 * Copies each field a SentryConfigMessage carries into the ConfigStore as a string under a
 * "sentry_" key. Null fields are skipped, so values stored earlier stay as they were.
 */
package co.brimevio.plus.sentry.messages

import androidx.activity.q_2
import app.worker.ConfigStore
import co.brimevio.plus.sentry.messages.downstream.SentryConfigMessage
import co.brimevio.plus.utils.log.LogLevel

class SentryConfigApplier(
        private val configHolder : ConfigStore
) : (SentryConfigMessage) -> Unit {
    override fun invoke(message: SentryConfigMessage) {
        configHolder.apply {
            message.enabled?.let {
                set("sentry_enabled", it.toString())
            }

            message.dsn?.let {
                set("sentry_dsn", it)
            }

            // The level is stored as the JSON that Moshi's LogLevel adapter writes, not as a plain
            // name.
            message.level?.let {
                set("sentry_level", moshi.adapter(LogLevel::class.java).toJson(it))
            }

            // The day count is converted to milliseconds through q_2 and stored as a string.
            message.reportInterval?.let {
                set("sentry_report_interval", q_2.ofDays(it.toInt()).toMillis().toString())
            }

        }
    }
}
