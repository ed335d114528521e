package app.dispatch2

import app.notification.NotificationBuilder
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Kind 13: a failed finalize step of [owner]'s notification build fails the build with a
 * NotificationBuildException, as NotificationController's finalize does.
 */
class ResumeFunction(val kind: Int, private val owner: NotificationBuilder) : Function<Throwable, Single<Any>> {
    override fun apply(error: Throwable): Single<Any> =
        Single.error(NotificationBuilder.buildException(listOf(error as? Exception ?: Exception(error))))
}
