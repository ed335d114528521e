package app.dispatch2

import app.messaging2.CourierRegistry
import co.brimevio.plus.messaging.PostOffice
import co.brimevio.plus.utils.BrimevioStorage

/**
 * The topic manager: subscribes the device to topics on its couriers; topics come with the
 * downstream handlers.
 */
class TopicSubscriber(
    val courierRegistry: CourierRegistry,
    val postOffice: PostOffice,
    val settings: BrimevioSettings,
    val storage: BrimevioStorage
)
