/*
 * Sends HttpParcel batches as a Completable and reports a numeric priority.
 */
package app.messaging2

import io.reactivex.Completable

interface OutboundCourier {
    fun getName(): String

    fun send(msg: HttpParcel): Completable

    fun getPriority(): Int
}
