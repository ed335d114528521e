package app.messaging2

import co.brimevio.plus.messaging.UpstreamMessage
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A batch of upstream messages sent together. Its JSON names the parcel by "message_id", which
 * the server's answer repeats, and lists each message's type, id and own body under "messages".
 */
open class HttpParcel(val parcelId: String, val messages: List<UpstreamMessage>) {
    val msgid: String get() = parcelId

    /** Writes the parcel's fields into the object that the SDK's Moshi opens for it. */
    open fun toJson(moshi: Moshi, writer: JsonWriter) {
        val adapter = moshi.adapter(UpstreamMessage::class.java)
        writer.name("message_id").value(parcelId)
        writer.name("messages").beginArray()
        messages.forEach {
            writer.beginObject()
            writer.name("type").value(it.type.toLong())
            writer.name("message_id").value(it.messageId)
            writer.name("body")
            adapter.toJson(writer, it)
            writer.endObject()
        }
        writer.endArray()
    }
}
