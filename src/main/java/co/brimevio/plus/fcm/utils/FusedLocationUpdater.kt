/*
 * Requests a single location fix from the fused location provider and republishes each delivered
 * fix through locationRelay. requestLocation needs location permission, builds a one-update,
 * balanced-power request that expires after the given span, and registers this object as its
 * callback on the main looper. onLocationResult then moves to the computation scheduler, logs the
 * fix and pushes it into the relay.
 */
package co.brimevio.plus.fcm.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import co.brimevio.plus.utils.rx.PublishRelay
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import app.brimevio.BrimevioComponent
import app.worker.ComponentRegistry
import app.logging.BrimevioLog as PusheLog
import app.worker.AppSchedulers
import app.appinfo.TimeSpan

class FusedLocationUpdater(
    val context: Context,
    val locationClient: FusedLocationProviderClient
) : LocationCallback() {
    /**
     * Consumers subscribe here to receive the fixes delivered by onLocationResult.
     */
    val locationRelay = PublishRelay<Location>()

    override fun onLocationResult(locationResult: LocationResult) {
        // Callbacks arrive on the main looper registered in requestLocation, so logging and
        // emitting are moved off the main thread.
        AppSchedulers.computation.scheduleDirect {
            // A result without a last location emits nothing.
            locationResult.lastLocation?.let {
                PusheLog.logger.debug("FCM", "New location received ${System.currentTimeMillis()}", "Lat" to it.latitude, "Long" to it.longitude)
                locationRelay.accept(it)
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun requestLocation(timeSpan: TimeSpan) {
        // The null-safe chain is compared with true, so a missing component or system info counts
        // as no permission and the method returns without requesting.
        if (ComponentRegistry.getComponent(BrimevioComponent::class.java)?.systemInfo?.hasLocationPermission() != true) return
        val locationRequest = LocationRequest().apply {
            setWaitForAccurateLocation(true)
            interval = 10000L
            fastestInterval =
                2000L
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            numUpdates = 1
            // The request lapses after timeSpan.toMillis() if no fix arrives.
            setExpirationDuration(timeSpan.toMillis())
        }

        this.locationClient.requestLocationUpdates(locationRequest,
                                                    this,
                                                    Looper.getMainLooper())
    }
}
