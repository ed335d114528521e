package com.mivivel.altafi.tvonline.sdk

import co.brimevio.plus.messaging.RegistrationState
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.ShadowFirebaseMessaging
import stubs.firebase.ShadowGoogleApiAvailability
import com.mivivel.altafi.tvonline.sdk.Downstream.core
import com.mivivel.altafi.tvonline.sdk.Downstream.deliver
import com.mivivel.altafi.tvonline.sdk.Downstream.fcm
import com.mivivel.altafi.tvonline.sdk.Downstream.sdk
import com.mivivel.altafi.tvonline.sdk.Downstream.sdkLog
import com.mivivel.altafi.tvonline.sdk.Downstream.sent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The SDK registers the device with FCM at start, and FCM's messages reach its handlers. */
@RunWith(RobolectricTestRunner::class)
class FcmTest {
    @After
    fun stopTheApp() = Downstream.stopSdk()

    @Test
    fun atStartTheCredentialsAreFetchedFirebaseIsSetUpAndTheRegistrationReachesTheServer() {
        Downstream.startSdk()
        assertTrue(sdkLog().toString(), Downstream.waitFor { fcm().fcmTokenStore.registrationState == RegistrationState.REGISTRATION_SYNCING })
        assertTrue("tvonline" in sdk.credentialRequests())
        assertEquals("A-local-test-api-key-000000000000000000", core().configStore.getString("fcm_api_key", ""))
        assertEquals("local-test-project", FirebaseApp.getInstance().options.projectId)
        val token = ShadowFirebaseMessaging.token()
        val store = RuntimeEnvironment.getApplication().getSharedPreferences("brimevio_store", 0)
        assertEquals(token, store.getString("fcm_token", null))
        assertTrue(store.getString("fcm_id", "")!!.isNotBlank())

        // The registration waits in the message store until the sending task takes it to the server.
        val mine = { (Downstream.queued(10) + sent(10)).filter { it.getJSONObject("courier_data").getString("token") == token } }
        assertTrue(Downstream.waitFor { mine().isNotEmpty() })
        val registration = mine().first()
        assertEquals("app_start", registration.getString("cause"))
        assertTrue(registration.has("signatures"))
    }

    @Test
    fun aMessageOfAKnownTypeReachesItsHandlerAndABrokenOneTakesTheParseFailurePath() {
        Downstream.startSdk()
        deliver(61, """{"updates":{"fcm_test_key":"on"}}""")
        assertTrue(Downstream.waitFor { core().configStore.getString("fcm_test_key", "") == "on" })

        deliver(61, """{"updates":["not", "a", "map"]}""")
        assertTrue(sdkLog().toString(), Downstream.waitFor { sdkLog().any { "Could not parse downstream message" in it } })
        assertEquals("on", core().configStore.getString("fcm_test_key", ""))
    }

    @Test
    fun whenTheCredentialUrlFailsNothingIsSetUpOrRegistered() {
        Downstream.startSdk(credentialPath = "missing/{app_id}/")
        assertTrue(sdkLog().toString(), Downstream.waitFor { sdkLog().any { "FCM registration failed" in it } })
        assertFalse(core().configStore.contains("fcm_app_id"))
        assertTrue(FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty())
        assertEquals(RegistrationState.NOT_REGISTERED, fcm().fcmTokenStore.registrationState)
    }

    @Test
    fun withoutPlayServicesTheCourierIsUnavailableAndNothingIsRegistered() {
        ShadowGoogleApiAvailability.available = false
        try {
            Downstream.startSdk()
            assertTrue(Downstream.waitFor { fcm().fcmTokenStore.registrationState == RegistrationState.UNAVAILABLE })
            assertTrue(FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty())
            assertEquals(null, core().taskProvider.selectCourier())
            assertTrue(Downstream.queued(10).isEmpty())
        } finally {
            ShadowGoogleApiAvailability.reset()
        }
    }
}
