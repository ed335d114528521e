/*
 * Reports PARSE_FAILED through the store's NotificationStatusReporter for the data's message_id; a
 * missing or non-string id makes the cast throw.
 */
package co.brimevio.plus.notification.messages

import app.messagehandling.JsonStore
import app.notification.NotificationStatusReporter
import co.brimevio.plus.notification.NotificationStatus

internal class MessageIdParseFailureHandler(private val store: JsonStore) : (Map<String, Any?>) -> Unit {
    override fun invoke(data: Map<String, Any?>) {
        (store.notificationStatusReporter as NotificationStatusReporter).sendReport(data["message_id"] as String, NotificationStatus.PARSE_FAILED)
    }
}
