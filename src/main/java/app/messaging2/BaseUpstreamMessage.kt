/*
 * Base for upstream messages that each supply a Completable send task.
 */
package app.messaging2

import co.brimevio.plus.messaging.UpstreamMessage
import io.reactivex.Completable

abstract class BaseUpstreamMessage(type: Int) : UpstreamMessage(type) {

    abstract fun createSendTask(): Completable
}
