package callbacks

import co.brimevio.plus.fcm.geofence.GeofenceException
import io.reactivex.functions.Function

/**
 * Kind 1 (the only kind): whether a geofence provider registered a geofence, as the error of its
 * registration: [noError] when one did, else a GeofenceException.
 */
class KindedCallback(val kind: Int, private val noError: Throwable) : Function<Boolean, Throwable> {
    override fun apply(added: Boolean): Throwable = if (added) noError else GeofenceException("Geofence not registered")
}
