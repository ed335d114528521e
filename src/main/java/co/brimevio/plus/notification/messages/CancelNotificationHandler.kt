/*
 * Cancels a scheduled notification. It rebuilds the broadcast PendingIntent aimed at
 * ScheduledNotificationReceiver, cancels its alarm, then removes the wrapper id from the
 * controller's stored map and logs both steps with the remaining map size.
 */
package co.brimevio.plus.notification.messages

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.logging.BrimevioLog
import app.store.JsonStore
import app.notification.NotificationController
import co.brimevio.plus.notification.ScheduledNotificationReceiver
import co.brimevio.plus.notification.messages.downstream.CancelNotificationMessage

internal class CancelNotificationHandler(private val store: JsonStore) : (CancelNotificationMessage) -> Unit {
    override fun invoke(message: CancelNotificationMessage) {
        val controller = store.notificationController as NotificationController
        val context = controller.context
        // If no AlarmManager is returned, the cancel is skipped, but the stored entry is still
        // removed.
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        val intent = Intent(context, ScheduledNotificationReceiver::class.java)
        // AlarmManager.cancel only removes alarms whose PendingIntent matches this one, which
        // depends on the receiver intent and on the wrapper id's hash code used as request code.
        val pendingIntent = PendingIntent.getBroadcast(context,
            message.wrapperId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        alarmManager?.cancel(pendingIntent)
        val storedMap = controller.badgeStorage.storedMap
        storedMap.remove(message.wrapperId)
        val log = BrimevioLog.logger
        log.debug(tag = "Notification", message = "Scheduled notification removed from store",
            data = *arrayOf("Wrapper Id" to message.wrapperId, "Store Size" to storedMap.size))
        log.debug(tag = "Notification", message = "Scheduled notification canceled",
            data = *arrayOf("Wrapper Id" to message.wrapperId))
    }
}
