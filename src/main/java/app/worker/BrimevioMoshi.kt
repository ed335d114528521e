/*
 * Builds one shared Moshi and hands out its adapters. Adapters added earlier win, so TimeSpan and
 * notification types are resolved before the message and parcel factory. Both of that factory's
 * adapters only write, and any attempt to read either type throws.
 */
package app.worker

import app.appinfo.TimeSpan
import app.messaging2.HttpParcel
import app.notification.NotificationJsonAdapterFactory
import co.brimevio.plus.messaging.UpstreamMessage
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import java.util.concurrent.TimeUnit

/**
 * The SDK's Moshi: Moshi's own adapters plus those for [TimeSpan] (in milliseconds) and for the
 * message and parcel classes, which write themselves.
 */
class BrimevioMoshi {
    @JvmField val moshi: Moshi = Moshi.Builder()
        .add(TimeSpanAdapter())
        .add(NotificationJsonAdapterFactory())
        .add { type, _, moshi ->
            val raw = com.squareup.moshi.Types.getRawType(type)
            // Matching by raw class also covers subclasses and parameterized forms; null lets
            // Moshi fall through to its later factories and built-in adapters.
            when {
                // nullSafe writes JSON null itself, so the non-null assertion in toJson is never
                // reached with null.
                UpstreamMessage::class.java.isAssignableFrom(raw) -> UpstreamMessageAdapter(moshi).nullSafe()
                HttpParcel::class.java.isAssignableFrom(raw) -> HttpParcelAdapter(moshi).nullSafe()
                else -> null
            }
        }
        .build()

    fun <T> adapter(type: Class<T>): JsonAdapter<T> = moshi.adapter(type)

    class TimeSpanAdapter {
        @ToJson fun toJson(timeSpan: TimeSpan): Long = timeSpan.toMillis()

        // A plain JSON number is read as milliseconds; for example, 1500 becomes a 1.5-second
        // span.
        @FromJson fun fromJson(millis: Long): TimeSpan = TimeSpan(millis, TimeUnit.MILLISECONDS)
    }

    private class UpstreamMessageAdapter(private val moshi: Moshi) : JsonAdapter<UpstreamMessage>() {
        override fun toJson(writer: JsonWriter, value: UpstreamMessage?) = value!!.toJson(moshi, writer)

        override fun fromJson(reader: JsonReader): UpstreamMessage =
            throw UnsupportedOperationException("Upstream messages are only written")
    }

    private class HttpParcelAdapter(private val moshi: Moshi) : JsonAdapter<HttpParcel>() {
        override fun toJson(writer: JsonWriter, value: HttpParcel?) {
            // The parcel's toJson runs between beginObject and endObject, so it writes its members
            // into this object, while an upstream message writes its complete value itself.
            writer.beginObject()
            value!!.toJson(moshi, writer)
            writer.endObject()
        }

        override fun fromJson(reader: JsonReader): HttpParcel =
            throw UnsupportedOperationException("Parcels are only written")
    }
}
