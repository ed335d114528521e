package app.messaging2

import java.util.concurrent.Callable

/**
 * The stamp that [courier] puts on [parcel]: the courier's name (CallbackAdapter's apply collects it
 * before the parcel goes out); [kind] is the lambda's index.
 */
class ParcelCollector(
    val courier: Courier,
    val parcel: HttpParcel,
    val courierDependencies: CourierDependencies,
    val kind: Int
) : Callable<Map<String, Any>> {
    override fun call(): Map<String, Any> = mapOf("courier" to courier.getName())
}
