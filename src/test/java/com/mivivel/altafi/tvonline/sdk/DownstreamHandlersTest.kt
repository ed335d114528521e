package com.mivivel.altafi.tvonline.sdk

import app.appinfo.TimeSpan
import app.logging.BrimevioLog
import app.sentry.dsn
import app.sentry.enabledOverride
import app.sentry.reportInterval
import co.brimevio.plus.internal.BrimevioInitializer
import co.brimevio.plus.messaging.RegistrationState
import co.brimevio.plus.utils.log.LogLevel
import com.google.firebase.messaging.ShadowFirebaseMessaging
import com.mivivel.altafi.tvonline.sdk.Downstream.core
import com.mivivel.altafi.tvonline.sdk.Downstream.deliver
import com.mivivel.altafi.tvonline.sdk.Downstream.fcm
import com.mivivel.altafi.tvonline.sdk.Downstream.sdkLog
import com.mivivel.altafi.tvonline.sdk.Downstream.waitFor
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/** Each downstream message type that the SDK knows, handed to the app's FCM service, does its work. */
@RunWith(RobolectricTestRunner::class)
class DownstreamHandlersTest {
    @Before
    fun startTheApp() = Downstream.startSdk()

    @After
    fun stopTheApp() = Downstream.stopSdk()

    /** Waits for the registration that the SDK sends at start, so its FCM courier waits for the answer. */
    private fun registered() = assertTrue(sdkLog().toString(),
            waitFor { fcm().fcmTokenStore.registrationState == RegistrationState.REGISTRATION_SYNCING })

    /** The bodies of the messages of [type] that went upstream in this test, stored or sent. */
    private fun upstream(type: Int): List<JSONObject> = Downstream.queued(type) + Downstream.sent(type)

    @Test
    fun aConfigurationUpdateChangesTheStoredConfigurationAndSurvivesARestart() {
        core().configStore.set("old_key", "1")
        deliver(61, """{"updates":{"upstream_retry_delay":"30","both":"x","max_parcel_size":20,"ratio":1.5},"removes":["old_key","both"]}""")
        assertTrue(waitFor { core().configStore.getString("upstream_retry_delay", "") == "30" && core().configStore.pendingChanges.isEmpty() })

        Robolectric.setupContentProvider(BrimevioInitializer::class.java)
        assertEquals(30L, core().configStore.getLong("upstream_retry_delay", 0))
        // A whole number is read back as that number; any other keeps its text.
        assertEquals(20L, core().configStore.getLong("max_parcel_size", 0))
        assertEquals("1.5", core().configStore.getString("ratio", ""))
        // Removes run after updates, so a key in both ends up removed.
        assertFalse(core().configStore.contains("both"))
        assertFalse(core().configStore.contains("old_key"))
    }

    @Test
    fun aTopicMessageSubscribesAndUnsubscribesThroughFcmAndTheTopicsGoUpstream() {
        registered()
        deliver(12, """{"subscribe":["news","sport"]}""")
        assertTrue(sdkLog().toString(), waitFor { ShadowFirebaseMessaging.topics() == setOf("news", "sport") })
        deliver(12, """{"unsubscribe":["sport"]}""")
        assertTrue(waitFor { ShadowFirebaseMessaging.topics() == setOf("news") })
        assertTrue(waitFor { upstream(12).any { it.getJSONArray("topics").toString() == """["news"]""" } })
    }

    @Test
    fun aDebugCommandRunsOnTheHandlerThatKnowsIt() {
        BrimevioLog.logger.levelFilter = LogLevel.DEBUG
        core().configStore.set("sentry_dsn", "https://key@sentry.example/1")
        deliver(13, """{"command":"details"}""")
        assertTrue(sdkLog().toString(), waitFor { sdkLog().any { "Sentry details" in it && "https://key@sentry.example/1" in it } })

        deliver(13, """{"command":"fcm_token_value"}""")
        assertTrue(waitFor { sdkLog().any { "FCM token" in it } })
    }

    @Test
    fun aHiddenAppCheckSendsItsAnswerUpstream() {
        deliver(29, "{}")
        // The app has a launcher activity, so it is not hidden.
        assertTrue(waitFor { upstream(29).any { !it.getBoolean("hidden") } })
    }

    @Test
    fun aRegistrationResponseSuccessStoresTheTokenAndAFailureOnlyLogs() {
        registered()
        deliver(10, """{"status":"fail","error":"bad request"}""")
        assertTrue(waitFor { sdkLog().any { "Registration failed response received" in it } })
        assertFalse(core().upstreamStore.isRegistered)

        deliver(10, """{"status":"success","token":"user-token-1"}""")
        // The waiting courier is cleared (SYNCED) last, after the token, the flag and the relay.
        assertTrue(waitFor { fcm().fcmTokenStore.registrationState == RegistrationState.REGISTRATION_SYNCED })
        assertTrue(core().upstreamStore.isRegistered)
        assertEquals("user-token-1", core().userCredentials.token)
        assertEquals(true, core().lifecycle.registrationRelay.value)
    }

    @Test
    fun aRegistrationSuccessWithNoCourierWaitingChangesNothing() {
        registered()
        fcm().fcmTokenStore.updateRegistration(RegistrationState.REGISTRATION_SYNCED, null)
        deliver(10, """{"status":"success","token":"user-token-2"}""")
        assertTrue(waitFor { sdkLog().any { "no receiver courier is available" in it } })
        assertFalse(core().upstreamStore.isRegistered)
        assertEquals("", core().userCredentials.token)
    }

    @Test
    fun aT23CommandRegistersAgainWithItsCauseAndWaitsForTheAnswer() {
        registered()
        deliver(10, """{"status":"success","token":"u-1"}""")
        assertTrue(waitFor { fcm().fcmTokenStore.registrationState == RegistrationState.REGISTRATION_SYNCED })
        deliver(23, "{}")
        assertTrue(waitFor { upstream(10).any { it.getString("cause") == "t23_cmd" } })
        deliver(10, """{"status":"success","token":"u-99aa"}""")
        assertTrue(sdkLog().toString(), waitFor { core().userCredentials.token == "u-99aa" })
    }

    @Test
    fun aSentryConfigurationIsReadBackBySentryConfigs() {
        deliver(62, """{"enabled":true,"dsn":"https://key@sentry.example/2","level":"warn","report_interval":3}""")
        // The report interval is applied last.
        assertTrue(waitFor { core().configStore.contains("sentry_report_interval") })
        assertEquals("https://key@sentry.example/2", core().configStore.dsn)
        assertEquals(true, core().configStore.enabledOverride())
        assertEquals(TimeSpan(3, TimeUnit.DAYS).toMillis(), core().configStore.reportInterval()!!.toMillis())
        assertEquals("\"warn\"", core().configStore.getString("sentry_level", ""))
    }

    @Test
    fun messagesOfAnUnknownTypeOrWithBrokenJsonTakeTheFailurePaths() {
        deliver(999, """{"anything":1}""")
        assertTrue(waitFor { sdkLog().any { "No handler for downstream message" in it } })

        deliver(13, """{"command":""")
        assertTrue(waitFor { sdkLog().any { "Could not parse downstream message" in it } })
        deliver(62, """{"level":"loud"}""")
        assertTrue(waitFor { sdkLog().count { "Could not parse downstream message" in it } == 2 })
        assertFalse(core().configStore.contains("sentry_level"))
    }
}
