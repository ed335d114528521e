package co.brimevio.plus.datalytics.collectors

import android.content.Context
import android.telephony.TelephonyManager
import app.dispatch2.BrimevioSettings
import app.worker.BrimevioMoshi
import app.worker.ConfigStore

/**
 * The collectables, by name, and whether one may be collected: not while sending is off, nor when
 * the config turns it off (`collection_<name>_enabled`).
 */
class Collectors(
    val context: Context,
    val telephonyManager: TelephonyManager?,
    val settings: BrimevioSettings,
    val configStore: ConfigStore,
    val moshi: BrimevioMoshi
) {
    fun isAllowed(collectable: String) = settings.sendingEnabled && configStore.getBoolean("collection_${collectable}_enabled", true)

    companion object {
        const val APP_DETAILS = "app_details"
        const val DEVICE_INFO = "device_info"
        const val FLOATING = "floating"
        const val CELL = "cell"
        const val WIFI = "wifi"
        val ALL = listOf(APP_DETAILS, DEVICE_INFO, FLOATING, CELL, WIFI)
    }
}
