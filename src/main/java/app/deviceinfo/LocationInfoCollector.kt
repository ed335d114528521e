package app.deviceinfo

import android.location.Location
import androidx.activity.q_2
import app.messaging2.DataProvider
import app.brimevio.BrimevioComponent
import app.worker.ComponentRegistry
import co.brimevio.plus.internal.ComponentNotAvailableException
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleMap

class LocationInfoCollector : DataProvider() {

    val enabled: Boolean = true

    /**
     * Fallback location used when no location is available.
     */
    val emptyLocation = Location("")

    /** The location collected last; the same location again is not collected twice. */
    var lastLocation: Location? = null

    /** Whether the collected data is wrapped in a map under the "location" key. */
    val wrapInLocationKey: Boolean = true

    /**
     * Collects the device location.
     *
     * @return A Single containing the collected data in the form of a map.
     */
    @Throws(ComponentNotAvailableException::class)
    override fun collectData(): Single<Map<String, Any?>> {
        // Throws ComponentNotAvailableException when the core component is not registered, so
        // nothing is collected and callers must handle it.
        val core = ComponentRegistry.getComponent(BrimevioComponent::class.java)
            ?: throw ComponentNotAvailableException("core")
        // emptyLocation is handed in as the fallback, and the mapper's non-null assertion on
        // location depends on that fallback being delivered when there is no fix.
        return SingleMap(
            core.systemInfo.getLocationWithTimeout(q_2.ofSeconds(10L)).toSingle(emptyLocation)
        ) { location: Location? ->
            val data: Map<String, Any?> = mutableMapOf(
                AppLocationKeys.lat to location!!.latitude,
                AppLocationKeys.lang to location.longitude,
                AppLocationKeys.alt to location.altitude,
                AppLocationKeys.accuracy to location.accuracy,
                AppLocationKeys.speed to location.speed,
                AppLocationKeys.time to location.time,
                AppLocationKeys.provider to location.provider
            )
            if (wrapInLocationKey) mapOf("location" to data) else data
        }
    }
}
