package co.brimevio.plus.messages.upstream

import co.brimevio.plus.messaging.UpstreamMessage
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The answer to a hidden-app check: whether the app is hidden from the launcher.
 */
class CheckHiddenAppUpstreamMessage(val hidden: Boolean) : UpstreamMessage(29) {
    override fun toJson(moshi: Moshi, writer: JsonWriter) {
        writer.beginObject().name("hidden").value(hidden).endObject()
    }
}
