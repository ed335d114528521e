package app.appinfo

/** A Wi-Fi network seen in a scan: its signal level, SSID and BSSID. WifiInfo(0, "empty", "empty") stands for none. */
data class WifiInfo(val level: Int, val ssid: String, val mac: String)
