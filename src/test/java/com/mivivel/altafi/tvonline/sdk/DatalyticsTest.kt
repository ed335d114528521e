package com.mivivel.altafi.tvonline.sdk

import android.Manifest
import android.content.ComponentName
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.location.Location
import android.telephony.TelephonyManager
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.core.ServiceDependencies
import com.mivivel.altafi.tvonline.Screens
import app.appinfo.AppDetailsProvider
import co.brimevio.plus.tasks.HttpSenderTask
import com.google.android.gms.location.Geofence
import com.mivivel.altafi.tvonline.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.CellIdentityLteBuilder
import org.robolectric.shadows.CellInfoLteBuilder
import stubs.location.ShadowLocationServices
import org.json.JSONObject
import java.io.IOException
import java.security.MessageDigest
import java.util.concurrent.Executors

/** The datalytics module: geofences from downstream messages, and scheduled data collection sent to the SDK's server. */
@RunWith(RobolectricTestRunner::class)
class DatalyticsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startTheApp() {
        // A WorkManager of this test: Robolectric's network never meets the sending task's constraint, so the test runs it.
        Screens.useWorkManager(Configuration.Builder().setTaskExecutor(Executors.newSingleThreadExecutor()))
        ShadowLocationServices.reset()
        System.setProperty("brimevio.publicIpEndpoint", Downstream.sdk.baseUrl() + "ip")
        Downstream.startSdk()
    }

    @After
    fun stopTheApp() {
        System.clearProperty("brimevio.publicIpEndpoint")
        Downstream.stopSdk()
    }

    /** The bodies of the messages of [type] that reached the server, once the sending task has run as WorkManager runs it. */
    private fun sent(type: Int): List<JSONObject> {
        HttpSenderTask().perform(Data.EMPTY).blockingGet()
        return Downstream.sent(type)
    }

    private fun geofence(id: String, trigger: Int = 1) = """{"id":"$id","lat":35.7,"long":51.4,"radius":150,"trigger":$trigger}"""

    @Test
    fun aGeofenceMessageRegistersTheGeofenceItsTransitionGoesUpstreamAndARemoveMessageRemovesIt() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        Downstream.deliver(71, geofence("home"))
        assertTrue(Screens.idleUntil { "home" in ShadowLocationServices.geofences })
        val registered = ShadowLocationServices.geofences.getValue("home")
        assertEquals(35.7, registered.latitude, 1e-9)
        assertEquals(51.4, registered.longitude, 1e-9)
        assertEquals(150f, registered.radius)
        assertEquals(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_DWELL, registered.transitionTypes)

        ShadowLocationServices.fireTransition(app, "home", Geofence.GEOFENCE_TRANSITION_ENTER, Location("fused").apply { latitude = 35.7; longitude = 51.4 })
        assertTrue(Screens.idleUntil { sent(74).any { it.getString("id") == "home" && it.getString("trigger") == "enter" && it.getDouble("lat") == 35.7 } })

        Downstream.deliver(72, """{"id":"home"}""")
        assertTrue(Screens.idleUntil { ShadowLocationServices.geofences.isEmpty() })
    }

    @Test
    fun withoutTheLocationPermissionTheGeofenceIsRefused() {
        Downstream.deliver(71, geofence("work"))
        assertTrue(Screens.idleUntil { Downstream.sdkLog().any { "No geofence provider registered the geofence" in it } })
        assertTrue(ShadowLocationServices.geofences.isEmpty())
    }

    @Test
    fun aCollectionScheduleSendsItsCollectionsToTheServerOnceBeforeTheirInterval() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE)
        ShadowLocationServices.location = Location("fused").apply { latitude = 35.7; longitude = 51.4 }
        val cell = CellInfoLteBuilder.newBuilder().setRegistered(true)
            .setCellIdentity(CellIdentityLteBuilder.newBuilder().setCi(7001).setTac(12).setMcc("432").setMnc("11").build()).build()
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setAllCellInfo(listOf(cell))
        // A validated network, as on a device: WorkManager runs the collection tasks and the sending task itself.
        Screens.validateNetwork()
        val types = listOf(76, 75, 78, 79)
        val before = types.map { Downstream.sent(it).size }
        val counts = { types.mapIndexed { i, type -> Downstream.sent(type).size - before[i] } }
        Downstream.deliver(73, """{"schedule":{"floating":900000,"app_details":900000,"cell":3600000,"wifi":900000,"weather":60000}}""")

        assertTrue(Downstream.sdk.parcels().toString(), Downstream.waitFor { counts().all { it > 0 } })
        // Collected once now; the periodic tasks first run one interval later.
        assertFalse(Screens.idleUntil { counts().any { it > 1 } })
        val floating = Downstream.sent(76).last()
        assertEquals("mobile", floating.getJSONObject("network").getString("type"))
        assertEquals(35.7, floating.getJSONObject("location").getDouble("lat"), 1e-9)
        assertEquals("127.0.0.1", floating.getString("ip"))
        assertEquals(app.packageName, Downstream.sent(75).last().getString("package_name"))
        val lte = Downstream.sent(78).last().getJSONArray("cells").getJSONObject(0)
        assertEquals(listOf("lte", 7001, "432"), listOf(lte.getString("type"), lte.getInt("ci"), lte.getString("mcc")))
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("brimevio_datalytics_floating").get().size)
        assertTrue(Downstream.sdkLog().any { "Unknown collectable in the collection schedule" in it })
    }

    @Test
    fun theAppsDetailsGiveItsSignatureHashAndWhetherItIsHiddenFromTheLauncher() {
        val signature = Signature(byteArrayOf(0x30, 0x0a, 0x11, 0x7f))
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo =
            SigningInfo().also { shadowOf(it).setSignatures(arrayOf(signature)) }
        val details = AppDetailsProvider(app)
        val sha1 = MessageDigest.getInstance("SHA-1").digest(signature.toByteArray()).joinToString("") { "%02X".format(it) }

        val detail = AppDetailsProvider.getCurrentApplicationDetail(details)!!
        assertEquals(listOf(sha1), detail.signatures)
        assertEquals("direct", detail.installer)
        assertFalse(detail.isHidden!!)

        app.packageManager.setComponentEnabledSetting(ComponentName(app, SplashActivity::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        assertTrue(AppDetailsProvider.isCurrentAppHidden(details))
    }

    @Test
    fun aGeofencesTriggerAndExpiryDecideWhatIsRegistered() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        Downstream.deliver(71, geofence("exit", trigger = 2))
        Downstream.deliver(71, geofence("odd", trigger = 7))
        Downstream.deliver(71, """{"id":"old","lat":1,"long":2,"radius":50,"expiration_date":1000}""")
        assertTrue(Screens.idleUntil { ShadowLocationServices.geofences.keys == setOf("exit", "odd") })
        assertEquals(Geofence.GEOFENCE_TRANSITION_EXIT, ShadowLocationServices.geofences.getValue("exit").transitionTypes)
        assertEquals(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_DWELL, ShadowLocationServices.geofences.getValue("odd").transitionTypes)
    }

    @Test
    fun thePublicIpIsReadFromPlainTextOrJsonAndAnythingElseIsRefused() {
        val ipApi = ServiceDependencies(Downstream.core().httpClient, Downstream.core().httpUtils, Downstream.core().configStore, Downstream.core().accountStore)
        assertEquals(ServiceDependencies.PublicIpInfo("5.6.7.8", null), ipApi.parseIp(" 5.6.7.8\n"))
        assertEquals(ServiceDependencies.PublicIpInfo("5.6.7.8", "Example ISP"), ipApi.parseIp("""{"ip":"5.6.7.8","org":"Example ISP"}"""))
        assertEquals(ServiceDependencies.PublicIpInfo("", null), ipApi.parseIp("""{"city":"Tehran"}"""))
        assertThrows(IOException::class.java) { ipApi.parseIp("""{"ip":"not an ip"}""") }
        assertThrows(IOException::class.java) { ipApi.parseIp("<html>") }
    }

    @Test
    fun aZeroIntervalStopsACollection() {
        Downstream.deliver(73, """{"schedule":{"device_info":3600000}}""")
        val work = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("brimevio_datalytics_device_info").get().map { it.state } }
        assertTrue(Screens.idleUntil { work() == listOf(WorkInfo.State.ENQUEUED) })
        Downstream.deliver(73, """{"schedule":{"device_info":0}}""")
        assertTrue(Screens.idleUntil { work() == listOf(WorkInfo.State.CANCELLED) })
        assertFalse(Downstream.core().configStore.contains("collection_interval_device_info"))
    }
}
