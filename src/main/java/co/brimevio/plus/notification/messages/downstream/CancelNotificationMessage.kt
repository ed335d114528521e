/*
 * Model of the downstream cancel message, registered as message type 2; its adapter reads and
 * writes a single wrapper_id key.
 */
package co.brimevio.plus.notification.messages.downstream

import app.messaging2.MessageTypeAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/** Cancels the scheduled notification with this wrapper id. */
class CancelNotificationMessage(val wrapperId: String) {
    class Parser : MessageTypeAdapter<CancelNotificationMessage>(2, { Adapter() })

    class Adapter : JsonAdapter<CancelNotificationMessage>() {
        // Anything but a JSON object gives null; an object without a string wrapper_id throws on
        // the cast.
        override fun fromJson(reader: JsonReader): CancelNotificationMessage? =
            (reader.readJsonValue() as? Map<*, *>)?.let { CancelNotificationMessage(it["wrapper_id"] as String) }

        override fun toJson(writer: JsonWriter, value: CancelNotificationMessage?) {
            writer.beginObject().name("wrapper_id").value(value?.wrapperId).endObject()
        }
    }
}
