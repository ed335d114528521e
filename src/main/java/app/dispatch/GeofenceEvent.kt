package app.dispatch

import android.location.Location

/**
 * A geofence transition that a geofence provider reported: the geofence's id, Play services'
 * transition (enter, exit, dwell) and where the device was.
 */
class GeofenceEvent(val geofenceId: String, val transition: Int, val location: Location?)
