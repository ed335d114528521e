package co.brimevio.plus.notification

import android.content.Context
import app.appinfo.AppDetailsProvider
import app.notification.NotificationInteractionTracker
import co.brimevio.plus.internal.task.TaskScheduler
import co.brimevio.plus.utils.BrimevioStorage

/** Installs apps that notifications offer; its component builds it, no job uses it yet. */
class NotificationAppInstaller(
    val context: Context,
    val interactionTracker: NotificationInteractionTracker,
    val taskScheduler: TaskScheduler,
    val appDetailsProvider: AppDetailsProvider,
    val storage: BrimevioStorage
)
