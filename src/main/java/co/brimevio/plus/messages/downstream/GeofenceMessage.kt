package co.brimevio.plus.messages.downstream

/** A geofence the server asks for, by its [id]; its other fields come with geofencing. */
class GeofenceMessage(val id: String)
