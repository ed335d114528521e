/*
 * Implements the geofence manager contract with Google Play services. The location reads, the
 * monitoring check and addGeofence return an empty or false result when Play services are missing
 * instead of failing. addGeofence checks the message and its permission, turns its trigger,
 * expiry, dwell and responsiveness into a Geofence and GeofencingRequest, and returns a Single
 * built by EventCursorMapper from them. Removing a single geofence and the event relay go straight
 * to FcmGeofenceManager.
 */
package app.dispatch

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import app.appinfo.TimeSpan
import app.callbacks.LocationUpdatesFuture
import app.callbacks.MonitoringSource
import callbacks.MultiCallback
import app.errors.ErrorFilter
import app.location.LastLocationSource
import app.logging.BrimevioLog.logger
import app.messaging2.GeofenceManager
import app.utils.isGmsAvailable
import app.worker.AppSchedulers
import co.brimevio.plus.fcm.geofence.FcmGeofenceManager
import co.brimevio.plus.fcm.utils.FusedLocationUpdater
import co.brimevio.plus.messages.downstream.GeofenceMessage
import co.brimevio.plus.utils.log.LogLevel
import co.brimevio.plus.utils.rx.PublishRelay
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import geofence.EventCursorMapper
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class GeofenceProvider(
    private val fcmLocationUtils: FusedLocationUpdater,
    private val geofenceManager: FcmGeofenceManager
): GeofenceManager {

    val providerTag = "fcm"

    override fun getLastLocation(): Maybe<Location> {
        val utils = fcmLocationUtils
        if (!utils.context.isGmsAvailable()) {
            return Maybe.empty()
        }
        return Maybe.create(LastLocationSource(utils))
    }

    override fun isMonitoring(): Single<Boolean> {
        val utils = fcmLocationUtils
        if (!utils.context.isGmsAvailable()) {
            return Single.just(false)
        }
        return Single.create(MonitoringSource(utils))
    }

    override fun removeGeofences(timeSpan: TimeSpan) {
        fcmLocationUtils.requestLocation((timeSpan))
    }

    override fun removeGeofence(id: String): Single<Boolean> {
        return geofenceManager.removeGeofence(id)
    }

    override fun addGeofence(message: GeofenceMessage): Single<Boolean> {
        val manager = this.geofenceManager
        if (!manager.context.isGmsAvailable()) {
            logger.newDebugItem().apply {
                addTags("FCM")
                setLevel(LogLevel.DEBUG)
                this.message = "Gms APIs are not available. Will not register the geofence"
            }.submit()
            return Single.just(false)
        }

        // Adding a geofence also needs fine location permission; without it the result is false,
        // not an error.
        if (manager.context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
        ) {
            logger.newDebugItem().apply {
                addTags("FCM")
                setLevel(LogLevel.DEBUG)
                this.message = "Unable to add geofence due to missing location permissions"
            }.submit()
            return Single.just(false)
        }

        return try {
            // Milliseconds left until expiry, or null when the message has no expiration date; a
            // date 60000 ms ahead gives 60000, and a past date gives a negative value.
            val expirationDur = message.expirationDate?.let { it.time - System.currentTimeMillis() }
            val geofenceId = message.id

            // A null duration counts as 0 here, so only a past expiration date takes this branch.
            if ((expirationDur ?: 0L) < 0) {
                logger.warn("FCM", "Attempted to register expired geofence, geofence will be removed")
                manager.removeGeofence(geofenceId)
                return Single.just(false)
            }

            val dwellTime = message.dwellTime
            val trigger = message.trigger

            // Trigger 1 and any unknown value map to enter plus dwell; trigger 2 maps to exit,
            // where a dwell time is logged and then ignored.
            val triggerParsed = if (trigger == 1) {
                Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_DWELL
            } else if (trigger == 2) {
                if (dwellTime != null && dwellTime.toMillis() > 0) {
                    logger.warn("FCM", "Dwell times are not supported for geofences with `EXIT` triggers", "Geofence" to message)
                }
                Geofence.GEOFENCE_TRANSITION_EXIT
            } else {
                logger.warn("FCM", "Invalid trigger value received for geofence: $trigger, using 'enter' trigger instead")
                Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_DWELL
            }

            val geofence = Geofence.Builder().apply {
                // The message id becomes the request id, so removeGeofence(id) refers to the same
                // geofence.
                setRequestId(geofenceId)
                setCircularRegion(message.latitude, message.longitude, message.radius)
                // A missing expiration date means the geofence never expires
                setExpirationDuration(expirationDur ?: Geofence.NEVER_EXPIRE)
                setTransitionTypes(triggerParsed)

                // Negative responsiveness values are skipped, which leaves the builder default in
                // place.
                message.responsiveness?.let {
                    if (it.toMillis() >= 0) {
                        setNotificationResponsiveness(it.toMillis().toInt())
                    }
                }

                // The loitering delay is set only for enter/dwell geofences; a missing dwell time
                // gives 0 ms.
                if (triggerParsed == (Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_DWELL)) {
                    setLoiteringDelay(dwellTime?.toMillis()?.toInt() ?: 0)
                }
            }.build()

            // Without an explicit triggerOnInit, only trigger 1 reports at registration; for
            // example, an unknown trigger maps to enter/dwell but gets no initial trigger unless
            // triggerOnInit is true.
            val triggerIntervalValid = message.triggerOnInit ?: (trigger == 1)

            // Only enter/dwell geofences are reported right after registration
            val initialTrigger = when {
                !triggerIntervalValid -> 0
                triggerParsed == (Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_DWELL) ->
                    GeofencingRequest.INITIAL_TRIGGER_ENTER or GeofencingRequest.INITIAL_TRIGGER_DWELL
                else -> 0
            }

            val request = GeofencingRequest.Builder()
                    .addGeofence(geofence)
                    .setInitialTrigger(initialTrigger)
                    .build()

            Single.create(EventCursorMapper(manager, request, message))
                    .subscribeOn(AppSchedulers.computation)
                    .observeOn(AppSchedulers.computation)
        } catch (e: Exception) {
            Single.error(e)
        }
    }

    override fun getLocationUpdates(timeSpan: TimeSpan): Maybe<Location> {
        val utils = fcmLocationUtils
        if (!utils.context.isGmsAvailable()) {
            return Maybe.empty()
        }

        // The monitoring result goes to MultiCallback; if that yields nothing,
        // LocationUpdatesFuture supplies the location. The chain completes empty once timeSpan
        // elapses, and errors that ErrorFilter accepts also complete it empty.
        return Single.create(MonitoringSource(utils))
                .subscribeOn(AppSchedulers.computation)
                .observeOn(AppSchedulers.computation)
                .flatMapMaybe { MultiCallback(5, utils).apply(it) as Maybe<Location> }
                .switchIfEmpty(Maybe.defer(LocationUpdatesFuture(utils, timeSpan)))
                .timeout(Maybe.timer(timeSpan.toMillis(), TimeUnit.MILLISECONDS, AppSchedulers.computation), Maybe.empty())
                .onErrorComplete(ErrorFilter())
    }

    override fun getEventRelay(): PublishRelay<GeofenceEvent> {
        return geofenceManager.eventRelay
    }

    override fun toString() = "Google Geo Provider"
}
