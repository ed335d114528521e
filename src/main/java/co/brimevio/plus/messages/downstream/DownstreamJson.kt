package co.brimevio.plus.messages.downstream

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Base of the downstream messages' adapters: reads the message's JSON object as a map and builds the
 * message from it; a missing required key or a value of the wrong type is a JsonDataException.
 */
abstract class DownstreamJsonAdapter<T>(protected val moshi: Moshi) : JsonAdapter<T>() {
    protected abstract fun fromMap(json: Map<*, *>): T

    protected abstract fun toMap(value: T): Map<String, Any?>

    override fun fromJson(reader: JsonReader): T {
        val json = reader.readJsonValue() as? Map<*, *> ?: throw JsonDataException("Expected a JSON object at ${reader.path}")
        return fromMap(json)
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        moshi.adapter(Any::class.java).toJson(writer, value?.let { toMap(it) })
    }

    protected inline fun <reified V> Map<*, *>.opt(key: String): V? = when (val value = get(key)) {
        null -> null
        is V -> value
        else -> throw JsonDataException("Expected ${V::class.java.simpleName} for \"$key\" but was $value")
    }

    protected inline fun <reified V> Map<*, *>.req(key: String): V = opt<V>(key) ?: throw JsonDataException("Required value \"$key\" missing")

    protected fun Map<*, *>.strings(key: String): List<String> = opt<List<*>>(key)?.map {
        it as? String ?: throw JsonDataException("Expected strings in \"$key\" but found $it")
    } ?: emptyList()
}
