/*
 * Classifies the active connection through ConnectivityManager's deprecated NetworkInfo API into a
 * NetworkType: Wi-Fi with its SSID, mobile with its subtype and operator, or None.
 */
package co.brimevio.plus.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager

/** The device's network: Wi-Fi with its name, or mobile with its kind and operator. */
class NetworkInfoHelper(val context: Context, val telephonyManager: TelephonyManager?) {
    val wifiManager: WifiManager? get() = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager

    /** The network the device is on now. */
    @Suppress("DEPRECATION")
    fun currentNetworkType(): NetworkType {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // A SecurityException here counts as no network.
        val network = try { connectivity?.activeNetworkInfo } catch (e: SecurityException) { null }
        if (network == null || !network.isConnected) return NetworkType.None
        return when (network.type) {
            ConnectivityManager.TYPE_WIFI -> NetworkType.Wifi(try {
                // The SSID comes wrapped in double quotes, and reads as WifiManager.UNKNOWN_SSID
                // when it may not be read. The quotes are trimmed ("Home" becomes Home), and the
                // placeholder becomes null.
                wifiManager?.connectionInfo?.ssid?.trim('"')?.takeUnless { it == WifiManager.UNKNOWN_SSID }
            } catch (e: SecurityException) { null })
            ConnectivityManager.TYPE_MOBILE -> NetworkType.Mobile(network.subtypeName, telephonyManager?.networkOperatorName)
            else -> NetworkType.None
        }
    }
}
