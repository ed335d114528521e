package co.brimevio.plus.datalytics.messages.downstream

import app.messaging2.MessageTypeAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** The server removes the geofence [geofenceId] ("id"). */
class RemoveGeofenceMessage(val geofenceId: String) {
    class Parser : MessageTypeAdapter<RemoveGeofenceMessage>(72, { JsonMapAdapter(it, { map ->
        RemoveGeofenceMessage(map["id"] as? String ?: throw JsonDataException("Required value \"id\" missing"))
    }, { mapOf("id" to it.geofenceId) }) })
}

/**
 * The server's collection schedule ("schedule"): for each collectable, by its name, the interval
 * between collections in milliseconds; 0 or less stops that collection.
 */
class ScheduleCollectionMessage(val schedule: Map<String, Long>) {
    class Parser : MessageTypeAdapter<ScheduleCollectionMessage>(73, { JsonMapAdapter(it, { map ->
        val schedule = map["schedule"] as? Map<*, *> ?: throw JsonDataException("Required value \"schedule\" missing")
        ScheduleCollectionMessage(schedule.entries.associate { (name, interval) ->
            name.toString() to ((interval as? Number)?.toLong() ?: throw JsonDataException("Interval of $name is not a number"))
        })
    }, { mapOf("schedule" to it.schedule) }) })
}

/** Reads and writes a message's JSON object through a map. */
class JsonMapAdapter<T>(
    private val moshi: Moshi,
    private val fromMap: (Map<*, *>) -> T,
    private val toMap: (T) -> Map<String, Any?>
) : JsonAdapter<T>() {
    override fun fromJson(reader: JsonReader): T =
        fromMap(reader.readJsonValue() as? Map<*, *> ?: throw JsonDataException("Expected a JSON object at ${reader.path}"))

    override fun toJson(writer: JsonWriter, value: T?) {
        moshi.adapter(Any::class.java).toJson(writer, value?.let(toMap))
    }
}
