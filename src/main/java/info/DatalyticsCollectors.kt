package info

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.CellIdentityNr
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoTdscdma
import android.telephony.CellInfoWcdma
import android.telephony.TelephonyManager
import app.appinfo.AppDetailsProvider
import app.appinfo.ContextHolder
import app.appinfo.LocationProvider
import app.core.ServiceDependencies
import app.dispatch2.BrimevioSettings
import app.info.DeviceInfoMessageSource
import app.info.GeoLocationSource
import app.worker.BrimevioMoshi
import app.worker.ConfigStore
import co.brimevio.plus.datalytics.collectors.Collectors
import co.brimevio.plus.datalytics.messages.upstream.AppDetailsMessage
import co.brimevio.plus.datalytics.messages.upstream.CellArray
import co.brimevio.plus.datalytics.messages.upstream.CellArrayCDMA
import co.brimevio.plus.datalytics.messages.upstream.CellArrayGSM
import co.brimevio.plus.datalytics.messages.upstream.CellArrayLTE
import co.brimevio.plus.datalytics.messages.upstream.CellArrayNr
import co.brimevio.plus.datalytics.messages.upstream.CellArrayTdscdma
import co.brimevio.plus.datalytics.messages.upstream.CellArrayUnknown
import co.brimevio.plus.datalytics.messages.upstream.CellArrayWCDMA
import co.brimevio.plus.datalytics.messages.upstream.CellInfoMessage
import co.brimevio.plus.datalytics.messages.upstream.SSP
import co.brimevio.plus.datalytics.messages.upstream.WifiInfoMessage
import co.brimevio.plus.utils.HttpUtils
import co.brimevio.plus.utils.NetworkInfoHelper
import io.reactivex.Maybe
import javax.inject.Provider

/** This app's own details: installer, signatures, hidden from the launcher. */
class AppDetailsSource(val appDetailsProvider: AppDetailsProvider, val preferences: SharedPreferences) {
    fun collect(): Maybe<AppDetailsMessage> = Maybe.fromCallable {
        AppDetailsProvider.getCurrentApplicationDetail(appDetailsProvider)?.let { AppDetailsMessage(it) }
    }
}

/** The cells the device sees; none without a location permission. */
class TelephonyInfoSource(val context: Context, val telephonyManager: TelephonyManager?, val signatureProvider: ContextHolder, val appDetailsProvider: AppDetailsProvider) {
    fun collect(): Maybe<CellInfoMessage> = Maybe.defer {
        if (telephonyManager == null || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return@defer Maybe.empty<CellInfoMessage>()
        }
        val cells = telephonyManager.allCellInfo.orEmpty().map { cell(it) }
        Maybe.just(CellInfoMessage(cells))
    }

    private fun cell(info: CellInfo): CellArray {
        val signal = info.cellSignalStrength.let { SSP(it.level, it.dbm, it.asuLevel) }
        return when {
            info is CellInfoLte -> info.cellIdentity.let { CellArrayLTE(info.isRegistered, signal, it.ci, it.pci, it.tac, it.mccString, it.mncString) }
            info is CellInfoGsm -> info.cellIdentity.let { CellArrayGSM(info.isRegistered, signal, it.cid, it.lac, it.mccString, it.mncString) }
            info is CellInfoWcdma -> info.cellIdentity.let { CellArrayWCDMA(info.isRegistered, signal, it.cid, it.lac, it.psc, it.mccString, it.mncString) }
            info is CellInfoCdma -> info.cellIdentity.let { CellArrayCDMA(info.isRegistered, signal, it.networkId, it.systemId, it.basestationId) }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && info is CellInfoTdscdma -> info.cellIdentity.let { CellArrayTdscdma(info.isRegistered, signal, it.cid, it.lac, it.cpid, it.mccString, it.mncString) }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && info is CellInfoNr -> (info.cellIdentity as CellIdentityNr).let { CellArrayNr(info.isRegistered, signal, it.nci, it.pci, it.tac, it.mccString, it.mncString) }
            else -> CellArrayUnknown(info.isRegistered, signal)
        }
    }
}

