package co.brimevio.plus.analytics.messages.upstream

import co.brimevio.plus.analytics.goal.GoalType
import co.brimevio.plus.messaging.UpstreamMessage
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A defined goal was reached in the session [sessionId]: the values its view goals had, the view
 * goals whose view was not found, and the activity and fragment funnels at that moment.
 */
class GoalReachedMessage(
    val sessionId: String,
    val goalType: GoalType,
    val name: String,
    val viewGoals: Map<String, String?>,
    val viewGoalsWithError: List<String>,
    val activityFunnel: List<String>,
    val fragmentFunnel: List<String>
) : UpstreamMessage(26) {
    override fun toJson(moshi: Moshi, writer: JsonWriter) {
        writer.beginObject()
        writer.name("session_id").value(sessionId)
        writer.name("type").value(goalType.value)
        writer.name("name").value(name)
        writer.name("view_goals")
        moshi.adapter(Map::class.java).toJson(writer, viewGoals)
        writer.name("view_goals_with_error")
        moshi.adapter(List::class.java).toJson(writer, viewGoalsWithError)
        writer.name("activity_funnel")
        moshi.adapter(List::class.java).toJson(writer, activityFunnel)
        writer.name("fragment_funnel")
        moshi.adapter(List::class.java).toJson(writer, fragmentFunnel)
        writer.endObject()
    }
}
