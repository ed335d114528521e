package co.brimevio.plus.notification.messages.upstream

import co.brimevio.plus.messaging.UpstreamMessage
import co.brimevio.plus.notification.NotificationErrorType
import co.brimevio.plus.notification.NotificationBuildStep
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A notification's build status for the server: its status code, the attempts of the steps that
 * failed ([reasons]), the other errors, the steps given up on after their last attempt
 * ([succeeded]), and a random nonce.
 */
class NotificationReportMessage(
    val originalMessageId: String,
    val status: Int,
    val reasons: Map<NotificationBuildStep, Int>?,
    val errors: Map<NotificationErrorType, Int>?,
    val succeeded: List<NotificationBuildStep>?,
    val nonce: String
) : UpstreamMessage(TYPE) {

    override fun toJson(moshi: Moshi, writer: JsonWriter) {
        writer.beginObject()
        writer.name("orig_msg_id").value(originalMessageId)
        writer.name("status").value(status.toLong())
        reasons?.let { map -> writer.name("build_errs"); writeCounts(writer, map.mapKeys { it.key.name }) }
        errors?.let { map -> writer.name("errs"); writeCounts(writer, map.mapKeys { it.key.name }) }
        succeeded?.let { steps ->
            writer.name("skipped").beginArray()
            steps.forEach { writer.value(it.name) }
            writer.endArray()
        }
        writer.name("nonce").value(nonce)
        writer.endObject()
    }

    private fun writeCounts(writer: JsonWriter, counts: Map<String, Int>) {
        writer.beginObject()
        counts.forEach { (key, count) -> writer.name(key).value(count.toLong()) }
        writer.endObject()
    }

    companion object {
        const val TYPE = 1
    }
}

/** A user's action on a shown notification: "clicked" or "dismissed", with the button if any. */
class NotificationInteractionMessage(
    val originalMessageId: String,
    val action: String,
    val buttonId: String?,
    val publishTime: Long?
) : UpstreamMessage(TYPE) {

    override fun toJson(moshi: Moshi, writer: JsonWriter) {
        writer.beginObject()
        writer.name("orig_msg_id").value(originalMessageId)
        writer.name("response_action").value(action)
        writer.name("btn_id").value(buttonId)
        writer.name("publish_time").value(publishTime)
        writer.endObject()
    }

    companion object {
        const val TYPE = 2
    }
}
