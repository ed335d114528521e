/*
 * HttpParcel copy built from an existing parcel's id and messages that appends the stamp's
 * name/value pairs after the parcel's own JSON.
 */
package app.messaging2

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StampedMessage(
        parcel: HttpParcel, val stamp: Map<String, Any>
) : HttpParcel(parcel.parcelId, parcel.messages) {
    override fun toJson(moshi: Moshi, writer: JsonWriter) {
        super.toJson(moshi, writer)
        stamp.forEach { (k, v) ->
            writer.name(k)
            // Each of the five listed types is written through the matching JsonWriter.value
            // overload.
            when (v) {
                is String -> writer.value(v)
                is Int -> writer.value(v)
                is Boolean -> writer.value(v)
                is Long -> writer.value(v)
                is Double -> writer.value(v)
            }
        }
    }
}
