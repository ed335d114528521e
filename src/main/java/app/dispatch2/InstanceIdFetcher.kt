package app.dispatch2

import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Turns the instance id that the service manager emits into the id to store; a blank one fails.
 */
class InstanceIdFetcher : Function<String, Single<String>> {
    override fun apply(instanceId: String): Single<String> =
            if (instanceId.isBlank()) Single.error(IllegalStateException("Empty instance id")) else Single.just(instanceId)
}
