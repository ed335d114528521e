package co.brimevio.plus.notification

import app.brimevio.BrimevioComponent
import app.worker.ComponentRegistry
import co.brimevio.plus.notification.messages.CancelNotificationHandler
import co.brimevio.plus.notification.messages.NotificationMessageForwarder
import co.brimevio.plus.notification.messages.ParseFailedMessageHandler
import co.brimevio.plus.notification.messages.downstream.CancelNotificationMessage
import co.brimevio.plus.notification.messages.downstream.NotificationMessage
import notification.component.NotificationComponent
import notification.component.NotificationComponentImpl

/**
 * Starts the notification module on the core component when the SDK starts: registers its
 * component and the post office's mailboxes of notification and cancel messages.
 */
object NotificationInitializer {
    @JvmStatic
    fun initialize(core: BrimevioComponent) {
        val component = NotificationComponentImpl(core)
        ComponentRegistry.register(NotificationComponent::class.java, component)
        val store = component.createMessagingHelper()
        core.postOffice.mailBox(NotificationMessage.Parser(), ParseFailedMessageHandler(store), NotificationMessageForwarder(store))
        core.postOffice.mailBox(CancelNotificationMessage.Parser(), null, CancelNotificationHandler(store))
    }

    /** Hands [message] to the registered notification module's controller (MessagingCallbacks kind 3). */
    @JvmStatic
    fun onNotificationMessage(message: NotificationMessage) {
        ComponentRegistry.getComponent(NotificationComponent::class.java)?.getNotificationController()?.handleMessage(message)
    }
}
