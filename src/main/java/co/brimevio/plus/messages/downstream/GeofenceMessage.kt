/*
 * Carries a geofence request from the server and converts it between a JSON map and
 * GeofenceMessage through JsonMapAdapter, which Parser registers for message type 71 with fromMap
 * and toMap. fromMap demands id, lat, long and radius and reads the other fields as optional.
 * toMap writes every field back under the same keys, with null for fields that are not set.
 */
package co.brimevio.plus.messages.downstream

import app.appinfo.TimeSpan
import app.messaging2.MessageTypeAdapter
import co.brimevio.plus.datalytics.messages.downstream.JsonMapAdapter
import com.squareup.moshi.JsonDataException
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * A geofence the server asks for, by its [id]: a circle of [radius] metres around [latitude] and
 * [longitude]; its [trigger] (1 enter, 2 exit), optional expiry date, dwell time and
 * responsiveness (milliseconds), and whether it fires when registered inside it.
 */
class GeofenceMessage(
    val id: String,
    val latitude: Double,
    val longitude: Double,
    val radius: Float,
    val expirationDate: Date? = null,
    val dwellTime: TimeSpan? = null,
    val responsiveness: TimeSpan? = null,
    val trigger: Int? = null,
    val triggerOnInit: Boolean? = null
) {
    class Parser : MessageTypeAdapter<GeofenceMessage>(71, { moshi -> JsonMapAdapter(moshi, ::fromMap, ::toMap) })

    companion object {
        // Any numeric type from the JSON is accepted. A missing key gives null, and a value that
        // is not a number throws.
        private fun number(map: Map<*, *>, key: String) = map[key]?.let { it as? Number ?: throw JsonDataException("Expected a number for \"$key\" but was $it") }

        private fun required(map: Map<*, *>, key: String) = number(map, key) ?: throw JsonDataException("Required value \"$key\" missing")

        // The number is read as milliseconds, so 30000 becomes a 30-second TimeSpan; toLong drops
        // any fraction, so 1500.9 becomes 1500.
        private fun millis(map: Map<*, *>, key: String) = number(map, key)?.let { TimeSpan(it.toLong(), TimeUnit.MILLISECONDS) }

        // The id is only cast, so a non-string id reads as missing. A trigger_on_init that is not
        // a Boolean becomes null rather than an error.
        fun fromMap(map: Map<*, *>) = GeofenceMessage(
            map["id"] as? String ?: throw JsonDataException("Required value \"id\" missing"),
            required(map, "lat").toDouble(),
            required(map, "long").toDouble(),
            required(map, "radius").toFloat(),
            number(map, "expiration_date")?.let { Date(it.toLong()) },
            millis(map, "dwell_time"),
            millis(map, "responsiveness"),
            number(map, "trigger")?.toInt(),
            map["trigger_on_init"] as? Boolean)

        // Dates and spans go out as epoch milliseconds and span milliseconds, the same forms
        // fromMap reads back.
        fun toMap(message: GeofenceMessage): Map<String, Any?> = mapOf(
            "id" to message.id, "lat" to message.latitude, "long" to message.longitude, "radius" to message.radius,
            "expiration_date" to message.expirationDate?.time, "dwell_time" to message.dwellTime?.toMillis(),
            "responsiveness" to message.responsiveness?.toMillis(), "trigger" to message.trigger,
            "trigger_on_init" to message.triggerOnInit)
    }
}
