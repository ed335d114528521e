package app.dispatch2

import android.content.Context
import app.appinfo.ManifestConfig
import app.worker.ConfigStore
import co.brimevio.plus.utils.log.LogLevel
import java.util.Locale

class BrimevioSettings(context: Context, val privacy: PrivacyConsent, val config: ConfigStore)
    : ManifestConfig(context) {

    val advertisingIdDisabled = getBooleanFlag("brimevio_disable_advertisement_id", false)
    /**
     * Matched with Locale.ROOT so the device locale cannot change the lowercase form. A missing or
     * unknown value gives null.
     */
    val logLevel = when (getStringOrDefault("brimevio_log_level", "").lowercase(Locale.ROOT)) {
        "trace" -> LogLevel.TRACE
        "debug" -> LogLevel.DEBUG
        "info" -> LogLevel.INFO
        "warn" -> LogLevel.WARN
        "error" -> LogLevel.ERROR
        "wtf" -> LogLevel.WTF
        else -> null
    }
    val logDataEnabled = getBooleanFlag("brimevio_log_data_enabled", false)
    val logTagsEnabled = getBooleanFlag("brimevio_log_tags_enabled", false)
    val publicIpEndpoint = getStringOrDefault("brimevio_public_ip_endpoint", "")
    /**
     * The system property brimevio.syncEndpoint, when set, points the SDK at another server (its port
     * may be known only at run time).
     */
    val directSyncEndpoint get() = System.getProperty("brimevio.syncEndpoint") ?: getStringOrDefault("brimevio_direct_sync_endpoint", "")
    /** Direct (HTTP) sync is used when the app names its endpoint, unless the config says otherwise. */
    val useHttp get() = directSyncEndpoint.isNotEmpty()
    /** The app's id with the SDK's server (the manifest's brimevio_token); it names the FCM credentials. */
    val appId = getStringOrDefault("brimevio_token", "")
    val automationSyncEnabled = getBooleanFlag("brimevio_automation_sync_enabled",false)
    /**
     * Falls back to "fcm" when the manifest gives no value.
     */
    val preferredService = getStringOrDefault("brimevio_preferred_service", "fcm")

    /**
     * These four state flags all start as true.
     */
    var ready = true
    var sendingEnabled = true
    var pendingSync = true
    var pendingRegistration = true

    var logPrefix: String? = null
}
