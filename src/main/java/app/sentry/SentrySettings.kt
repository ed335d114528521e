/*
 * Reads the Sentry enabled flag and DSN from manifest config, defaulting to false and empty.
 */
package app.sentry

import android.content.Context
import app.appinfo.ManifestConfig

class SentrySettings(context: Context) : ManifestConfig(context) {
    val enabled: Boolean = getBooleanFlag("brimevio_sentry_enabled", false)
    val dsn: String = getStringOrDefault("brimevio_sentry_dsn", "")
}
