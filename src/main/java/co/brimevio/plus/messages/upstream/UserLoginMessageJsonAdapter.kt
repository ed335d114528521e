/*
 * Converts UserLoginMessage to and from JSON with Moshi, using one delegate adapter per field for
 * login, data, login_time and time. Reading fills local variables and records in a bit mask which
 * of the three constructor parameters appeared. It then builds the object through the plain
 * constructor or the defaults constructor, and sets time afterwards. Writing always emits all four
 * names in the same fixed order.
 */
package co.brimevio.plus.messages.upstream

import app.appinfo.TimeSpan
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserLoginMessageJsonAdapter(moshi: Moshi) : JsonAdapter<UserLoginMessage>() {
    /**
     * selectName returns the index in this order: 0 login, 1 data, 2 login_time, 3 time, and -1
     * for any other name.
     */
    private val options = JsonReader.Options.of("login", "data", "login_time", "time")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "login")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "loginData")

    private val loginTimeAdapter: JsonAdapter<TimeSpan?> = moshi.adapter(TimeSpan::class.java,
        emptySet(), "loginTime")

    private val timeAdapter: JsonAdapter<TimeSpan> = moshi.adapter(TimeSpan::class.java,
        emptySet(), "time")

    /**
     * The reflective defaults constructor is looked up on the first read that lacks a field, and
     * later reads reuse it.
     */
    @Volatile
    private var constructorRef: Constructor<UserLoginMessage>? = null

    override fun fromJson(reader: JsonReader): UserLoginMessage {
        var login: Boolean? = false
        var loginData: String? = null
        var loginTime: TimeSpan? = null
        var newTime: TimeSpan? = null
        // Every bit starts set. Reading login, data or login_time clears bit 0, 1 or 2, so a
        // still-set bit tells the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    login = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "login", "login", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    loginData = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    loginTime = loginTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                // time is not a constructor parameter, so it sets no mask bit; like login, it
                // rejects an explicit null.
                3 -> newTime = timeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "time",
                        "time", reader)
            }
        }
        reader.endObject()
        val localConstructor: Constructor<UserLoginMessage>? = constructorRef
        // Example: a JSON with only login gives mask0 = -1 and ~1 = -2, not ~7 = -8, so the
        // defaults constructor runs and data and login_time take their declared defaults.
        val result = if (mask0 == 0x7.inv()) {
            // Every defaulted parameter was read, invoke the constructor directly.
            UserLoginMessage(login ?: false, loginData, loginTime)
        } else if (localConstructor != null) {
            localConstructor.newInstance(login, loginData, loginTime, mask0, null)
        } else {
            // Look up the synthetic defaults constructor once and cache it.
            val newConstructor = UserLoginMessage::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType, String::class.java, TimeSpan::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = newConstructor
            newConstructor.newInstance(login,loginData,loginTime,mask0,null)
        }
        // This is applied after construction, so an absent time keeps whatever value the
        // constructor gave.
        result.time = newTime ?: result.time
        return result
    }

    override fun toJson(writer: JsonWriter, value_: UserLoginMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("login")
        booleanAdapter.toJson(writer, value_.login)
        writer.name("data")
        stringAdapter.toJson(writer, value_.loginData)
        writer.name("login_time")
        loginTimeAdapter.toJson(writer, value_.loginTime)
        writer.name("time")
        timeAdapter.toJson(writer, value_.time)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("UserLoginMessage").append(')')
    }
}
