package app.core

import co.brimevio.plus.utils.HttpUtils
import co.brimevio.plus.utils.HttpRequestMethod
import app.dispatch2.BrimevioSettings
import app.logging.BrimevioLog
import app.worker.ConfigStore
import app.worker.BrimevioMoshi
import co.brimevio.plus.utils.log.LogLevel
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Types
import io.reactivex.Maybe
import java.io.IOException

/**
 * Groups the Moshi wrapper, HTTP utilities, Brimevio configuration and app manifest.
 */
class ServiceDependencies(
    val moshi: BrimevioMoshi,
    val httpUtils: HttpUtils,
    val brimevioConfig: ConfigStore,
    val appManifest: BrimevioSettings
) {

    /**
     * Holds a public IP address and the name of its ISP
     */
    data class PublicIpInfo(val ip: String, val isp: String?)

    /**
     * The device's public IP, asked of the app's public-IP endpoint (`brimevio_public_ip_endpoint`;
     * the system property brimevio.publicIpEndpoint, when set, names another); none when the app
     * names no endpoint or the request fails (logged).
     */
    fun getPublicIp(): Maybe<PublicIpInfo> {
        val apiUrl = System.getProperty("brimevio.publicIpEndpoint") ?: appManifest.publicIpEndpoint
        if (apiUrl.isEmpty()) return Maybe.empty()
        return httpUtils.sendRequest(apiUrl, HttpRequestMethod.GET, emptyMap(), "")
            .map { parseIp(it) }
            .toMaybe()
            .doOnError {
                BrimevioLog.logger.newWarnItem().apply {
                    addTags("Datalytics")
                    setMessage("Failed to fetch IP")
                    throwable = it
                    putData(apiUrl, "URL")
                    setLevel(LogLevel.DEBUG)
                }.submit()
            }
            .onErrorComplete()
    }

    /** The IP and ISP in the endpoint's answer: a plain IP, or JSON with "ip" and "org". */
    fun parseIp(response: String): PublicIpInfo {
                var ip = response.trim()
                var org: String? = null
                if (ip.startsWith("{")) {
                    val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
                    val map = moshi.moshi.adapter<Map<*, *>>(type).fromJson(ip) as Map<*, *>?
                        ?: throw JsonDataException("Invalid Json")
                    // If the JSON has no "ip" key, or its value is null, the result gets an empty
                    // ip instead of an error. A present ip must still look like four dot-separated
                    // groups of one to three digits.
                    if (map.containsKey("ip") && map["ip"] != null) {
                        ip = map["ip"] as String? ?: throw IOException("No 'ip' key available in response")
                        if (!Regex("^\\d{1,3}(?:\\.\\d{1,3}){3}$").matches(ip)) {
                            throw IOException("Invalid IP received from IP API: $ip")
                        }
                    } else {
                        ip = ""
                    }
                    if (map.containsKey("org") && map["org"] != null) {
                        org = map["org"] as String?
                    }
                } else if (!Regex("^\\d{1,3}(?:\\.\\d{1,3}){3}$").matches(ip)) {
                    throw IOException("Unknown response received from IP API: $ip")
                }
                return PublicIpInfo(ip, org)
    }
}
