package co.brimevio.plus.fcm

import app.dispatch.FcmServiceManager
import app.logging.BrimevioLog
import app.messaging2.RawDownstreamMessage
import app.worker.BrimevioMoshi
import co.brimevio.plus.messaging.PostOffice
import com.google.firebase.messaging.RemoteMessage

/**
 * The FCM message handler: each entry of a RemoteMessage's data whose key is a message type holds
 * one downstream message as JSON; it goes to the post office's downstream mailbox.
 */
class FcmMessaging(
    private val postOffice: PostOffice,
    private val moshi: BrimevioMoshi,
    private val fcmServiceManager: FcmServiceManager
) {
    fun onMessageReceived(remoteMessage: RemoteMessage) {
        val messageId = remoteMessage.messageId ?: remoteMessage.data["message_id"]
        remoteMessage.data.forEach { (key, value) ->
            val type = key.toIntOrNull() ?: return@forEach
            val payload = try {
                moshi.moshi.adapter(Any::class.java).fromJson(value)
            } catch (e: Exception) {
                // Broken JSON reaches the mailbox as its text; its type's adapter fails on it with a
                // JsonDataException, logged as "Could not parse downstream message", and it is dropped.
                value
            }
            BrimevioLog.debug("FCM", "Downstream message received", "Type" to type, "Message Id" to messageId)
            postOffice.handleDownstream(RawDownstreamMessage(type, payload ?: value, messageId))
        }
    }
}
