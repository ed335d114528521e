package app.dispatch2

import app.dispatch.FcmTokenStore
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Keeps a fetched instance id in the token store ("fcm_id") and passes it on.
 */
class InstanceIdCallback(private val store: FcmTokenStore) : Function<String, Single<String>> {
    override fun apply(instanceId: String): Single<String> {
        store.fcmInstanceId = instanceId
        return Single.just(instanceId)
    }
}
