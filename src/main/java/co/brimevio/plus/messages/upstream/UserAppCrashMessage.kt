package co.brimevio.plus.messages.upstream

import app.messaging2.DataProviderMessage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing "brimevio_related" key reads as false instead of failing.
 */
@JsonClass(generateAdapter = true)
data class UserAppCrashMessage(
        @Json(name = "brimevio_related")
        val brimevioRelatedCrash: Boolean = false
) : DataProviderMessage<UserAppCrashMessage>(67, { UserAppCrashMessageJsonAdapter(it) })
