package co.brimevio.plus.notification.tasks

import app.notification.NotificationController
import app.notification.NotificationErrorTracker
import app.notification.NotificationStatusReporter
import app.worker.BrimevioMoshi

/** Builds a notification as a task; its component injects these, no job schedules it yet. */
class NotificationBuildTask {
    lateinit var notificationController: NotificationController
    lateinit var notificationErrorHandler: NotificationErrorTracker
    lateinit var notificationStatusReporter: NotificationStatusReporter
    lateinit var moshi: BrimevioMoshi
}
