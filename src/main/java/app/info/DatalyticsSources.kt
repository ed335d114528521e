/*
 * Builds the two device messages as lazy Maybe sources. Device info is read from Build, the
 * default locale and the display metrics. Floating data wraps the public IP lookup from the
 * service dependencies.
 */
package app.info

import android.os.Build
import app.appinfo.AppDetailsProvider
import app.appinfo.ContextHolder
import app.appinfo.LocationProvider
import app.core.ServiceDependencies
import app.logging.BrimevioLog
import co.brimevio.plus.datalytics.messages.upstream.DeviceInfoMessage
import co.brimevio.plus.datalytics.messages.upstream.FloatingDataMessage
import co.brimevio.plus.utils.NetworkInfoHelper
import io.reactivex.Maybe
import java.util.Locale

/** The device's static information: maker, model, Android version, screen and locale. */
class DeviceInfoMessageSource(val signatureProvider: ContextHolder) {
    /**
     * fromCallable reads nothing until subscription, and an exception thrown while reading becomes
     * the Maybe's error.
     */
    fun collect(): Maybe<DeviceInfoMessage> = Maybe.fromCallable {
        val metrics = signatureProvider.context.resources.displayMetrics
        // The screen entry is width by height in pixels, for example "1080x2340".
        DeviceInfoMessage(mapOf(
            "brand" to Build.BRAND, "model" to Build.MODEL, "os_version" to Build.VERSION.RELEASE,
            "sdk_version" to Build.VERSION.SDK_INT, "locale" to Locale.getDefault().toLanguageTag(),
            "screen" to "${metrics.widthPixels}x${metrics.heightPixels}", "dpi" to metrics.densityDpi))
    }
}

/**
 * The device's floating data: its public IP from the service dependencies, with the network and
 * location that the message's collectors add.
 */
class GeoLocationSource(
    val networkInfoHelper: NetworkInfoHelper,
    val serviceDependencies: ServiceDependencies,
    val locationProvider: LocationProvider,
    val appDetailsProvider: AppDetailsProvider
) {
    /**
     * An empty IP lookup still yields a message, with null ip and isp, and the network type is
     * logged by its class name.
     */
    fun collect(): Maybe<FloatingDataMessage> = serviceDependencies.getPublicIp()
        .map { FloatingDataMessage(it.ip, it.isp) }
        .defaultIfEmpty(FloatingDataMessage(null, null))
        .doOnSuccess { BrimevioLog.d("Datalytics", "Floating data", "IP" to it.ip, "Network" to networkInfoHelper.currentNetworkType().javaClass.simpleName) }
}
