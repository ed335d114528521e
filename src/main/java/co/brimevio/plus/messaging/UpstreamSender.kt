/*
 * Drains the post office's waiting upstream messages: sendMessages hands the work to
 * ParcelSendCallable with this sender and a start of 0, and the office, courier registry and
 * config store are plain Java fields. Couriers report each parcel's outcome as a SendResult, which
 * applyResult turns into a log entry.
 */
package co.brimevio.plus.messaging

import app.logging.BrimevioLog
import app.messaging2.CourierRegistry
import app.messaging2.HttpCourier
import app.messaging2.HttpParcel
import app.messaging2.OutboundCourier
import app.messaging2.ParcelSendCallable
import app.worker.BrimevioMoshi
import app.worker.ConfigStore
import io.reactivex.Single

/**
 * Sends the post office's waiting messages in parcels through a courier; true when every parcel
 * was answered and no message is left.
 */
class UpstreamSender(
    @JvmField val office: PostOffice,
    @JvmField val courierRegistry: CourierRegistry,
    val moshi: BrimevioMoshi,
    private val httpCourier: HttpCourier,
    @JvmField val configStore: ConfigStore
) {
    /**
     * Single.defer builds a new ParcelSendCallable on each subscription, so nothing runs until
     * subscribed and each subscription starts again from 0; if call() returns something other than
     * a Single, the cast throws inside defer and reaches the subscriber as an error.
     */
    @Suppress("UNCHECKED_CAST")
    fun sendMessages(): Single<Boolean> = Single.defer { ParcelSendCallable(this, 0).call() as Single<Boolean> }

    /** The courier of the direct sync: the HTTP courier. */
    fun availableCourier(): OutboundCourier = httpCourier

    /** How a courier's send of a parcel ended. */
    sealed class SendResult {
        object Delivered : SendResult()
        class Rejected(val reason: String) : SendResult()
        class Failed(val error: Throwable) : SendResult()
        object Timeout : SendResult()
        object TooBig : SendResult()
    }

    companion object {
        @JvmStatic
        fun applyResult(parcel: HttpParcel, courier: OutboundCourier, result: SendResult) {
            // Only logs: Delivered at trace level with the message count, every other outcome as a
            // warning with the parcel id and courier name; nothing here changes the parcel or its
            // messages.
            when (result) {
                is SendResult.Delivered -> BrimevioLog.trace("Messaging", "Parcel delivered",
                    "Parcel Id" to parcel.parcelId, "Courier" to courier.getName(), "Messages" to parcel.messages.size)
                is SendResult.Rejected -> BrimevioLog.w("Messaging", "Parcel rejected",
                    "Parcel Id" to parcel.parcelId, "Courier" to courier.getName(), "Reason" to result.reason)
                is SendResult.Failed -> BrimevioLog.w("Messaging", "Parcel send failed",
                    "Parcel Id" to parcel.parcelId, "Courier" to courier.getName(), "Error" to result.error.message)
                is SendResult.Timeout -> BrimevioLog.w("Messaging", "Parcel send timed out",
                    "Parcel Id" to parcel.parcelId, "Courier" to courier.getName())
                is SendResult.TooBig -> BrimevioLog.w("Messaging", "Parcel too big for the courier",
                    "Parcel Id" to parcel.parcelId, "Courier" to courier.getName(), "Messages" to parcel.messages.size)
            }
        }
    }
}
