package co.brimevio.plus.fcm.geofence

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.brimevio.BrimevioComponent
import app.dispatch.GeofenceEvent
import app.logging.BrimevioLog
import app.worker.ComponentRegistry
import co.brimevio.plus.utils.rx.PublishRelay
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.location.LocationServices
import geofence.LocationAvailabilityListener
import io.reactivex.Single

/**
 * Geofences on Play services: [transitionIntent] is the PendingIntent that Play services fires on a
 * transition (to [TransitionReceiver]), [geofencingClient] the geofencing client, made when first used.
 */
class FcmGeofenceManager(val context: Context, @JvmField val transitionIntent: PendingIntent) {
    @JvmField val geofencingClient: Lazy<GeofencingClient> = lazy { LocationServices.getGeofencingClient(context) }

    val eventRelay = PublishRelay<GeofenceEvent>()

    /** True once Play services has removed the geofence; a failure is a GeofenceException. */
    fun removeGeofence(id: String): Single<Boolean> = Single.create { emitter ->
        val task = geofencingClient.value.removeGeofences(listOf(id))
        task.addOnSuccessListener { emitter.onSuccess(true) }
        task.addOnFailureListener { emitter.onError(GeofenceException("Removing geofence failed", it)) }
        task.addOnCanceledListener(LocationAvailabilityListener(emitter))
    }

    /** Takes the transitions that Play services sends to [transitionIntent] to the FCM geofence manager's relay. */
    class TransitionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val event = GeofencingEvent.fromIntent(intent)
            if (event == null || event.hasError()) {
                BrimevioLog.w("Geofence", "Geofence event with an error received", "Code" to event?.errorCode)
                return
            }
            val manager = ComponentRegistry.getComponent(BrimevioComponent::class.java)?.taskProvider?.geofenceManagers?.get("fcm")
                ?: return
            event.triggeringGeofences.orEmpty().forEach {
                @Suppress("UNCHECKED_CAST")
                (manager.getEventRelay() as PublishRelay<GeofenceEvent>).accept(GeofenceEvent(it.requestId, event.geofenceTransition, event.triggeringLocation))
            }
        }
    }

    companion object {
        /** The PendingIntent that Play services fires on the geofences' transitions. */
        fun transitionIntent(context: Context): PendingIntent = PendingIntent.getBroadcast(context, 0,
            Intent(context, TransitionReceiver::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
    }
}
