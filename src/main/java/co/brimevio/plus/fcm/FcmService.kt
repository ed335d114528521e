package co.brimevio.plus.fcm

import app.di.FcmComponent
import app.logging.BrimevioLog
import app.worker.ComponentRegistry
import co.brimevio.plus.messaging.RegistrationState
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Receives FCM's messages and new tokens (declared in the manifest for
 * com.google.firebase.MESSAGING_EVENT) and hands them to the SDK's FCM component.
 */
class FcmService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val component = ComponentRegistry.getComponent(FcmComponent::class.java)
        if (component == null) {
            BrimevioLog.w("FCM", "FCM message received before the SDK started; dropped", "Message Id" to remoteMessage.messageId)
            return
        }
        component.fcmMessaging.onMessageReceived(remoteMessage)
    }

    override fun onNewToken(token: String) {
        val component = ComponentRegistry.getComponent(FcmComponent::class.java) ?: return
        component.fcmTokenStore.updateRegistration(RegistrationState.NEW_REGISTRATION, token)
        component.register("token_refresh")
    }
}
