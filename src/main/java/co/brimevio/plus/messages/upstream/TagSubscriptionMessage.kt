/*
 * Writes tag changes as upstream message type 27, a JSON object holding only the parts that are
 * set.
 */
package co.brimevio.plus.messages.upstream

import co.brimevio.plus.messaging.UpstreamMessage
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Tags added to the device, with their values, or removed from it. */
class TagSubscriptionMessage(
    val addedTags: Map<String, String>? = null,
    val removedTags: List<String>? = null
) : UpstreamMessage(27) {
    override fun toJson(moshi: Moshi, writer: JsonWriter) {
        writer.beginObject()
        // A null map leaves out the key entirely, while an empty map writes "added_tags": {}. The
        // same holds for removed_tags.
        addedTags?.let { writer.name("added_tags"); moshi.adapter(Map::class.java).toJson(writer, it) }
        removedTags?.let { writer.name("removed_tags"); moshi.adapter(List::class.java).toJson(writer, it) }
        writer.endObject()
    }
}
