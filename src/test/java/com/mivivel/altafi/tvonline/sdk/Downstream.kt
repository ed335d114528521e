package com.mivivel.altafi.tvonline.sdk

import android.os.Bundle
import app.brimevio.BrimevioComponent
import app.di.FcmComponent
import app.worker.ComponentRegistry
import co.brimevio.plus.fcm.FcmService
import com.google.firebase.messaging.RemoteMessage
import com.mivivel.altafi.tvonline.Screens
import org.json.JSONObject
import co.brimevio.plus.messaging.UpstreamMessage
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLog
import stubs.server.SdkServer

/**
 * What the SDK's FCM tests share: the stubs/ SDK server, the SDK started against it, downstream
 * messages handed to the app's FCM service as FCM does, and what the SDK logged and sent.
 */
object Downstream {
    val sdk: SdkServer get() = Screens.sdkServer
    private var messageId = 0

    /** Points the SDK at the stubs/ server (its credentials at [credentialPath] there) and starts the app's providers. */
    fun startSdk(credentialPath: String = "v2/internal/get-credential/{app_id}/") {
        Screens.pointSdkAtServer()
        System.setProperty("brimevio.credSyncUrl", sdk.baseUrl() + credentialPath)
        Screens.installProviders()
    }

    /** Takes back [startSdk]'s server settings, which outlive a test in the JVM, where a new process would not have them. */
    fun stopSdk() = listOf("brimevio.syncEndpoint", "brimevio.credSyncUrl").forEach(System::clearProperty)

    fun core() = ComponentRegistry.getComponent(BrimevioComponent::class.java)!!

    fun fcm() = ComponentRegistry.getComponent(FcmComponent::class.java)!!

    /** Hands the app's FCM service a RemoteMessage whose data holds one message of [type] with the body [json]. */
    fun deliver(type: Int, json: String) {
        val data = Bundle().apply {
            putString(type.toString(), json)
            putString("google.message_id", "m-${++messageId}")
        }
        Robolectric.buildService(FcmService::class.java).create().get().onMessageReceived(RemoteMessage(data))
    }

    /** The bodies of the messages of [type] in the parcels that the stubs/ server received. */
    fun sent(type: Int): List<JSONObject> = sdk.parcels().flatMap { parcel ->
        val messages = JSONObject(parcel).getJSONArray("messages")
        (0 until messages.length()).map { messages.getJSONObject(it) }.filter { it.getInt("type") == type }.map { it.getJSONObject("body") }
    }

    /** The bodies of the messages of [type] that wait in the SDK's message store. */
    fun queued(type: Int): List<JSONObject> = core().messageStore.getAllMessages().map { it.message }.filter { it.type == type }
        .map { JSONObject(core().httpClient.moshi.adapter(UpstreamMessage::class.java).toJson(it)) }

    fun sdkLog(): List<String> = ShadowLog.getLogsForTag("Brimevio").map { "${it.msg} ${it.throwable?.message ?: ""}".trim() }

    /** Runs the main looper and lets background work run, until [done] holds or 20 s have passed; true if it held. */
    fun waitFor(done: () -> Boolean): Boolean {
        val looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
        repeat(200) {
            looper.idleFor(java.time.Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(100)
        }
        return false
    }
}
