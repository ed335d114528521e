/*
 * Provides the Firebase messaging instance and fetches remote credentials, running network work on
 * the io scheduler. getMessaging stores the instance in messaging after the first successful
 * fetchInstanceId, so later calls return it at once without repeating registration.
 * fetchInstanceId retries with no practical limit and passes one counter, created per call, to the
 * retry callback so the retries of that Single share it. Credentials need a non-empty app id, and
 * the request URL comes from config, then a system property, then a built-in default.
 */
package app.dispatch

import android.content.Context
import app.callbacks.CallbackDispatcher
import app.callbacks.RetryCallback
import app.dispatch2.RegistrationCallback
import app.firebase.FirebaseClient
import app.utils.isGmsAvailable
import app.worker.AppSchedulers
import app.worker.ConfigStore
import app.worker.BrimevioMoshi
import co.brimevio.plus.fcm.messages.http.FirebaseCredentials
import co.brimevio.plus.internal.BrimevioException
import co.brimevio.plus.utils.HttpRequestMethod
import co.brimevio.plus.utils.HttpUtils
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Completable
import io.reactivex.Single
import kotlin.jvm.internal.Ref

class FcmServiceManager(
    val context: Context,
    val fcmManifest: FcmManifest,
    val brimevioConfig: ConfigStore,
    private val httpUtils: HttpUtils,
    val brimevioMoshi: BrimevioMoshi
) {
    var firebaseClient: FirebaseClient? = null
    var initialized = false
    var messaging: FirebaseMessaging? = null

    val isAvailable = context.isGmsAvailable()

    fun fetchInstanceId(): Single<String> {
        val retryCount = Ref.IntRef()
        return Single.create(RegistrationCallback(this))
                .retry(Long.MAX_VALUE, RetryCallback(retryCount, this))
                .subscribeOn(AppSchedulers.io)
    }

    fun getMessaging(): Single<FirebaseMessaging> {
        messaging?.let { return Single.just(it) }
        return fetchInstanceId()
                .map { FirebaseMessaging.getInstance().also { messaging = it } }
                .subscribeOn(AppSchedulers.io)
    }

    @Suppress("UNCHECKED_CAST")
    fun fetchCredentials(): Completable {
        // Any exception while reading the app id counts as a missing id, so callers get a failed
        // Completable instead of a thrown exception.
        val appId = try {
            fcmManifest.appManifest.appId
        } catch (e: Exception) {
            ""
        }

        if (appId.isEmpty()) {
            return Completable.error(BrimevioException("Failed to extract brimevio_token correctly. AppId is not present."))
        }

        // The config value can override this endpoint; "{app_id}" is replaced with the app id. The
        // system property brimevio.credSyncUrl, when set, names another server (its port may be known
        // only at run time).
        val fcmSendpoint = brimevioConfig.getString("fcm_cred_sync_url", System.getProperty("brimevio.credSyncUrl") ?: "https://api.notify.example/v2/internal/get-credential/{app_id}/")
                .replace("{app_id}", appId)

        // Callers learn only completion or failure: ignoreElement drops the value produced by the
        // flatMap step.
        return httpUtils.request(fcmSendpoint, HttpRequestMethod.GET, emptyMap(), "")
                .flatMap(CallbackDispatcher(5, this) as io.reactivex.functions.Function<String, Single<FirebaseCredentials>>)
                .subscribeOn(AppSchedulers.io)
                .ignoreElement()
    }

}
