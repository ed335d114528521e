package co.brimevio.plus.notification.messages.downstream

import app.action.NotificationAction
import app.messaging2.MessageTypeAdapter
import java.util.Date

/**
 * A notification sent to the device. [id] is the wrapper id of a scheduled one, [tag] when not
 * blank names the notification (its id on the shade), [url] is the large icon's URL;
 * [priority] runs from 0 (min) to 4 (max).
 */
class NotificationMessage(
    val messageId: String,
    @JvmField val id: String? = null,
    val tag: String? = null,
    val title: String? = null,
    val content: String? = null,
    val bigTitle: String? = null,
    val bigContent: String? = null,
    val summary: String? = null,
    val imageUrl: String? = null,
    @JvmField val url: String? = null,
    val smallIcon: String? = null,
    val ticker: String? = null,
    val autoCancel: Boolean = true,
    val permanent: Boolean = false,
    val channelId: String? = null,
    val ledColor: Int? = null,
    val soundUrl: String? = null,
    val badgeCount: Int? = null,
    val priority: Int = 3,
    val wakeScreen: Boolean = false,
    val buttons: List<NotificationButton> = emptyList(),
    val action: NotificationAction? = null,
    @JvmField val scheduledTime: Date? = null
) {
    /** The downstream type of notification messages, read by [NotificationMessageJsonAdapter]. */
    class Parser : MessageTypeAdapter<NotificationMessage>(1, { NotificationMessageJsonAdapter(it) })
}
