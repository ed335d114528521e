/*
 * Reports a login flag with an optional data string and login time. A missing login key reads as
 * false, and the other two stay null.
 */
package co.brimevio.plus.messages.upstream

import app.appinfo.TimeSpan
import app.messaging2.DataProviderMessage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserLoginMessage(
        @Json(name = "login")
        val login: Boolean = false,
        @Json(name = "data")
        val loginData: String? = null,
        @Json(name = "login_time")
        val loginTime: TimeSpan? = null
) : DataProviderMessage<UserLoginMessage>(66, { UserLoginMessageJsonAdapter(it) })
