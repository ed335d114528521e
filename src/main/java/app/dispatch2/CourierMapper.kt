package app.dispatch2

import app.messaging2.Courier
import io.reactivex.functions.Function

/**
 * Pairs a courier's registration info with the courier that gave it (EventDispatcher kind 1 maps a
 * courier's info with it); [kind] is the lambda's index, 0.
 */
class CourierMapper(val kind: Int, val courier: Courier) : Function<Map<String, Any?>, Pair<Courier, Map<String, Any?>>> {
    override fun apply(info: Map<String, Any?>): Pair<Courier, Map<String, Any?>> = courier to info
}
