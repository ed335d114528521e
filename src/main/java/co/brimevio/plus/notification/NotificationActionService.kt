/*
 * Each start reads the notification JSON from the intent extras, runs ActionCallable on it and,
 * when a response_action extra is present, sends a NotificationInteractionMessage with that
 * response, the button id and the stored publish time to a post office. Only a "clicked" response
 * also parses and executes the "action" extra. After handling, or a logged failure, the service
 * stops itself for that start id and asks not to be restarted.
 */
package co.brimevio.plus.notification

import actions.ActionContextFactory
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import app.action.NotificationAction
import app.logging.BrimevioLog
import app.notification.NotificationInteractionTracker
import app.worker.ActionCallable
import app.worker.BrimevioMoshi
import app.worker.ComponentRegistry
import co.brimevio.plus.notification.messages.downstream.NotificationMessage
import co.brimevio.plus.notification.messages.upstream.NotificationInteractionMessage
import notification.component.NotificationComponent

/**
 * Where a notification's click, button and dismiss intents go: a click runs its action (open the
 * app, a URL, a dialog or a web page), closing the notification when it came from a button, and
 * each interaction is reported upstream.
 */
class NotificationActionService : Service() {
    lateinit var a: BrimevioMoshi
    lateinit var d: Context
    lateinit var g: ActionContextFactory
    lateinit var o: NotificationInteractionTracker

    val context: Context get() = d

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Any Exception from handle is logged instead of crashing the service, so a malformed
        // extra costs only that one interaction.
        try {
            handle(intent?.extras ?: return START_NOT_STICKY)
        } catch (e: Exception) {
            BrimevioLog.error("Notification", "Handling the notification action failed", e)
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    private fun handle(extras: android.os.Bundle) {
        val component = ComponentRegistry.getComponent(NotificationComponent::class.java) ?: return
        // The lateinit fields are first read after this call; handle returns earlier, silently,
        // when no notification component is registered.
        component.injectNotificationActionService(this)
        val message = a.adapter(NotificationMessage::class.java).fromJson(extras.getString("notification") ?: return) ?: return
        ActionCallable(1, extras, this, message).call()
        val response = extras.getString("response_action") ?: return
        // Only the exact string "clicked" runs an action; a missing or unparsable action extra is
        // skipped, yet the interaction is still reported.
        if (response == "clicked") {
            extras.getString("action")?.let { a.adapter(NotificationAction::class.java).fromJson(it) }
                ?.execute(g.create(message))
        }
        // publishTime is null when no stats are stored for this message id.
        val stats = o.getInteractionStats(message.messageId)
        o.postOffice.sendMessage(NotificationInteractionMessage(message.messageId, response,
            extras.getString("button_id"), stats?.publishTime?.toMillis()))
        BrimevioLog.i("Notification", "Notification interaction reported", "Message Id" to message.messageId, "Action" to response)
    }
}
