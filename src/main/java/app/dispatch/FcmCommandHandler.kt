/*
 * Maps four FCM command ids to token operations, returning true when the id is handled and false
 * for any other id. Token and instance-id lookups go through FcmTokenStore, and revocation first
 * obtains the messaging instance from FcmServiceManager. Each asynchronous branch only starts its
 * work, so true means the command was accepted, not that it finished.
 */
package app.dispatch

import app.logging.BrimevioLog
import app.worker.AppSchedulers
import app.worker.CommandHandler
import app.worker.ObservableFactory
import co.brimevio.plus.fcm.FetchTokenCallback
import co.brimevio.plus.fcm.LogFcmCallback
import co.brimevio.plus.fcm.RevokeTokenCallback
import co.brimevio.plus.fcm.revokeErrorHandler
import co.brimevio.plus.utils.rx.noOpHandler
import co.brimevio.plus.utils.rx.subscribeSafely
import io.reactivex.Single
import io.reactivex.functions.Function

class FcmCommandHandler(
    private val fcmManifest: FcmManifest,
    private val fcmServiceManager: FcmServiceManager,
    private val fcmTokenStore: FcmTokenStore
) : CommandHandler {
    override fun handleCommand(commandId: String, command: ObservableFactory): Boolean {
        return when (commandId) {
            "log_fcm" -> {
                // Zip emits only if both sources succeed, so each maps its own error to an empty
                // string; the zipper turns the two-item array into strings, token first and
                // instance id second.
                Single.zip(
                        listOf(
                                fcmTokenStore.fetchFcmToken().onErrorReturnItem(""),
                                fcmTokenStore.fetchFcmInstanceId().onErrorReturnItem("")
                        ),
                        Function<Array<Any>, List<String>> { array -> array.map { it.toString() } }
                )
                        .subscribeOn(AppSchedulers.io)
                        .observeOn(AppSchedulers.computation)
                        .subscribeSafely(
                                noOpHandler,
                                LogFcmCallback(this)
                        )
                true
            }
            "fcm_token_fetch" -> {
                fcmTokenStore.fetchFcmToken()
                        .onErrorReturnItem("")
                        .subscribeOn(AppSchedulers.computation)
                        .subscribeSafely(
                                noOpHandler,
                                FetchTokenCallback(this)
                        )
                true
            }
            "revoke_fcm" -> {
                // The stored token is read once here, so the callback gets the value held when the
                // command arrived.
                val token = fcmTokenStore.token
                fcmServiceManager
                        .getMessaging()
                        .subscribeSafely(
                                revokeErrorHandler,
                                RevokeTokenCallback(this, token)
                        )
                true
            }
            "fcm_token_value" -> {
                val token = fcmTokenStore.token
                BrimevioLog.debug("FCM", "FCM token", "Token" to token)
                true
            }
            else -> false
        }
    }
}
