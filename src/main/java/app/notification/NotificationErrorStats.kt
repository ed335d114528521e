/*
 * Counts a message's failures by build step and by error type, and turns both maps into one JSON
 * object with the keys reasons and errors, and back again. The adapter hands each map to a Moshi
 * map adapter and copies what it reads into mutable maps, so counts can be raised afterwards.
 */
package app.notification

import co.brimevio.plus.notification.NotificationErrorType
import co.brimevio.plus.notification.NotificationBuildStep
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** A message's failed attempts per build step ([reasonCounts]) and its other errors. */
class NotificationErrorStats(
    val reasonCounts: MutableMap<NotificationBuildStep, Int> = mutableMapOf(),
    val errorCounts: MutableMap<NotificationErrorType, Int> = mutableMapOf()
) {
    class Adapter(moshi: Moshi) : JsonAdapter<NotificationErrorStats>() {
        /**
         * Built at runtime as Map<NotificationBuildStep, Integer> because generic types are erased
         * and Moshi needs the full type to pick the key and value adapters.
         */
        private val reasons = moshi.adapter<Map<NotificationBuildStep, Int>>(
            Types.newParameterizedType(Map::class.java, NotificationBuildStep::class.java, Integer::class.java))
        private val errors = moshi.adapter<Map<NotificationErrorType, Int>>(
            Types.newParameterizedType(Map::class.java, NotificationErrorType::class.java, Integer::class.java))

        override fun fromJson(reader: JsonReader): NotificationErrorStats? {
            // Input that is not a JSON object, such as null or an array, yields null instead of
            // stats.
            val map = reader.readJsonValue() as? Map<*, *> ?: return null
            // A section that reads back as null becomes an empty map, so callers always get two
            // maps.
            return NotificationErrorStats(
                reasons.fromJsonValue(map["reasons"])?.toMutableMap() ?: mutableMapOf(),
                errors.fromJsonValue(map["errors"])?.toMutableMap() ?: mutableMapOf()
            )
        }

        override fun toJson(writer: JsonWriter, value: NotificationErrorStats?) {
            writer.beginObject()
            // These key names must match the ones fromJson looks up, or the counts are lost on
            // reload.
            writer.name("reasons")
            reasons.toJson(writer, value?.reasonCounts)
            writer.name("errors")
            errors.toJson(writer, value?.errorCounts)
            writer.endObject()
        }
    }
}
