package app.store

import app.notification.NotificationController
import app.notification.NotificationStatusReporter
import co.brimevio.plus.messaging.PostOffice

/** What the notification module's message handlers work with. */
class JsonStore(
    val postOffice: PostOffice,
    val notificationController: NotificationController,
    val notificationStatusReporter: NotificationStatusReporter
)
