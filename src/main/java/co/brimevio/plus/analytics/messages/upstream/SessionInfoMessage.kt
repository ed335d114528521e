/*
 * Serializes an ended session into one JSON object: its id, a flow array with one object per
 * activity, then the app version name and code.
 */
package co.brimevio.plus.analytics.messages.upstream

import co.brimevio.plus.analytics.session.SessionActivity
import co.brimevio.plus.messaging.UpstreamMessage
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** An ended session: its id, the app's version and each activity reached, with its time. */
class SessionInfoMessage(
    val sessionId: String,
    val sessionFlow: List<SessionActivity>,
    val appVersion: String?,
    val appVersionCode: Long?
) : UpstreamMessage(25) {
    override fun toJson(moshi: Moshi, writer: JsonWriter) {
        writer.beginObject()
        writer.name("session_id").value(sessionId)
        writer.name("flow").beginArray()
        // Activities are written in list order, and an empty list yields an empty flow array.
        for (activity in sessionFlow) {
            writer.beginObject()
            writer.name("name").value(activity.name)
            writer.name("start_time").value(activity.startTime)
            // Start time and duration are written as stored, with no conversion.
            writer.name("duration").value(activity.duration)
            writer.name("src_notif").value(activity.sourceNotifMessageId)
            writer.endObject()
        }
        writer.endArray()
        writer.name("app_version").value(appVersion)
        writer.name("av_code").value(appVersionCode)
        writer.endObject()
    }
}
