/*
 * Callable handler for removal messages that passes only the message's geofenceId to the geofence
 * manager, so no other field of the message is used.
 */
package co.brimevio.plus.datalytics.messages

import co.brimevio.plus.datalytics.geofence.GeofenceManager
import co.brimevio.plus.datalytics.messages.downstream.RemoveGeofenceMessage

class RemoveGeofenceFunction (
    private val handler: GeofenceManager
) : (RemoveGeofenceMessage) -> Unit {
    override fun invoke(msg: RemoveGeofenceMessage) {
        handler.removeGeofenceById(msg.geofenceId)
    }
}
