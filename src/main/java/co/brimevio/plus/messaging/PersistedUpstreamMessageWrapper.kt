/*
 * Converts a stored upstream message to and from JSON for MessageStore. toJson flattens the
 * wrapper into a map under short keys, turning the priority, the times and the two states into
 * their JSON values. fromJson reads that map back, with defaults for optional keys. Reading goes
 * through readValue so that whole numbers stay Long. The states round-trip through stateJson and
 * state, which share the "state" discriminator.
 */
package co.brimevio.plus.messaging

import app.appinfo.TimeSpan
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * A stored upstream message as [MessageStore] keeps it in its preferences: the message's own JSON
 * with what the post office knows of it.
 */
class PersistedUpstreamMessageWrapper(
    val messageType: Int,
    val messageId: String,
    val sendPriority: SendPriority,
    val messageData: Any,
    val attemptCount: Int,
    val tag: String,
    val topic: String,
    val time: TimeSpan,
    val currentState: UpstreamMessageState,
    val pendingState: UpstreamMessageState,
    val tagCounts: Map<String, Int>,
    val messageTime: TimeSpan
)

class PersistedUpstreamMessageWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<PersistedUpstreamMessageWrapper>() {
    /**
     * The values are typed Any, so each entry is written by Moshi's adapter for its runtime type,
     * including the nested message data.
     */
    private val mapAdapter: JsonAdapter<Map<String, Any?>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    private val priorityAdapter = moshi.adapter(SendPriority::class.java)
    private val timeAdapter = moshi.adapter(TimeSpan::class.java)

    override fun toJson(writer: JsonWriter, value: PersistedUpstreamMessageWrapper?) {
        val wrapper = value ?: return Unit.also { writer.nullValue() }
        mapAdapter.toJson(writer, mapOf(
            "type" to wrapper.messageType,
            "id" to wrapper.messageId,
            "priority" to priorityAdapter.toJsonValue(wrapper.sendPriority),
            "data" to wrapper.messageData,
            "attempts" to wrapper.attemptCount,
            "tag" to wrapper.tag,
            "topic" to wrapper.topic,
            "time" to timeAdapter.toJsonValue(wrapper.time),
            "state" to stateJson(wrapper.currentState),
            "pending_state" to stateJson(wrapper.pendingState),
            "tag_counts" to wrapper.tagCounts,
            "message_time" to timeAdapter.toJsonValue(wrapper.messageTime)
        ))
    }

    override fun fromJson(reader: JsonReader): PersistedUpstreamMessageWrapper {
        // The top-level value must be a JSON object; anything else, including null, throws.
        val map = readValue(reader) as? Map<*, *> ?: throw com.squareup.moshi.JsonDataException("No stored message")
        // type and attempts are required numbers; a stored 3 comes back as a Long, and toInt gives
        // 3.
        fun number(key: String) = (map[key] as? Number) ?: throw com.squareup.moshi.JsonDataException("No $key")
        // Priority falls back to SOON, data to an empty map, tag and topic to empty strings. Every
        // tag count must be a number. id, time and message_time have no default.
        return PersistedUpstreamMessageWrapper(
            number("type").toInt(),
            map["id"] as String,
            priorityAdapter.fromJsonValue(map["priority"]) ?: SendPriority.SOON,
            map["data"] ?: emptyMap<String, Any>(),
            number("attempts").toInt(),
            map["tag"] as? String ?: "",
            map["topic"] as? String ?: "",
            timeAdapter.fromJsonValue(map["time"])!!,
            state(map["state"]),
            state(map["pending_state"]),
            (map["tag_counts"] as? Map<*, *>)?.entries?.associate { it.key.toString() to (it.value as Number).toInt() } ?: emptyMap(),
            timeAdapter.fromJsonValue(map["message_time"])!!
        )
    }

    /** Reads a JSON value as Moshi does, but an integer as a Long, so a restored message writes its numbers as stored. */
    private fun readValue(reader: JsonReader): Any? = when (reader.peek()) {
        // Objects and arrays are walked here rather than by readJsonValue, so that nested numbers
        // also pass through the NUMBER case.
        JsonReader.Token.BEGIN_OBJECT -> LinkedHashMap<String, Any?>().apply {
            reader.beginObject()
            while (reader.hasNext()) put(reader.nextName(), readValue(reader))
            reader.endObject()
        }
        JsonReader.Token.BEGIN_ARRAY -> ArrayList<Any?>().apply {
            reader.beginArray()
            while (reader.hasNext()) add(readValue(reader))
            reader.endArray()
        }
        // nextString gives the number's text, so "42" becomes 42L, while "1.5" and "1e3" fall back
        // to Double, giving 1.5 and 1000.0.
        JsonReader.Token.NUMBER -> reader.nextString().let { it.toLongOrNull() ?: it.toDouble() }
        else -> reader.readJsonValue()
    }

    /**
     * Changed carries no data, Labeled carries its parcel label and Sent carries its time in
     * milliseconds; state reads these shapes back.
     */
    private fun stateJson(state: UpstreamMessageState): Any = when (state) {
        is UpstreamMessageState.Changed -> mapOf("state" to "changed")
        is UpstreamMessageState.Labeled -> mapOf("state" to "labeled", "label" to state.label)
        is UpstreamMessageState.Sent -> mapOf("state" to "sent", "time" to state.time.toMillis())
    }

    private fun state(json: Any?): UpstreamMessageState {
        // A missing or non-object state reads as Changed, as does an unknown "state" text. Such a
        // message is then picked up again by collectParcels.
        val map = json as? Map<*, *> ?: return UpstreamMessageState.Changed
        return when (map["state"]) {
            "labeled" -> UpstreamMessageState.Labeled(map["label"] as String)
            "sent" -> UpstreamMessageState.Sent(timeAdapter.fromJsonValue(map["time"])!!)
            else -> UpstreamMessageState.Changed
        }
    }
}
