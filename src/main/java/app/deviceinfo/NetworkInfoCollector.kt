package app.deviceinfo

import app.messaging2.DataProvider
import app.brimevio.BrimevioComponent
import app.worker.ComponentRegistry
import co.brimevio.plus.internal.ComponentNotAvailableException
import co.brimevio.plus.utils.NetworkType
import io.reactivex.Single

class NetworkInfoCollector : DataProvider() {

    /**
     * Whether the collected data is wrapped in a map under the "network" key.
     */
    val wrapInNetwork: Boolean = true

    /**
     * Collects the type and name of the current network, and the operator for mobile networks.
     *
     * @return A Single containing the collected data in the form of a map.
     */
    @Throws(ComponentNotAvailableException::class)
    override fun collectData(): Single<Map<String, Any?>> {
        // Throws ComponentNotAvailableException when the core component is not registered, before
        // any network lookup happens.
        val networkType = (ComponentRegistry.getComponent(BrimevioComponent::class.java)
            ?: throw ComponentNotAvailableException("core"))
            .networkInfoHelper
            .currentNetworkType()

        // Only Wi-Fi and mobile types produce fields, and "name" may be null. Wi-Fi has no
        // "operator" key. Any other type yields an empty map.
        val networkData: Map<String, Any?> = when (networkType) {
            is NetworkType.Wifi -> mapOf(
                "type" to "wifi",
                "name" to networkType.ssid
            )
            is NetworkType.Mobile -> mapOf(
                "type" to "mobile",
                "name" to networkType.name,
                "operator" to networkType.operator
            )
            else -> emptyMap()
        }

        // wrapInNetwork is always true here, so callers receive {"network": {...}}, even when the
        // inner map is empty.
        return Single.just(
            if (wrapInNetwork) mapOf("network" to networkData)
            else networkData
        )
    }
}
