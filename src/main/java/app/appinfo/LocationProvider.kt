/*
 * Answers location questions by asking every geofence manager from the courier registry. Each
 * public method first checks hasLocationPermission, except requestLocationUpdates. The check needs
 * a granted location permission and sending turned on in the settings. Reads fan out over all
 * managers. The results are gathered into a list, and the first location collected is returned.
 * For lastLocation and timed reads, a failure at any point becomes "no location" rather than an
 * error. requestLocationUpdates only starts each manager's updates and ignores their results.
 */
package app.appinfo

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location

import co.brimevio.plus.utils.log.LogLevel

import app.messaging2.CourierRegistry

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import app.logging.BrimevioLog

import app.dispatch2.BrimevioSettings as PusheAppManifest

/**
 * Wrapper class for locating to provide easy access to location based on couriers and their
 * permissions.
 */
class LocationProvider(
        val context: Context,
        val appManifest: PusheAppManifest,
        val courierLounge: CourierRegistry
) {

    fun hasLocationPermission(): Boolean {
        // Either coarse or fine permission is enough, but with sending disabled the result is
        // false even when both are granted.
        return (context.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION") ==
                PackageManager.PERMISSION_GRANTED ||
                context.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION") ==
                PackageManager.PERMISSION_GRANTED) && appManifest.sendingEnabled
    }

    @SuppressLint("MissingPermission")
    fun getLastLocation(): Maybe<Location> {
        if (!hasLocationPermission()) {
            BrimevioLog.trace("Location", "Location collection is either disabled or denied. So, No last location")
            return Maybe.empty()
        }

        // toList waits until every manager's Maybe has finished, so one slow manager delays the
        // answer. "First" means the first location collected, which need not come from the first
        // manager. An error from any manager gives an empty result, even if other managers found
        // locations.
        return Observable.fromIterable(courierLounge.getGeofenceManagers())
                .flatMapMaybe { it.getLastLocation() }
                .toList()
                .onErrorReturnItem(emptyList())
                .flatMapMaybe { locations ->
                    if (locations.isEmpty()) Maybe.empty<Location>() else Maybe.just(locations.first())
                }
    }

    @SuppressLint("MissingPermission")
    fun getLocationWithTimeout(timeout: TimeSpan): Maybe<Location> {
        if (!hasLocationPermission()) {
            BrimevioLog.trace("Location", "Location collection is either disabled or denied. No location provided")
            return Maybe.empty()
        }

        // Same fan-out as getLastLocation, with the timeout passed to each manager's
        // getLocationUpdates. The result arrives only after every manager's Maybe has completed.
        return Observable.fromIterable(courierLounge.getGeofenceManagers())
                .flatMapMaybe { it.getLocationUpdates(timeout) }
                .toList()
                .onErrorReturnItem(emptyList())
                .flatMapMaybe { locations ->
                    if (locations.isEmpty()) Maybe.empty<Location>() else Maybe.just(locations.first())
                }
    }

    @SuppressLint("MissingPermission")
    fun hasLastLocation(): Single<Boolean> {
        if (!hasLocationPermission()) {
            BrimevioLog.trace("Location", "Location collection is either disabled or denied. Last location unavailable")
            return Single.just(false)
        }

        // Each manager yields true if it has a last location and false otherwise; any emits true
        // on the first true. Errors are not caught here, so they reach the subscriber.
        return Observable.fromIterable(courierLounge.getGeofenceManagers())
                .flatMapSingle { courier -> courier.getLastLocation().map { true }.toSingle(false) }
                .any { it }
    }

    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(interval: TimeSpan) {
        BrimevioLog.trace("Location", "Requesting location update")
        for (provider in courierLounge.getGeofenceManagers()) {
            try {
                // Results and errors are discarded and the subscription is not kept. The catch
                // only covers exceptions thrown while subscribing.
                provider.getLocationUpdates(interval).subscribe({ }, { })
            } catch (ex: Exception) {
                // The log entry is built as a warning, then its level is set to DEBUG, and the
                // failing provider is attached as data.
                val logItem = BrimevioLog.warn()
                logItem.addTags("Location")
                logItem.setMessage("Failed to update location")
                logItem.setLevel(LogLevel.DEBUG)
                logItem.putData(provider, "Provider")
            }
        }
    }
}
