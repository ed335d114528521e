/*
 * Keeps per-message interaction stats in persisted storage for seven days. NotificationShower
 * writes them when a notification is shown, and getInteractionStats reads them back by message id.
 */
package app.notification

import co.brimevio.plus.messaging.PostOffice
import co.brimevio.plus.notification.InteractionStats
import co.brimevio.plus.notification.NotificationInteractionException
import co.brimevio.plus.utils.BrimevioStorage
import androidx.activity.q_2
import app.logging.BrimevioLog

/**
 * Stores remaining data that is needed for interaction tracking
 */
class NotificationInteractionTracker(
    val postOffice: PostOffice,
    val settings: NotificationSettings,
    brimevioStorage: BrimevioStorage,
    val storage: NotificationBadgeStorage
) {


    val stats: BrimevioStorage.StoredMap<InteractionStats> =
            brimevioStorage.createStoredMap(
                name = "notification_interactions",
                valueClazz = InteractionStats::class.java,
                valueAdapter = InteractionStats.Adapter(),
                defaultTtl = defaultTtl
            )


    fun getInteractionStats(messageId: String): InteractionStats? {
        val stats = stats[messageId]

        // A missing entry, whether never stored or expired after the TTL, is logged as an error,
        // but null is still returned for the caller to handle.
        if (stats == null) {
            BrimevioLog.logger.error("Notification", "Notification Action",
                NotificationInteractionException(),
                "Message Id" to messageId)
        }

        return stats
    }

    companion object {
        val defaultTtl = q_2.ofDays(7L)
    }
}
