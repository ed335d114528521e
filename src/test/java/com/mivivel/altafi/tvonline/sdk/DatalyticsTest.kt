package com.mivivel.altafi.tvonline.sdk

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.location.Location
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.core.ServiceDependencies
import app.appinfo.AppDetailsProvider
import app.brimevio.BrimevioComponent
import app.component.AppComponent
import app.worker.ComponentRegistry
import co.brimevio.plus.datalytics.messages.AddOrUpdateGeofenceFunction
import co.brimevio.plus.datalytics.messages.RemoveGeofenceFunction
import co.brimevio.plus.datalytics.messages.ScheduleCollectionHandler
import co.brimevio.plus.datalytics.messages.downstream.RemoveGeofenceMessage
import co.brimevio.plus.datalytics.messages.downstream.ScheduleCollectionMessage
import co.brimevio.plus.messages.downstream.GeofenceMessage
import co.brimevio.plus.tasks.HttpSenderTask
import com.google.android.gms.location.Geofence
import com.mivivel.altafi.tvonline.Screens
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
import org.robolectric.shadows.ShadowLog
import stubs.location.ShadowLocationServices
import stubs.server.SdkServer
import java.io.IOException
import java.security.MessageDigest
import java.util.concurrent.Executors

/** The datalytics module: geofences from downstream messages, and scheduled data collection sent to the SDK's server. */
@RunWith(RobolectricTestRunner::class)
class DatalyticsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: SdkServer

    @Before
    fun startTheApp() {
        // A WorkManager of this test: Robolectric's network never meets the sending task's constraint, so the test runs it.
        val config = Configuration.Builder().setTaskExecutor(Executors.newSingleThreadExecutor())
            .setDefaultProcessName(Application.getProcessName()).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor), true))
        ShadowLocationServices.reset()
        server = SdkServer.start(0)
        System.setProperty("brimevio.syncEndpoint", server.baseUrl() + "brimevio-events/app/")
        System.setProperty("brimevio.publicIpEndpoint", server.baseUrl() + "ip")
        Screens.installProviders()
    }

    @After
    fun stopTheServer() {
        System.clearProperty("brimevio.syncEndpoint")
        System.clearProperty("brimevio.publicIpEndpoint")
        server.stop()
    }

    private fun core() = ComponentRegistry.getComponent(BrimevioComponent::class.java)!!

    private fun sdkLog() = ShadowLog.getLogsForTag("Brimevio").map { it.msg }

    /** Hands a downstream message of [type] to the datalytics handler for it. */
    private fun deliver(type: Int, json: String) {
        val module = ComponentRegistry.getComponent(AppComponent::class.java)!!
        val moshi = core().httpClient.moshi
        when (type) {
            71 -> AddOrUpdateGeofenceFunction(module.getGeofenceManager())(GeofenceMessage.Parser().adapterProvider(moshi).fromJson(json)!!)
            72 -> RemoveGeofenceFunction(module.getGeofenceManager())(RemoveGeofenceMessage.Parser().adapterProvider(moshi).fromJson(json)!!)
            73 -> ScheduleCollectionHandler(module.getGeofenceTracker(), module.getDatalyticsTasks())(ScheduleCollectionMessage.Parser().adapterProvider(moshi).fromJson(json)!!)
        }
    }

    /** Whether a parcel with [text] reached the server, once the sending task has run as WorkManager runs it. */
    private fun sent(text: String): Boolean {
        HttpSenderTask().perform(Data.EMPTY).blockingGet()
        return server.parcels().any { text in it }
    }

    private fun geofence(id: String, trigger: Int = 1) = """{"id":"$id","lat":35.7,"long":51.4,"radius":150,"trigger":$trigger}"""

    @Test
    fun aGeofenceMessageRegistersTheGeofenceItsTransitionGoesUpstreamAndARemoveMessageRemovesIt() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        deliver(71, geofence("home"))
        assertTrue(Screens.idleUntil { "home" in ShadowLocationServices.geofences })
        val registered = ShadowLocationServices.geofences.getValue("home")
        assertEquals(35.7, registered.latitude, 1e-9)
        assertEquals(51.4, registered.longitude, 1e-9)
        assertEquals(150f, registered.radius)
        assertEquals(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_DWELL, registered.transitionTypes)

        ShadowLocationServices.fireTransition(app, "home", Geofence.GEOFENCE_TRANSITION_ENTER, Location("fused").apply { latitude = 35.7; longitude = 51.4 })
        assertTrue(Screens.idleUntil { sent("\"trigger\":\"enter\"") && sent("\"id\":\"home\"") })

        deliver(72, """{"id":"home"}""")
        assertTrue(Screens.idleUntil { ShadowLocationServices.geofences.isEmpty() })
    }

    @Test
    fun withoutTheLocationPermissionTheGeofenceIsRefused() {
        deliver(71, geofence("work"))
        assertTrue(Screens.idleUntil { sdkLog().any { "No geofence provider registered the geofence" in it } })
        assertTrue(ShadowLocationServices.geofences.isEmpty())
    }

    @Test
    fun aCollectionScheduleSendsTheNetworkTheLocationAndTheAppsDetailsToTheServer() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        ShadowLocationServices.location = Location("fused").apply { latitude = 35.7; longitude = 51.4 }
        deliver(73, """{"schedule":{"floating":3600000,"app_details":86400000,"weather":60000}}""")

        assertTrue(server.parcels().toString(), Screens.idleUntil { sent("\"network\":{\"type\"") && sent("\"package_name\":\"${app.packageName}\"") })
        assertTrue(sent("\"lat\":35.7") && sent("\"ip\":\"127.0.0.1\""))
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("brimevio_datalytics_floating").get()
        assertEquals(1, work.size)
        assertTrue(sdkLog().any { "Unknown collectable in the collection schedule" in it })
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
        deliver(71, geofence("exit", trigger = 2))
        deliver(71, geofence("odd", trigger = 7))
        deliver(71, """{"id":"old","lat":1,"long":2,"radius":50,"expiration_date":1000}""")
        assertTrue(Screens.idleUntil { ShadowLocationServices.geofences.keys == setOf("exit", "odd") })
        assertEquals(Geofence.GEOFENCE_TRANSITION_EXIT, ShadowLocationServices.geofences.getValue("exit").transitionTypes)
        assertEquals(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_DWELL, ShadowLocationServices.geofences.getValue("odd").transitionTypes)
    }

    @Test
    fun thePublicIpIsReadFromPlainTextOrJsonAndAnythingElseIsRefused() {
        val ipApi = ServiceDependencies(core().httpClient, core().httpUtils, core().configStore, core().accountStore)
        assertEquals(ServiceDependencies.PublicIpInfo("5.6.7.8", null), ipApi.parseIp(" 5.6.7.8\n"))
        assertEquals(ServiceDependencies.PublicIpInfo("5.6.7.8", "Example ISP"), ipApi.parseIp("""{"ip":"5.6.7.8","org":"Example ISP"}"""))
        assertEquals(ServiceDependencies.PublicIpInfo("", null), ipApi.parseIp("""{"city":"Tehran"}"""))
        assertThrows(IOException::class.java) { ipApi.parseIp("""{"ip":"not an ip"}""") }
        assertThrows(IOException::class.java) { ipApi.parseIp("<html>") }
    }

    @Test
    fun aZeroIntervalStopsACollection() {
        deliver(73, """{"schedule":{"device_info":3600000}}""")
        val workManager = WorkManager.getInstance(app)
        assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfosForUniqueWork("brimevio_datalytics_device_info").get().single().state)
        deliver(73, """{"schedule":{"device_info":0}}""")
        assertEquals(WorkInfo.State.CANCELLED, workManager.getWorkInfosForUniqueWork("brimevio_datalytics_device_info").get().single().state)
        assertFalse(core().configStore.contains("collection_interval_device_info"))
    }
}
