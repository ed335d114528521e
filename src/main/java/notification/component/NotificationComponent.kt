package notification.component

import app.notification.DownloadHandler
import app.notification.NotificationBadgeStorage
import app.notification.NotificationController
import app.notification.NotificationSender
import app.store.JsonStore
import app.worker.AppComponent
import app.worker.BrimevioMoshi
import co.brimevio.plus.BrimevioLifecycle
import co.brimevio.plus.notification.NotificationActionService
import co.brimevio.plus.notification.NotificationAppInstaller
import co.brimevio.plus.notification.tasks.NotificationBuildTask
import co.brimevio.plus.notification.ui.PopupDialogActivity
import co.brimevio.plus.notification.ui.WebViewActivity

/** The notification module's component, registered in ComponentRegistry when the SDK starts. */
interface NotificationComponent : AppComponent {
    fun createMessagingHelper(): JsonStore
    fun injectPopupDialog(popupDialogActivity: PopupDialogActivity)
    fun getNotificationController(): NotificationController
    fun injectNotificationBuildTask(notificationBuildTask: NotificationBuildTask)
    fun getNotificationBuilder(): NotificationSender
    fun createDownloadHandler(): DownloadHandler
    fun getNotificationCache(): NotificationBadgeStorage
    fun createAppInstaller(): NotificationAppInstaller
    fun getMoshi(): BrimevioMoshi
    fun getLifecycle(): BrimevioLifecycle
    fun injectWebViewActivity(webViewActivity: WebViewActivity)
    fun injectNotificationActionService(notificationActionService: NotificationActionService)
}
