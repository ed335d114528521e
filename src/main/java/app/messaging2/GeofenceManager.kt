/*
 * Contract for a geofence backend: location reads as Maybe, geofence add and remove as
 * Single<Boolean>, plus an event relay and a monitoring check. CourierRegistry keeps
 * implementations keyed by name.
 */
package app.messaging2

import android.location.Location
import app.appinfo.TimeSpan
import co.brimevio.plus.messages.downstream.GeofenceMessage
import co.brimevio.plus.utils.rx.PublishRelay
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Geofence management functionality.
 */
interface GeofenceManager {
    fun getEventRelay(): PublishRelay<*>

    fun getLastLocation(): Maybe<Location>

    fun getLocationUpdates(
            timeSpan: TimeSpan
    ): Maybe<Location>

    fun addGeofence(geofenceMessage: GeofenceMessage): Single<Boolean>

    fun removeGeofence(id: String): Single<Boolean>

    fun removeGeofences(withIntent: TimeSpan)

    fun isMonitoring(): Single<Boolean>
}
