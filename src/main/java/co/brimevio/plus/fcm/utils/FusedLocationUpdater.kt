package co.brimevio.plus.fcm.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import co.brimevio.plus.utils.rx.PublishRelay
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import location.FusedLocationProviderClient
import location.LocationCallback
import location.LocationUtils
import logging.PusheLog
import scheduling.launch
import app.appinfo.TimeSpan

/**
 * Receives fused-provider callbacks and republishes each fix through locationRelay.
 */
internal class FusedLocationUpdater(
    private val context: Context,
    private val fusedLocationProviderClient: FusedLocationProviderClient
) : LocationCallback() {
    val locationRelay = PublishRelay<Location>()

    override fun onLocationResult(locationResult: LocationResult) {
        launch {
            // A result without a last location emits nothing to the relay.
            locationResult.lastLocation?.let {
                PusheLog.logger.debug("FCM", "New location received ${System.currentTimeMillis()}", "Lat" to it.latitude, "Long" to it.longitude)
                locationRelay.accept(it)
            }
        }
    }

    /**
     * Lint is suppressed because the permission check below guards the request.
     */
    @SuppressLint("MissingPermission")
    fun requestLocation(timeSpan: TimeSpan) {
        // Without location permission the request is skipped silently.
        if (!LocationUtils.hasLocationPermission(context)) return
        val locationRequest = LocationRequest().apply {
            t = true
            interval = 10000L
            fastestInterval =
                2000L
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            // Only one fix is wanted; the expiration ends the request if none arrives within
            // timeSpan.
            numUpdates = 1
            setExpirationDuration(timeSpan.toMillis())
        }

        // Callbacks are delivered on the main looper.
        this.fusedLocationProviderClient.requestLocationUpdates(locationRequest,
                                                    this,
                                                    Looper.getMainLooper())
    }
}
