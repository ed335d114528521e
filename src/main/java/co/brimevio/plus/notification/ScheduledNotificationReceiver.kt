package co.brimevio.plus.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.logging.BrimevioLog
import app.worker.ComponentRegistry
import co.brimevio.plus.notification.messages.downstream.NotificationMessage
import notification.component.NotificationComponent

/**
 * The target of a scheduled notification's alarm: hands the message in its "message" extra to
 * the notification controller, which shows it now that its time has come.
 */
class ScheduledNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val component = ComponentRegistry.getComponent(NotificationComponent::class.java)
        val json = intent.getStringExtra("message")
        if (component == null || json == null) {
            BrimevioLog.w("Notification", "Scheduled notification could not be shown", "Has Message" to (json != null))
            return
        }
        val message = component.getMoshi().adapter(NotificationMessage::class.java).fromJson(json) ?: return
        val controller = component.getNotificationController()
        controller.badgeStorage.storedMap.remove(util.idOf(message.id))
        controller.handleMessage(message)
    }
}
