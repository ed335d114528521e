package co.brimevio.plus.datalytics.messages.upstream

import app.deviceinfo.LocationInfoCollector
import app.deviceinfo.NetworkInfoCollector
import app.deviceinfo.StaticInfoCollector
import app.messaging2.DataProviderMessage
import co.brimevio.plus.datalytics.messages.downstream.JsonMapAdapter
import co.brimevio.plus.messages.common.ApplicationDetail
import co.brimevio.plus.messaging.UpstreamMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** An upstream message whose body is the map [body]. */
abstract class MapUpstreamMessage(type: Int) : UpstreamMessage(type) {
    abstract fun body(): Map<String, Any?>

    override fun toJson(moshi: Moshi, writer: JsonWriter) = moshi.adapter(Any::class.java).toJson(writer, body())
}

/** A geofence's transition ("enter", "exit", "dwell") where the device was when it happened. */
class GeofenceTriggerMessage(val geofenceId: String, val transition: String, val latitude: Double?, val longitude: Double?) : MapUpstreamMessage(74) {
    override fun body() = mapOf("id" to geofenceId, "trigger" to transition, "lat" to latitude, "long" to longitude)
}

/** This app's details: package, version, installer ("direct" if unknown), signatures, hidden from the launcher. */
class AppDetailsMessage(val detail: ApplicationDetail) : MapUpstreamMessage(75) {
    override fun body() = mapOf("package_name" to detail.packageName, "app_version" to detail.appVersion, "src" to detail.installer,
        "fit" to detail.firstInstallTime, "lut" to detail.lastUpdateTime, "app_name" to detail.name, "sign" to detail.signatures,
        "hidden_app" to detail.isHidden)
}

/**
 * The device's floating data: its public IP and the ISP's name, with the network and location
 * that the collectors add when the message is sent.
 */
class FloatingDataMessage(val ip: String?, val isp: String?) : DataProviderMessage<FloatingDataMessage>(76,
    { moshi -> JsonMapAdapter(moshi, { throw UnsupportedOperationException("Upstream messages are only written") }, { mapOf("ip" to it.ip, "isp" to it.isp) }) },
    listOf(NetworkInfoCollector(), LocationInfoCollector()))

/** The device's static information. */
class DeviceInfoMessage(data: Map<String, Any>) : DataProviderMessage<DeviceInfoMessage>(77,
    { moshi -> JsonMapAdapter(moshi, { throw UnsupportedOperationException("Upstream messages are only written") }, { emptyMap() }) },
    listOf(StaticInfoCollector(data)))

/** The cells the device sees, each written by its kind's adapter. */
class CellInfoMessage(val cells: List<CellArray>) : UpstreamMessage(78) {
    override fun toJson(moshi: Moshi, writer: JsonWriter) {
        writer.beginObject().name("cells").beginArray()
        for (cell in cells) {
            val adapter: JsonAdapter<out CellArray> = when (cell) {
                is CellArrayLTE -> CellArrayLteAdapterFactory(moshi)
                is CellArrayGSM -> CellArrayGsmAdapterFactory(moshi)
                is CellArrayWCDMA -> CellArrayWcdmaAdapterFactory(moshi)
                is CellArrayCDMA -> CellArrayCdmaAdapterFactory(moshi)
                is CellArrayTdscdma -> CellArrayTdscdmaAdapterFactory(moshi)
                is CellArrayNr -> CellArrayNrAdapterFactory(moshi)
                is CellArrayUnknown -> CellArrayUnknownAdapterFactory(moshi)
            }
            @Suppress("UNCHECKED_CAST")
            (adapter as JsonAdapter<CellArray>).toJson(writer, cell)
        }
        writer.endArray().endObject()
    }
}

/** The Wi-Fi networks the device sees, with where it was. */
class WifiInfoMessage(val networks: List<Map<String, Any?>>, val latitude: Double?, val longitude: Double?) : MapUpstreamMessage(79) {
    override fun body() = mapOf("wifis" to networks, "lat" to latitude, "long" to longitude)
}