/** The Wi-Fi networks the device sees, with its last location; none without the permissions. */
class WifiInfoCollector(val context: Context, val locationProvider: LocationProvider, val networkInfoHelper: NetworkInfoHelper, val settings: BrimevioSettings) {
    fun collect(): Maybe<WifiInfoMessage> = Maybe.defer {
        val wifiAllowed = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED
        if (!wifiAllowed || !locationProvider.hasLocationPermission()) return@defer Maybe.empty<WifiInfoMessage>()
        val networks = networkInfoHelper.wifiManager?.scanResults.orEmpty().map {
            mapOf("ssid" to it.SSID, "mac" to it.BSSID, "sig_level" to it.level)
        }
        locationProvider.getLastLocation()
            .map { WifiInfoMessage(networks, it.latitude, it.longitude) }
            .defaultIfEmpty(WifiInfoMessage(networks, null, null))
    }
}

/** kind 0 builds the app-details source. */
class CollectorFactory(val appDetailsProvider: Provider<AppDetailsProvider>, val preferencesProvider: Provider<SharedPreferences>, val kind: Int) : Provider<AppDetailsSource> {
    override fun get() = AppDetailsSource(appDetailsProvider.get(), preferencesProvider.get())
}

/** kind 0 builds the collectables' table. */
class CollectorsFactory(
    val contextProvider: Provider<Context>,
    val telephonyProvider: Provider<TelephonyManager>,
    val settingsProvider: Provider<BrimevioSettings>,
    val configProvider: Provider<ConfigStore>,
    val moshiProvider: Provider<BrimevioMoshi>,
    val kind: Int
) : Provider<Collectors> {
    override fun get() = Collectors(contextProvider.get(), telephonyProvider.get(), settingsProvider.get(), configProvider.get(), moshiProvider.get())
}

/** kind 0 builds the device-info source. */
class ConnectivityCollector(val kind: Int, val signatureProvider: Provider<ContextHolder>) : Provider<DeviceInfoMessageSource> {
    override fun get() = DeviceInfoMessageSource(signatureProvider.get())
}

/** Builds the floating-data source from the network helper, the service dependencies, the location and app details. */
class LocationCollector(
    val networkInfoProvider: Provider<NetworkInfoHelper>,
    val serviceDependencies: Provider<*>,
    val locationProvider: Provider<LocationProvider>,
    val appDetailsProvider: Provider<AppDetailsProvider>
) : Provider<GeoLocationSource> {
    override fun get() = GeoLocationSource(networkInfoProvider.get(), serviceDependencies.get() as ServiceDependencies, locationProvider.get(), appDetailsProvider.get())
}

/** kind 0 builds the cell source. */
class CellCollector(
    val contextProvider: Provider<Context>,
    val telephonyProvider: Provider<TelephonyManager>,
    val signatureProvider: Provider<ContextHolder>,
    val appDetailsProvider: Provider<AppDetailsProvider>,
    val kind: Int
) : Provider<TelephonyInfoSource> {
    override fun get() = TelephonyInfoSource(contextProvider.get(), telephonyProvider.get(), signatureProvider.get(), appDetailsProvider.get())
}

/** kind 0 builds the Wi-Fi source (context, location, network, settings); kind 1 the service dependencies (moshi, HTTP, config, settings). */
class InfoCollector(
    val first: Provider<*>,
    val second: Provider<*>,
    val third: Provider<*>,
    val settingsProvider: Provider<BrimevioSettings>,
    val kind: Int
) : Provider<Any> {
    override fun get(): Any = if (kind == 1) {
        ServiceDependencies(first.get() as BrimevioMoshi, second.get() as HttpUtils, third.get() as ConfigStore, settingsProvider.get())
    } else {
        WifiInfoCollector(first.get() as Context, second.get() as LocationProvider, third.get() as NetworkInfoHelper, settingsProvider.get())
    }
}
