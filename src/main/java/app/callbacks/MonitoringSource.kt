package app.callbacks

import co.brimevio.plus.fcm.utils.FusedLocationUpdater
import geofence.LocationAvailabilityListener
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/** Whether the fused provider has a location available now (false when it can't say). */
class MonitoringSource(private val updater: FusedLocationUpdater) : SingleOnSubscribe<Boolean> {
    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        val listener = LocationAvailabilityListener(emitter)
        val task = updater.locationClient.locationAvailability
        task.addOnSuccessListener(listener)
        task.addOnCanceledListener(listener)
        task.addOnFailureListener { emitter.onSuccess(false) }
    }
}
