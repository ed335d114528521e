package co.brimevio.plus.messages.downstream

import app.messaging2.MessageTypeAdapter
import com.squareup.moshi.Moshi

/**
 * Remote configuration change: keys to set ("updates") and keys to remove ("removes").
 */
class UpdateConfigMessage(val updates: Map<String, String>, val removes: List<String>) {
    class Parser : MessageTypeAdapter<UpdateConfigMessage>(61, { UpdateConfigMessageJsonAdapter(it) })
}

class UpdateConfigMessageJsonAdapter(moshi: Moshi) : DownstreamJsonAdapter<UpdateConfigMessage>(moshi) {
    override fun fromMap(json: Map<*, *>) = UpdateConfigMessage(
            // Moshi reads a number as a Double; a whole one is kept as its integer text, which getLong reads.
            json.opt<Map<*, *>>("updates")?.entries?.associate { (key, value) ->
                key.toString() to ((value as? Double)?.takeIf { it % 1 == 0.0 }?.toLong()?.toString() ?: value?.toString() ?: "") } ?: emptyMap(),
            json.strings("removes"))

    override fun toMap(value: UpdateConfigMessage) = mapOf("updates" to value.updates, "removes" to value.removes)
}
