/*
 * Callable handler that passes each geofence message whole to the geofence manager's
 * addOrUpdateGeofence, keeping no state of its own.
 */
package co.brimevio.plus.datalytics.messages

import co.brimevio.plus.datalytics.geofence.GeofenceManager
import co.brimevio.plus.messages.downstream.GeofenceMessage

class AddOrUpdateGeofenceFunction(
    private val handler: GeofenceManager
) : (GeofenceMessage) -> Unit {
    override fun invoke(msg: GeofenceMessage) {
        handler.addOrUpdateGeofence(msg)
    }
}
