package com.mivivel.altafi.tvonline

import android.app.Application
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.worker.AppSchedulers
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.ShadowFirebaseMessaging
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.firebase.ShadowFirebaseInstallations
import stubs.server.SdkServer
import stubs.server.TvServer
import java.time.Duration
import java.util.concurrent.CountDownLatch

/** What the screen tests share: one stubs/ server for the test run, and ways to let the app work. */
object Screens {

    /** The stubs/ server, started once; [pointAppAtServer] makes the app call it. */
    val server: TvServer by lazy { TvServer.start(0) }

    fun pointAppAtServer() {
        System.setProperty("tvonline.baseUrl", server.baseUrl())
    }

    /** The stubs/ SDK server, started once; [pointSdkAtServer] makes the SDK send its parcels and fetch its Firebase credentials there. */
    val sdkServer: SdkServer by lazy { SdkServer.start(0) }

    fun pointSdkAtServer() {
        System.setProperty("brimevio.syncEndpoint", sdkServer.baseUrl() + "brimevio-events/app/")
        System.setProperty("brimevio.credSyncUrl", sdkServer.baseUrl() + "v2/internal/get-credential/{app_id}/")
    }

    /** Points the app at a port where nothing listens. */
    fun pointAppAtNoServer() {
        System.setProperty("tvonline.baseUrl", "http://127.0.0.1:9/tvonline/v1/")
    }

    /**
     * Creates the content providers that the manifest declares, as Android does when it starts the app (Robolectric
     * leaves them out): among them the SDK's initializer, which starts the SDK.
     */
    /**
     * Gives the app a WorkManager of [config] that takes Robolectric's process for the app's main one, so that it runs
     * the SDK's tasks; with [validatedNetwork] the network counts as validated, which the sending task waits for.
     */
    fun useWorkManager(config: Configuration.Builder, validatedNetwork: Boolean = false) {
        val app = RuntimeEnvironment.getApplication()
        val built = config.setDefaultProcessName(Application.getProcessName()).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, built, WorkManagerTaskExecutor(built.taskExecutor), true))
        if (validatedNetwork) validateNetwork()
    }

    /** Has the network count as validated, as on a device, which the SDK's sending and collection tasks wait for. */
    fun validateNetwork() {
        val network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val validated = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) }
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, validated)
    }

    fun installProviders() {
        val app = RuntimeEnvironment.getApplication()
        if (app !== startedApp) freshProcess().also { startedApp = app }
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }

    private var startedApp: Application? = null

    /**
     * Each test's app starts in a new process on a device; in the JVM what an earlier test's app left goes first: the
     * work still on the SDK's threads (the io pool's two threads at once, then the computation thread, twice, as one
     * hands on to the other), Firebase's apps and the Firebase stand-ins' answers.
     */
    private fun freshProcess() {
        repeat(2) {
            val bothIoThreads = CountDownLatch(2)
            val done = CountDownLatch(3)
            repeat(2) { AppSchedulers.io.scheduleDirect { bothIoThreads.countDown(); bothIoThreads.await(); done.countDown() } }
            AppSchedulers.computation.scheduleDirect { done.countDown() }
            idleUntil { done.count == 0L }
        }
        FirebaseApp.clearInstancesForTest()
        ShadowFirebaseMessaging.reset()
        ShadowFirebaseInstallations.reset()
    }

    /** Runs the main looper, giving background work real time, until [done] holds or 8 s have passed; true if it held. */
    fun idleUntil(done: () -> Boolean): Boolean {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(80) {
            looper.idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(25)
        }
        return false
    }

    /** The next activity the app starts, waiting for it as [idleUntil] does; null when none is started. */
    fun nextScreen(): Intent? {
        var next: Intent? = null
        idleUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.also { next = it } != null }
        return next
    }
}
