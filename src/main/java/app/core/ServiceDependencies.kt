package app.core

import co.brimevio.plus.utils.HttpUtils
import app.dispatch2.BrimevioSettings
import app.worker.ConfigStore
import worker.MoshiWrapper

/**
 * Groups the Moshi wrapper, HTTP utilities, Brimevio configuration and app manifest.
 */
class ServiceDependencies(
    val moshi: MoshiWrapper,
    val httpUtils: HttpUtils,
    val brimevioConfig: ConfigStore,
    val appManifest: BrimevioSettings
) {

    /**
     * Holds a public IP address and the name of its ISP
     */
    data class PublicIpInfo(val ip: String, val isp: String?)
}
