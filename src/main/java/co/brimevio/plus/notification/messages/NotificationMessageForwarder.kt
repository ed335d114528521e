/*
 * Hands every notification message to handleMessage on the store's NotificationController; a
 * controller of any other type makes the cast fail.
 */
package co.brimevio.plus.notification.messages

import app.store.JsonStore
import app.notification.NotificationController
import co.brimevio.plus.notification.messages.downstream.NotificationMessage

internal class NotificationMessageForwarder(private val store: JsonStore) : (NotificationMessage) -> Unit {
    override fun invoke(message: NotificationMessage) {
        (store.notificationController as NotificationController).handleMessage(message)
    }
}
