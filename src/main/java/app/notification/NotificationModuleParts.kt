package app.notification

import android.content.Context
import app.worker.BrimevioMoshi
import co.brimevio.plus.messaging.PostOffice
import co.brimevio.plus.utils.FileDownloader

/*
 * Parts of the notification module that its component builds and hands out, but that no job of
 * the tree uses yet: they hold what the component gives them.
 */

/** Downloads for the notification controller. */
class DownloadHandler(val controller: NotificationController, val downloader: FileDownloader, val settings: NotificationSettings)

/** Notifications sent from this device to other users. */
class NotificationSender(
    val context: Context,
    val settings: NotificationSettings,
    val postOffice: PostOffice,
    val appContext: Context,
    val moshi: BrimevioMoshi
)
