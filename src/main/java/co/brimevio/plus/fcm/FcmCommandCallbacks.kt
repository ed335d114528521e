package co.brimevio.plus.fcm

import app.dispatch.FcmCommandHandler
import app.logging.BrimevioLog
import com.google.firebase.messaging.FirebaseMessaging

/** Logs the token and instance id that the "log_fcm" debug command fetched. */
class LogFcmCallback(private val handler: FcmCommandHandler) : (List<String>) -> Unit {
    override fun invoke(values: List<String>) {
        BrimevioLog.debug("FCM", "FCM details", "Token" to values[0], "Instance Id" to values[1])
    }
}

/** Logs the token that the "fcm_token_fetch" debug command fetched; blank when the fetch failed. */
class FetchTokenCallback(private val handler: FcmCommandHandler) : (String) -> Unit {
    override fun invoke(token: String) {
        BrimevioLog.debug("FCM", "FCM token fetched", "Token" to token)
    }
}

/** Deletes the FCM token for the "revoke_fcm" debug command; [token] is the one stored when it ran. */
class RevokeTokenCallback(private val handler: FcmCommandHandler, private val token: String) : (FirebaseMessaging) -> Unit {
    override fun invoke(messaging: FirebaseMessaging) {
        messaging.deleteToken().addOnCompleteListener {
            if (it.isSuccessful) BrimevioLog.debug("FCM", "FCM token revoked", "Token" to token)
            else revokeErrorHandler(it.exception ?: IllegalStateException("Revoking the FCM token failed"))
        }
    }
}

/** Logs a failed "revoke_fcm" debug command. */
val revokeErrorHandler: (Throwable) -> Unit = { BrimevioLog.error("FCM", "Revoking the FCM token failed", it) }
