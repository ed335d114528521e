package co.brimevio.plus.messages.upstream

import co.brimevio.plus.messaging.UpstreamMessage
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Registers the device with the SDK's server: its token, device, app and SDK versions, why it
 * registers, and its courier's data. Signatures, installer and fresh-install go only to couriers
 * that take them; a null field is left out.
 */
class RegistrationMessage(
    val token: String,
    val manufacturer: String,
    val model: String,
    val osVersion: String,
    val appVersion: String,
    val appVersionCode: Long,
    val sdkVersion: String,
    val sdkVersionCode: Int,
    val registrationCause: String,
    val signatures: List<String>?,
    val installer: String?,
    val installedTime: Long?,
    val updatedTime: Long?,
    val freshInstall: Boolean?,
    val courierData: Map<String, Any?>
) : UpstreamMessage(10) {
    override fun toJson(moshi: Moshi, writer: JsonWriter) {
        val json = mapOf("token" to token, "device_brand" to manufacturer, "device_model" to model,
                "os_version" to osVersion, "app_version" to appVersion, "app_version_code" to appVersionCode,
                "sdk_version" to sdkVersion, "sdk_version_code" to sdkVersionCode, "cause" to registrationCause,
                "signatures" to signatures, "installer" to installer, "install_time" to installedTime,
                "update_time" to updatedTime, "fresh_install" to freshInstall, "courier_data" to courierData)
        moshi.adapter(Any::class.java).toJson(writer, json.filterValues { it != null })
    }
}
