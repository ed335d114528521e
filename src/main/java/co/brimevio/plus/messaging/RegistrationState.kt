/*
 * Lists the registration states. Moshi writes the two syncing states under the shorter names
 * SYNCING and SYNCED.
 */
package co.brimevio.plus.messaging

import com.squareup.moshi.Json

enum class RegistrationState {
    @Json(name = "UNAVAILABLE")
    UNAVAILABLE,

    @Json(name = "NOT_REGISTERED")
    NOT_REGISTERED,

    @Json(name = "NEW_REGISTRATION")
    NEW_REGISTRATION,

    @Json(name = "SYNCING")
    REGISTRATION_SYNCING,

    @Json(name = "SYNCED")
    REGISTRATION_SYNCED
}
