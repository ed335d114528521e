/*
 * Upstream message that serialises an arbitrary payload with Moshi's Any adapter, so the JSON is
 * the payload itself.
 */
package app.messaging2

import app.appinfo.TimeSpan
import co.brimevio.plus.messaging.UpstreamMessage
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ObjectUpstreamMessage(
        type: Int, messageId: String, time: TimeSpan, val payload: Any?
) : UpstreamMessage(type, messageId, time) {
    override fun toJson(moshi: Moshi, writer: JsonWriter) {
        moshi.adapter(Any::class.java).toJson(writer, payload)
    }
}
