package co.brimevio.plus.messages.common

import com.squareup.moshi.Json

/** An installed application as the SDK reports it. */
class ApplicationDetail(
    @Json(name = "package_name") val packageName: String?,
    @Json(name = "app_version") val appVersion: String?,
    @Json(name = "src") val installer: String?,
    @Json(name = "fit") val firstInstallTime: Long?,
    @Json(name = "lut") val lastUpdateTime: Long?,
    @Json(name = "app_name") val name: String?,
    @Json(name = "sign") val signatures: List<String>?,
    @Json(name = "hidden_app") val isHidden: Boolean?
)
