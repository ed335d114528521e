/*
 * Acts as the Rx consumer that receives a finished Notification and carries out each side effect
 * of showing it for one message. It posts the notification under the given id, raises the stored
 * badge count, marks the message as shown and can take a wake lock. It then seeds interaction
 * stats with the current time and finally reports PUBLISHED, reaching all shared state through the
 * NotificationController. The PUBLISHED report comes last because sending it removes the message's
 * error stats.
 */
package app.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.PowerManager
import app.appinfo.TimeSpan
import co.brimevio.plus.notification.InteractionStats
import co.brimevio.plus.notification.NotificationStatus
import co.brimevio.plus.notification.messages.downstream.NotificationMessage
import device.BadgeHelper
import io.reactivex.functions.Consumer
import app.logging.BrimevioLog
import java.util.concurrent.TimeUnit

/**
 * Shows a built notification
 */
class NotificationShower(
    val message: NotificationMessage,
    val handler: NotificationController,
    val notificationId: Int
) : Consumer<Notification> {

    override fun accept(notification: Notification) {
        BrimevioLog.logger.info("Notification", "Notification successfully created, showing notification to user", "Notification Message Id" to message.messageId)

        // Show the notification
        (handler.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .notify(notificationId, notification)

        // Increase the badge counter
        handler.badgeStorage.apply {
            // A message without its own badgeCount adds 1 to the stored total, and that total is
            // then pushed to the launcher badge.
            badgeCount += message.badgeCount ?: 1
            BadgeHelper.setBadgeCount(handler.context, badgeCount)
        }

        // Add to shown messages storage
        handler.shownMessages[message.messageId] = 2

        // Wake up device for 10min
        if (message.wakeScreen) {
            val wakeConfig = handler.config
            val powerManager = wakeConfig.context.getSystemService(Context.POWER_SERVICE) as PowerManager
            val lock = powerManager.newWakeLock(805306496, wakeConfig.wakeLockTag)
            lock.acquire(600000L)
            lock.release()
        }

        // Track remaining notification interactions
        handler.interactionTracker.stats[message.messageId] =
                InteractionStats(
                    message.messageId,
                    TimeSpan(System.currentTimeMillis(), TimeUnit.MILLISECONDS)
                )

        // Report notification as successfully shown
        handler.statusReporter.report(message, NotificationStatus.PUBLISHED)
    }
}
