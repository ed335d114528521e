/*
 * Groups the objects a NotificationBuilder needs, apart from the message itself, so they can be
 * passed around together.
 */
package app.notification

import android.content.Context
import app.worker.BrimevioMoshi
import app.worker.ConfigStore
import co.brimevio.plus.utils.FileDownloader

class NotificationDependencies(
        val context: Context,
        val notificationSettings: NotificationSettings,
        val errorHandler: NotificationErrorTracker,
        val fileDownloader: FileDownloader,
        val brimevioConfig: ConfigStore,
        val moshi: BrimevioMoshi
)
