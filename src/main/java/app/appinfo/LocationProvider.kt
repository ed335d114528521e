package app.appinfo

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location

import co.brimevio.plus.utils.log.LogLevel

import courier.CourierLounge

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import logging.Logger

import manifest.PusheAppManifest

/**
 * Wrapper class for locating to provide easy access to location based on couriers and their
 * permissions.
 */
class LocationProvider(
        val context: Context,
        val appManifest: PusheAppManifest,
        val courierLounge: CourierLounge
) {

    fun hasLocationPermission(): Boolean {
        return (context.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION") ==
                PackageManager.PERMISSION_GRANTED ||
                context.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION") ==
                PackageManager.PERMISSION_GRANTED) && appManifest.sendingEnabled
    }

    @SuppressLint("MissingPermission")
    fun getLastLocation(): Maybe<Location> {
        if (!hasLocationPermission()) {
            Logger.trace("Location", "Location collection is either disabled or denied. So, No last location")
            return Maybe.empty()
        }

        return Observable.fromIterable(courierLounge.getCouriers())
                .flatMapMaybe { it.getLastKnownLocation() }
                .toList()
                .onErrorReturnItem(emptyList())
                .flatMapMaybe { locations ->
                    if (locations.isEmpty()) Maybe.empty<Location>() else Maybe.just(locations.first())
                }
    }

    @SuppressLint("MissingPermission")
    fun getLocationWithTimeout(timeout: TimeSpan): Maybe<Location> {
        if (!hasLocationPermission()) {
            Logger.trace("Location", "Location collection is either disabled or denied. No location provided")
            return Maybe.empty()
        }

        return Observable.fromIterable(courierLounge.getCouriers())
                .flatMapMaybe { it.getCurrentLocation(timeout) }
                .toList()
                .onErrorReturnItem(emptyList())
                .flatMapMaybe { locations ->
                    if (locations.isEmpty()) Maybe.empty<Location>() else Maybe.just(locations.first())
                }
    }

    @SuppressLint("MissingPermission")
    fun hasLastLocation(): Single<Boolean> {
        if (!hasLocationPermission()) {
            Logger.trace("Location", "Location collection is either disabled or denied. Last location unavailable")
            return Single.just(false)
        }

        return Observable.fromIterable(courierLounge.getCouriers())
                .flatMapSingle { courier -> courier.getLastKnownLocation().map { true }.toSingle(false) }
                .any { it }
    }

    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(interval: TimeSpan) {
        Logger.trace("Location", "Requesting location update")
        for (provider in courierLounge.getCouriers()) {
            try {
                provider.getLocationUpdates(interval)
            } catch (ex: Exception) {
                val logItem = Logger.warn()
                logItem.g("Location")
                logItem.a = "Failed to update location"
                logItem.e(LogLevel.DEBUG)
                logItem.f(provider, "Provider")
            }
        }
    }
}
