/*
 * Reads and writes UserAppCrashMessage as a JSON object with the keys brimevio_related and time,
 * using Moshi's boolean and TimeSpan adapters. fromJson walks the object once and keeps a bit mask
 * recording whether brimevio_related appeared. It then builds the message through the plain
 * constructor or through a cached default-arguments constructor. time is set on the built object
 * afterwards because it is not a constructor parameter, and toJson writes both keys in a fixed
 * order.
 */
package co.brimevio.plus.messages.upstream

import app.appinfo.TimeSpan
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserAppCrashMessageJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserAppCrashMessage>() {
    /**
     * selectName returns positions in this list, so the when branches in fromJson rely on
     * brimevio_related being 0 and time being 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brimevio_related", "time")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "brimevioRelatedCrash")
    private val timeAdapter: JsonAdapter<TimeSpan> = moshi.adapter(TimeSpan::class.java, emptySet(),
            "time")
    @Volatile
    private var constructorRef: Constructor<UserAppCrashMessage>? = null
    override fun fromJson(reader: JsonReader): UserAppCrashMessage? {
        // Each cleared bit marks a constructor parameter that was present in the JSON
        var mask0 = -1
        var _Boolean = false
        var time: TimeSpan? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for brimevio_related ends in an exception rather than in the
                    // default false.
                    _Boolean = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brimevioRelatedCrash",
                        "brimevio_related", reader)
                    // Clears bit 0, the constructor position of brimevioRelatedCrash.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
                        reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Worked case: mask0 starts at -1; reading brimevio_related turns it into 0xfffffffe (-2)
        // and the plain constructor is used, while an absent key leaves -1, whose set bit 0 makes
        // the synthetic constructor apply the default false.
        val _result = if (mask0 == 0xfffffffe.toInt()) {
            UserAppCrashMessage(_Boolean)
        } else {
            // Missing properties are filled in by the synthetic default-arguments constructor
            val localConstructor: Constructor<UserAppCrashMessage> =
                this.constructorRef ?:
                UserAppCrashMessage::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(_Boolean, mask0, null)
        }
        // An absent time key leaves whatever time the freshly built message already holds.
        return _result.apply {
            this.time = time ?: this.time
        }
    }
    override fun toJson(writer: JsonWriter, value: UserAppCrashMessage?) {
        requireNotNull(value) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("brimevio_related")
        booleanAdapter.toJson(writer, value.brimevioRelatedCrash)
        writer.name("time")
        timeAdapter.toJson(writer, value.time)
        writer.endObject()
    }
    /**
     * The capacity 41 is the exact length of "GeneratedJsonAdapter(" (21), "UserAppCrashMessage"
     * (19) and ")" (1).
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("UserAppCrashMessage").append(')') }
}
