package goals

import app.messaging2.HttpParcel
import app.messaging2.StampedMessage
import io.reactivex.functions.Function

/**
 * Kind 5 (CallbackAdapter's apply): the parcel [target] with the stamp it is given, as a
 * StampedMessage; [dependencies] are the courier dependencies that the lambda captured.
 */
class SharedCallback(val target: Any, val kind: Int, val dependencies: Any) : Function<Map<String, Any>, HttpParcel> {
    override fun apply(stamp: Map<String, Any>): HttpParcel = StampedMessage(target as HttpParcel, stamp)
}
