/*
 * Reads the whole JSON object into a map first, then builds the message key by key, passing
 * buttons and action to their own adapters; toJson writes the same keys that fromMap reads.
 * Several keys differ from the property names: id is wrapper_id, url is icon, imageUrl is image,
 * smallIcon is notif_icon.
 */
package co.brimevio.plus.notification.messages.downstream

import app.action.NotificationAction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

/**
 * The notification message's JSON: snake_case keys, the scheduled time in epoch milliseconds.
 */
class NotificationMessageJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationMessage>() {
    /**
     * Built directly rather than through moshi so its public fromJsonValue can be called on
     * already parsed button maps.
     */
    private val buttonAdapter = NotificationButtonJsonAdapter(moshi)
    private val actionAdapter = moshi.adapter(NotificationAction::class.java)

    override fun fromJson(reader: JsonReader): NotificationMessage? {
        // A top-level array, string or null is rejected here with the reader's path instead of
        // returning null.
        val map = reader.readJsonValue() as? Map<*, *> ?: throw JsonDataException("Expected a JSON object at ${reader.path}")
        return try {
            fromMap(map)
        } catch (e: ClassCastException) {
            throw JsonDataException("A notification message value has the wrong type: ${e.message}")
        }
    }

    private fun fromMap(map: Map<*, *>): NotificationMessage {
        fun string(key: String) = map[key] as String?
        fun int(key: String) = (map[key] as Number?)?.toInt()
        // An absent key and an explicit JSON null both read as null and give the defaults:
        // auto_cancel true, permanent false, priority 3, wake_screen false, no buttons. Numbers
        // arrive as Double and toInt truncates, so a priority of 2.9 becomes 2; scheduled_time
        // 60000 gives a Date one minute after the epoch.
        return NotificationMessage(
            messageId = string("message_id") ?: throw JsonDataException("Required value 'message_id' missing"),
            id = string("wrapper_id"),
            tag = string("tag"),
            title = string("title"),
            content = string("content"),
            bigTitle = string("big_title"),
            bigContent = string("big_content"),
            summary = string("summary"),
            imageUrl = string("image"),
            url = string("icon"),
            smallIcon = string("notif_icon"),
            ticker = string("ticker"),
            autoCancel = map["auto_cancel"] as Boolean? ?: true,
            permanent = map["permanent"] as Boolean? ?: false,
            channelId = string("notif_channel_id"),
            ledColor = int("led_color"),
            soundUrl = string("sound_url"),
            badgeCount = int("badge_count"),
            priority = int("priority") ?: 3,
            wakeScreen = map["wake_screen"] as Boolean? ?: false,
            buttons = (map["buttons"] as List<*>?)?.map { buttonAdapter.fromJsonValue(it as Map<*, *>) } ?: emptyList(),
            action = map["action"]?.let { actionAdapter.fromJsonValue(it) },
            scheduledTime = (map["scheduled_time"] as Number?)?.let { Date(it.toLong()) }
        )
    }

    /**
     * Every key is written whether null or not, and buttons is always an array, empty when there
     * are none; whether null values appear depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: NotificationMessage?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("message_id").value(value.messageId)
        writer.name("wrapper_id").value(value.id)
        writer.name("tag").value(value.tag)
        writer.name("title").value(value.title)
        writer.name("content").value(value.content)
        writer.name("big_title").value(value.bigTitle)
        writer.name("big_content").value(value.bigContent)
        writer.name("summary").value(value.summary)
        writer.name("image").value(value.imageUrl)
        writer.name("icon").value(value.url)
        writer.name("notif_icon").value(value.smallIcon)
        writer.name("ticker").value(value.ticker)
        writer.name("auto_cancel").value(value.autoCancel)
        writer.name("permanent").value(value.permanent)
        writer.name("notif_channel_id").value(value.channelId)
        writer.name("led_color").value(value.ledColor)
        writer.name("sound_url").value(value.soundUrl)
        writer.name("badge_count").value(value.badgeCount)
        writer.name("priority").value(value.priority)
        writer.name("wake_screen").value(value.wakeScreen)
        writer.name("buttons").beginArray()
        value.buttons.forEach { buttonAdapter.toJson(writer, it) }
        writer.endArray()
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.name("scheduled_time").value(value.scheduledTime?.time)
        writer.endObject()
    }
}
