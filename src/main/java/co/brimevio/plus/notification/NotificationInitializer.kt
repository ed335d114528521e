package co.brimevio.plus.notification

import app.brimevio.BrimevioComponent
import app.worker.ComponentRegistry
import notification.component.NotificationComponent
import notification.component.NotificationComponentImpl

/** Starts the notification module on the core component when the SDK starts. */
object NotificationInitializer {
    @JvmStatic
    fun initialize(core: BrimevioComponent) {
        ComponentRegistry.register(NotificationComponent::class.java, NotificationComponentImpl(core))
    }
}
