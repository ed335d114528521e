package co.brimevio.plus.messages.upstream

import co.brimevio.plus.messaging.UpstreamMessage
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The topics the device is subscribed to, sent after each topic change.
 */
class TopicStatusMessage(val topics: List<String>) : UpstreamMessage(12) {
    override fun toJson(moshi: Moshi, writer: JsonWriter) {
        writer.beginObject().name("topics")
        moshi.adapter(Any::class.java).toJson(writer, topics)
        writer.endObject()
    }
}
