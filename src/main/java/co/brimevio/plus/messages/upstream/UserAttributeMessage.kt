/*
 * Carries optional user profile fields, contact opt-in flags, coordinates and a free-form string
 * map. Every property is nullable and defaults to null, so any subset of keys can arrive.
 */
package co.brimevio.plus.messages.upstream

import app.messaging2.DataProviderMessage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserAttributeMessage(
        @Json(name = "sms_opt")
        val smsOptedIn: Boolean? = null,
        @Json(name = "phone")
        val phoneNumber: String? = null,
        @Json(name = "email_opt")
        val emailOptedIn: Boolean? = null,
        @Json(name = "email")
        val email: String? = null,
        @Json(name = "birth")
        val birth: String? = null,
        @Json(name = "f_name")
        val firstName: String? = null,
        @Json(name = "l_name")
        val lastName: String? = null,
        @Json(name = "city")
        val city: String? = null,
        @Json(name = "region")
        val region: String? = null,
        @Json(name = "locality")
        val locality: String? = null,
        @Json(name = "postal")
        val postalCode: String? = null,
        @Json(name = "company")
        val company: String? = null,
        @Json(name = "lat")
        val lat: Double? = null,
        @Json(name = "lng")
        val lng: Double? = null,

        @Json(name = "gender")
        val gender: String? = null,
        @Json(name = "attrs")
        val attrs: Map<String, String>? = null

) : DataProviderMessage<UserAttributeMessage>(65, { UserAttributeMessageJsonAdapter(it) })
