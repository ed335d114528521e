package co.brimevio.plus.messaging

import com.squareup.moshi.Json

/**
 * The priority used to determine sending time of an upstream message.
 */
enum class SendPriority {

    @Json(name = "whenever")
    WHENEVER,

    @Json(name = "buffer")
    BUFFER,

    @Json(name = "late")
    LATE,

    @Json(name = "soon")
    SOON,

    @Json(name = "immediate")
    IMMEDIATE
}
