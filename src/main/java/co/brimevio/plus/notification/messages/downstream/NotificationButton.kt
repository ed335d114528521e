/*
 * Holds a notification button and converts it to and from JSON under btn_ keys, handing the nested
 * action to Moshi's NotificationAction adapter.
 */
package co.brimevio.plus.notification.messages.downstream

import app.action.NotificationAction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** A button of a notification: its id, text, optional icon name and what it does. */
class NotificationButton(
    val id: String,
    val text: String?,
    val icon: String?,
    val action: NotificationAction?
)

class NotificationButtonJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationButton>() {
    private val actionAdapter = moshi.adapter(NotificationAction::class.java)

    override fun fromJson(reader: JsonReader): NotificationButton? =
        (reader.readJsonValue() as? Map<*, *>)?.let { fromJsonValue(it) }

    /**
     * Public so a caller holding an already parsed map can build a button without a reader; btn_id
     * must be a string or the cast throws, and a missing btn_action gives a null action.
     */
    fun fromJsonValue(map: Map<*, *>) = NotificationButton(
        map["btn_id"] as String,
        map["btn_content"] as String?,
        map["btn_icon"] as String?,
        map["btn_action"]?.let { actionAdapter.fromJsonValue(it) }
    )

    override fun toJson(writer: JsonWriter, value: NotificationButton?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("btn_id").value(value.id)
        writer.name("btn_content").value(value.text)
        writer.name("btn_icon").value(value.icon)
        // The key must be written before the action adapter writes its value, a null action
        // included.
        writer.name("btn_action")
        actionAdapter.toJson(writer, value.action)
        writer.endObject()
    }
}
