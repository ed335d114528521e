package app.callbacks

import android.location.Location
import app.appinfo.TimeSpan
import co.brimevio.plus.fcm.utils.FusedLocationUpdater
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import java.util.concurrent.Callable

/** Asks the fused provider for one new fix, within [timeSpan], and waits for it. */
class LocationUpdatesFuture(private val updater: FusedLocationUpdater, private val timeSpan: TimeSpan) : Callable<MaybeSource<Location>> {
    override fun call(): MaybeSource<Location> =
        updater.locationRelay.firstElement().doOnSubscribe { updater.requestLocation(timeSpan) }
}
