/*
 * Wraps the fused location client's last-location task as a Maybe source, turning its success and
 * failure callbacks into emitter calls.
 */
package app.location

import android.location.Location
import app.logging.BrimevioLog
import co.brimevio.plus.fcm.utils.FusedLocationUpdater
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

/**
 * The fused provider's last known location; none (or a failure, which is logged) completes empty.
 */
class LastLocationSource(private val updater: FusedLocationUpdater) : MaybeOnSubscribe<Location> {
    /**
     * Both listeners are attached on each subscription, so each subscriber triggers a new task
     * read.
     */
    override fun subscribe(emitter: MaybeEmitter<Location>) {
        val task = updater.locationClient.lastLocation
        task.addOnSuccessListener { location: Location? ->
            BrimevioLog.trace("FCM", "Last known location retrieved",
                "Location" to location?.let { "${it.latitude} ${it.longitude}" }, "Time" to location?.time)
            // A null location completes the Maybe empty instead of emitting.
            if (location == null) emitter.onComplete() else emitter.onSuccess(location)
        }
        task.addOnFailureListener {
            BrimevioLog.w("FCM", "Failed to get last known location", "Error" to it.message)
            // A failure completes empty, so no error reaches downstream.
            emitter.onComplete()
        }
    }
}
