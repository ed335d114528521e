package co.brimevio.plus.datalytics.messages.upstream

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Signal Strength Model
 */
@JsonClass(generateAdapter = true)
class SSP(
    @Json(name = "lev") val level: Int?,
    @Json(name = "dbm") val dbm: Int?,
    @Json(name = "asu") val asu: Int?
)
