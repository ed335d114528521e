package co.brimevio.plus.fcm.geofence

import co.brimevio.plus.internal.BrimevioException

/** A geofence could not be added, updated or removed. */
class GeofenceException @JvmOverloads constructor(message: String, cause: Throwable? = null) : BrimevioException(message, cause)
