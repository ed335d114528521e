package co.brimevio.plus.datalytics.geofence

import android.content.Context
import app.dispatch.GeofenceEvent
import app.logging.BrimevioLog
import app.messaging2.CourierRegistry
import app.worker.AppSchedulers
import app.worker.BrimevioMoshi
import co.brimevio.plus.datalytics.messages.upstream.GeofenceTriggerMessage
import co.brimevio.plus.fcm.geofence.GeofenceException
import co.brimevio.plus.internal.task.TaskScheduler
import co.brimevio.plus.messages.downstream.GeofenceMessage
import co.brimevio.plus.messaging.PostOffice
import co.brimevio.plus.utils.BrimevioStorage
import co.brimevio.plus.utils.rx.PublishRelay
import com.google.android.gms.location.Geofence
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

/**
 * The geofences that the server asked for, kept across runs, registered with every geofence
 * provider of the courier registry; their transitions go upstream.
 */
class GeofenceManager(
    private val context: Context,
    private val postOffice: PostOffice,
    private val taskScheduler: TaskScheduler,
    private val courierRegistry: CourierRegistry,
    private val storage: BrimevioStorage,
    private val moshi: BrimevioMoshi
) {
    private val adapter = GeofenceMessage.Parser().adapterProvider(moshi.moshi)

    /** The geofences by id, as stored in the SDK's preferences. */
    val geofences: MutableMap<String, GeofenceMessage> = storage.preferences.getStringSet(STORE_KEY, emptySet()).orEmpty()
        .mapNotNull { json -> try { adapter.fromJson(json) } catch (e: Exception) { null } }
        .associateByTo(linkedMapOf()) { it.id }

    private fun save() = storage.preferences.edit().putStringSet(STORE_KEY, geofences.values.map { adapter.toJson(it) }.toSet()).apply()

    /** Keeps the geofence (a new one under an existing id replaces it) and registers it. */
    fun addOrUpdateGeofence(message: GeofenceMessage) {
        synchronized(geofences) {
            geofences[message.id] = message
            save()
        }
        registerWithProviders(message).subscribe({ added ->
            if (added) BrimevioLog.i("Datalytics", "Geofence registered", "Id" to message.id)
            else BrimevioLog.w("Datalytics", "No geofence provider registered the geofence", "Id" to message.id)
        }, { BrimevioLog.error("Datalytics", "Geofence", it, "Id" to message.id) })
    }

    /** Registers [message] with every geofence provider: true when one of them took it. */
    fun registerWithProviders(message: GeofenceMessage): Single<Boolean> =
        Observable.fromIterable(courierRegistry.getGeofenceManagers())
            .flatMapSingle { it.addGeofence(message) }
            .any { it }
            .subscribeOn(AppSchedulers.computation)

    /** Forgets the geofence and removes it from every provider; a failure everywhere is logged. */
    fun removeGeofenceById(id: String) {
        synchronized(geofences) {
            geofences.remove(id)
            save()
        }
        Observable.fromIterable(courierRegistry.getGeofenceManagers())
            .flatMapSingle { it.removeGeofence(id).timeout(5L, TimeUnit.SECONDS, AppSchedulers.io).onErrorReturnItem(false) }
            .any { it }
            .flatMapCompletable { removed ->
                if (removed) Completable.complete()
                else Completable.error(GeofenceException("Failed to remove geofence $id from any of GeoProviders"))
            }
            .subscribeOn(AppSchedulers.computation)
            .subscribe({ BrimevioLog.i("Datalytics", "Geofence removed", "Id" to id) },
                { BrimevioLog.error("Datalytics", "Geofence", it) })
    }

    /** Sends the providers' geofence transitions upstream and registers the kept geofences again. */
    fun start() {
        courierRegistry.getGeofenceManagers().forEach { provider ->
            @Suppress("UNCHECKED_CAST")
            (provider.getEventRelay() as PublishRelay<GeofenceEvent>).subscribe { event ->
                val transition = when (event.transition) {
                    Geofence.GEOFENCE_TRANSITION_ENTER -> "enter"
                    Geofence.GEOFENCE_TRANSITION_EXIT -> "exit"
                    Geofence.GEOFENCE_TRANSITION_DWELL -> "dwell"
                    else -> event.transition.toString()
                }
                BrimevioLog.i("Datalytics", "Geofence triggered", "Id" to event.geofenceId, "Transition" to transition)
                postOffice.sendMessage(GeofenceTriggerMessage(event.geofenceId, transition, event.location?.latitude, event.location?.longitude))
            }
        }
        val kept = synchronized(geofences) { geofences.values.toList() }
        if (kept.isEmpty()) return
        Observable.fromIterable(kept)
            .flatMapSingle { message ->
                registerWithProviders(message).map { added -> if (added) emptyList() else listOf<Throwable>(GeofenceException("Geofence ${message.id} not registered")) }
                    .onErrorReturn { listOf(it) }
            }
            .reduce(emptyList<Throwable>()) { a, b -> a + b }
            .subscribe { failures ->
                when {
                    failures.size > 1 -> BrimevioLog.logger.warn("Datalytics", "Failed to reregister ${failures.size} geofences", "Error" to failures[0].message)
                    failures.size == 1 -> BrimevioLog.logger.warn("Datalytics", "Failed to reregister geofence", "Error" to failures[0].message)
                    else -> BrimevioLog.i("Datalytics", "Re-registering ${geofences.size} geofences successful")
                }
            }
    }

    companion object {
        private const val STORE_KEY = "geofences"
    }
}
