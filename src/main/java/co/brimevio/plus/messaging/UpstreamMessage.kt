package co.brimevio.plus.messaging

import app.appinfo.RandomStrings
import app.appinfo.TimeSpan
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit

/**
 * A message for the SDK's server, of a numeric [type]. It writes its own JSON body; the parcel
 * adds its type and id around it.
 */
abstract class UpstreamMessage(val type: Int, val messageId: String, var time: TimeSpan) {
    constructor(type: Int) : this(type, RandomStrings.randomString(16),
        TimeSpan(System.currentTimeMillis(), TimeUnit.MILLISECONDS))

    abstract fun toJson(moshi: Moshi, writer: JsonWriter)
}
