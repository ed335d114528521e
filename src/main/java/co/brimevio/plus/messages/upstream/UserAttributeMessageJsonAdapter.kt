/*
 * Converts UserAttributeMessage to and from a flat JSON object of sixteen optional profile keys
 * plus a required-when-present time key. fromJson reads each key into a local, clears one mask bit
 * per constructor parameter seen, skips unknown keys, and picks the plain constructor only when
 * all sixteen were present. Otherwise it uses a reflected default-arguments constructor that it
 * caches after the first lookup. time is applied after construction. toJson emits every key in the
 * same order as the options list.
 */
package co.brimevio.plus.messages.upstream

import app.appinfo.TimeSpan
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserAttributeMessageJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserAttributeMessage>() {
    /**
     * selectName returns an index into this list, so the when branches in fromJson depend on this
     * exact order; indices 0 to 15 follow the constructor parameters and index 16 is time.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sms_opt", "phone",
            "email_opt", "email", "birth", "f_name", "l_name", "city", "region", "locality",
            "postal", "company", "lat", "lng", "gender", "attrs", "time")
    /**
     * The boxed Boolean type makes the adapter accept JSON null, and the one instance serves both
     * sms_opt and email_opt.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "smsOptedIn")
    /**
     * This one adapter serves all eleven string properties, from phone through gender.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "phoneNumber")
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "lat")
    /**
     * Map<String, String> is described with Types.newParameterizedType because a plain class
     * literal would lose the key and value types.
     */
    private val mapAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(), "attrs")
    private val timeAdapter: JsonAdapter<TimeSpan> = moshi.adapter(TimeSpan::class.java, emptySet(),
            "time")
    /**
     * The default-arguments constructor is looked up on the first partial object and then reused.
     * If two threads race on that first lookup, each finds the same constructor, and the last
     * write simply stays.
     */
    @Volatile
    private var constructorRef: Constructor<UserAttributeMessage>? = null
    override fun fromJson(reader: JsonReader): UserAttributeMessage? {
        // Each cleared bit marks a constructor parameter that was present in the JSON
        var mask0 = -1
        var smsOptedIn: Boolean? = null
        var phoneNumber: String? = null
        var emailOptedIn: Boolean? = null
        var email: String? = null
        var birth: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var city: String? = null
        var region: String? = null
        var locality: String? = null
        var postalCode: String? = null
        var company: String? = null
        var lat: Double? = null
        var lng: Double? = null
        var gender: String? = null
        var attrs: Map<String, String>? = null
        var time: TimeSpan? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is stored as null here, and bit 0 is still cleared, so an
                    // explicit null and an absent key both end up as null.
                    smsOptedIn = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    phoneNumber = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    emailOptedIn = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    email = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    birth = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    firstName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    lastName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    city = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    region = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    locality = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    postalCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    company = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    lat = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    lng = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    gender = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    attrs = mapAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                // time, unlike the profile keys, fails on an explicit JSON null.
                16 -> time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
                        reader)
                -1 -> {
                    // Keys not in options are dropped together with their whole value, nested or
                    // not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Worked case: only when all sixteen keys were read are bits 0 to 15 cleared, leaving
        // 0xffff0000. If just email came in, mask0 is -1 with bit 3 cleared (0xfffffff7), so the
        // other fifteen bits stay set and those parameters get their default null.
        val _result = if (mask0 == 0xffff0000.toInt()) {
            @Suppress("UNCHECKED_CAST")
            UserAttributeMessage(smsOptedIn, phoneNumber, emailOptedIn, email, birth, firstName,
                    lastName, city, region, locality, postalCode, company, lat, lng, gender, attrs)
        } else {
            // Missing properties are filled in by the synthetic default-arguments constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UserAttributeMessage> =
                this.constructorRef ?:
                UserAttributeMessage::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                    String::class.java, Boolean::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Double::class.javaObjectType, Double::class.javaObjectType, String::class.java,
                    Map::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 tells the synthetic constructor which parameters to replace with defaults, and
            // the trailing null fills the default-constructor marker slot.
            localConstructor.newInstance(smsOptedIn, phoneNumber, emailOptedIn, email, birth,
                    firstName, lastName, city, region, locality, postalCode, company, lat, lng,
                    gender, attrs, mask0, null)
        }
        // An absent time key leaves the message's own time untouched.
        return _result.apply {
            this.time = time ?: this.time
        }
    }
    override fun toJson(writer: JsonWriter, value: UserAttributeMessage?) {
        // A null message fails with IllegalArgumentException instead of being written as JSON
        // null.
        requireNotNull(value) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        // All seventeen keys are named in every output, and whether null values actually appear
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("sms_opt")
        booleanAdapter.toJson(writer, value.smsOptedIn)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("email_opt")
        booleanAdapter.toJson(writer, value.emailOptedIn)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("birth")
        stringAdapter.toJson(writer, value.birth)
        writer.name("f_name")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("l_name")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("region")
        stringAdapter.toJson(writer, value.region)
        writer.name("locality")
        stringAdapter.toJson(writer, value.locality)
        writer.name("postal")
        stringAdapter.toJson(writer, value.postalCode)
        writer.name("company")
        stringAdapter.toJson(writer, value.company)
        writer.name("lat")
        doubleAdapter.toJson(writer, value.lat)
        writer.name("lng")
        doubleAdapter.toJson(writer, value.lng)
        writer.name("gender")
        stringAdapter.toJson(writer, value.gender)
        writer.name("attrs")
        mapAdapter.toJson(writer, value.attrs)
        writer.name("time")
        timeAdapter.toJson(writer, value.time)
        writer.endObject()
    }
    /**
     * The capacity 42 matches "GeneratedJsonAdapter(" (21) plus "UserAttributeMessage" (20) plus
     * ")" (1).
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("UserAttributeMessage").append(')') }
}
