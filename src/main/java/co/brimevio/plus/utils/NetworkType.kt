package co.brimevio.plus.utils

/** The network the device is on, as NetworkInfoHelper finds it. */
sealed class NetworkType {
    /** A Wi-Fi network; its name is null when the device may not read it. */
    class Wifi(val ssid: String?) : NetworkType()

    /** A mobile network: its kind (e.g. "LTE") and its operator's name. */
    class Mobile(val name: String?, val operator: String?) : NetworkType()

    /** No network, or one of another kind. */
    object None : NetworkType()
}
