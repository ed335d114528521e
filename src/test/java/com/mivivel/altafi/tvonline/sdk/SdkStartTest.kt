/*
 * Runs under Robolectric, and installs the app's content providers before each test so that the
 * SDK's initializer starts it. Tests read the core component from the component registry, the
 * SDK's log lines from the shadow log, and values from the config store. A restart runs the
 * initializer again. Afterwards the registry should hold a new core after a good start, or still
 * the old core when the start fails.
 */
package com.mivivel.altafi.tvonline.sdk

import android.util.Log
import app.brimevio.BrimevioComponent
import app.context.AppComponent
import app.worker.ComponentRegistry
import co.brimevio.plus.BrimevioManifestException
import co.brimevio.plus.internal.BrimevioInitializer
import com.mivivel.altafi.tvonline.Screens
import com.mivivel.altafi.tvonline.ui.auth.LoginActivity
import com.mivivel.altafi.tvonline.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The SDK starts with the app, from the initializer that the manifest declares. */
@RunWith(RobolectricTestRunner::class)
class SdkStartTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The non-null assertion means a missing core fails here with a NullPointerException rather
     * than with a failed assertion.
     */
    private fun core() = ComponentRegistry.getComponent(BrimevioComponent::class.java)!!

    private fun sdkLog() = ShadowLog.getLogsForTag("Brimevio").map { it.msg }

    @Before
    fun startTheApp() = Screens.installProviders()

    /** Starts the SDK again, as a new run of the app does. */
    private fun restartSdk() = Robolectric.setupContentProvider(BrimevioInitializer::class.java)

    @Test
    fun theSdkStartsWithTheAppAndTheSplashOpens() {
        // The core keeps a context whose applicationContext is the very application object that
        // Robolectric provides.
        assertSame(app, core().context.applicationContext)
        // The sentry module's component hangs from the core: its store is the core's.
        assertSame(core().configStore, ComponentRegistry.getComponent(AppComponent::class.java)!!.dataSourceProvider.get())
        val log = sdkLog().joinToString("\n")
        // Each start step is checked as a substring of the joined log, so the order of the lines
        // and any extra lines do not matter. The whole log is the failure message.
        listOf("Core component registered", "Settings read", "Preferred service: fcm", "Brimevio started").forEach { assertTrue(log, it in log) }

        Screens.pointAppAtServer()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(LoginActivity::class.java.name, Screens.nextScreen()?.component?.className)
    }

    @Test
    fun aConfigurationChangeIsStillThereAfterARestart() {
        val before = core()
        // One key is set and another removed. The test then waits until the store has no pending
        // changes, so both edits are written before the restart reads them back.
        before.configStore.set("http_sync_allowed", "2")
        before.configStore.remove("sentry_dsn")
        assertTrue(Screens.idleUntil { before.configStore.pendingChanges.isEmpty() })

        // The restart builds a new core, which must load the earlier changes from storage rather
        // than from memory.
        restartSdk()
        assertNotSame(before, core())
        // The value comes back as the integer 2 rather than the default 1, and the raw preferences
        // file holds the string "2".
        assertEquals(2, core().configStore.getInteger("http_sync_allowed", 1))
        assertEquals("2", app.getSharedPreferences("brimevio_config", 0).getString("http_sync_allowed", null))
    }

    @Test
    fun anErrorInTheSdksStartIsLoggedAndTheSplashStillOpens() {
        val before = core()
        // A value for the log-data flag that is not a boolean is put into the app's manifest
        // metadata. The test expects this to make the next start throw a manifest exception.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo!!.metaData.putString("brimevio_log_data_enabled", "sometimes")
        restartSdk()

        val error = ShadowLog.getLogsForTag("Brimevio").last { it.type == Log.ERROR }
        assertTrue(error.msg, error.msg.endsWith("Brimevio could not start"))
        assertTrue(error.throwable is BrimevioManifestException)
        // The failed start leaves the earlier core registered, and the splash screen still leads
        // to login.
        assertSame(before, core())

        Screens.pointAppAtServer()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(LoginActivity::class.java.name, Screens.nextScreen()?.component?.className)
    }
}
