/*
 * Extension accessors read Sentry overrides from a ConfigStore, each returning null when no usable
 * value applies.
 */
package app.sentry

import androidx.activity.q_2
import app.appinfo.TimeSpan
import app.worker.ConfigStore
import co.brimevio.plus.utils.Environment

fun ConfigStore.reportInterval(): TimeSpan? {
    // Int.MIN_VALUE marks a missing key and the environment then picks a default; any result of
    // zero or below becomes null, so a stored 0 gives no interval.
    return (getNumber("sentry_report_interval", Int.MIN_VALUE).toInt().takeIf { it != Int.MIN_VALUE }
            ?: when(Environment.getEnvironment()) {
                Environment.STABLE, Environment.DEVELOPMENT -> null
                Environment.ALPHA -> q_2.ofDays(6L).toMillis().toInt()
                Environment.BETA -> q_2.ofDays(14L).toMillis().toInt()
            })?.takeIf { it > 0 }?.let { q_2.ofMillis(it) }
}

// null means no override
fun ConfigStore.enabledOverride(): Boolean? {
    return if (contains("sentry_enabled")) {
        getBoolean("sentry_enabled", false)
    } else {
        null
    }
}

// null means no override
val ConfigStore.dsn: String?
    get() = if (contains("sentry_dsn")) getString("sentry_dsn", "") else null
