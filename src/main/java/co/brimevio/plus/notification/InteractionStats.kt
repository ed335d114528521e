/*
 * Holds a notification's message id and publish time; its Moshi adapter writes the time as epoch
 * milliseconds and reads it back into a TimeSpan.
 */
package co.brimevio.plus.notification

import app.appinfo.TimeSpan
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.util.concurrent.TimeUnit

/**
 * When a notification was shown, kept until the user acts on it.
 */
class InteractionStats(val messageId: String, val publishTime: TimeSpan) {

    class Adapter : JsonAdapter<InteractionStats>() {
        override fun fromJson(reader: JsonReader): InteractionStats? {
            // Anything but a JSON object gives null; a missing message_id or publish_time fails
            // its cast and throws. Numbers come back as Double, so 1500.0 becomes 1500 ms.
            val map = reader.readJsonValue() as? Map<*, *> ?: return null
            return InteractionStats(
                map["message_id"] as String,
                TimeSpan((map["publish_time"] as Number).toLong(), TimeUnit.MILLISECONDS)
            )
        }

        override fun toJson(writer: JsonWriter, value: InteractionStats?) {
            if (value == null) {
                writer.nullValue()
                return
            }
            writer.beginObject()
            writer.name("message_id").value(value.messageId)
            writer.name("publish_time").value(value.publishTime.toMillis())
            writer.endObject()
        }
    }
}
