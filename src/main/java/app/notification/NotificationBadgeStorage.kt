package app.notification

import app.appinfo.AppDetailsProvider
import co.brimevio.plus.utils.BrimevioStorage

/**
 * The launcher badge's count, and the scheduled notifications (wrapper id to message id) whose
 * alarms are set.
 */
class NotificationBadgeStorage(val appDetailsProvider: AppDetailsProvider, storage: BrimevioStorage) {
    private val preferences = storage.preferences

    var badgeCount: Int
        get() = preferences.getInt("notification_badge_count", 0)
        set(value) = preferences.edit().putInt("notification_badge_count", value).apply()

    val storedMap: BrimevioStorage.StoredMap<String> =
        storage.createStoredMap("scheduled_notifications", String::class.java, null, null)
}
