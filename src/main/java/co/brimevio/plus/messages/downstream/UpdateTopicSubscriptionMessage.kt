/*
 * Parses topic-change messages of type 12 with UpdateTopicSubscriptionMessageJsonAdapter and
 * writes them back under the same two keys.
 */
package co.brimevio.plus.messages.downstream

import app.messaging2.MessageTypeAdapter
import com.squareup.moshi.Moshi

/**
 * Topics to subscribe to ("subscribe") and to unsubscribe from ("unsubscribe").
 */
class UpdateTopicSubscriptionMessage(val subscriptions: List<String>, val unsubscriptions: List<String>) {
    class Parser : MessageTypeAdapter<UpdateTopicSubscriptionMessage>(12, { UpdateTopicSubscriptionMessageJsonAdapter(it) })
}

class UpdateTopicSubscriptionMessageJsonAdapter(moshi: Moshi) : DownstreamJsonAdapter<UpdateTopicSubscriptionMessage>(moshi) {
    /**
     * Both keys are optional, and a missing list becomes empty, so a message with neither key
     * yields two empty lists. Any non-string element throws JsonDataException.
     */
    override fun fromMap(json: Map<*, *>) = UpdateTopicSubscriptionMessage(json.strings("subscribe"), json.strings("unsubscribe"))

    override fun toMap(value: UpdateTopicSubscriptionMessage) =
            mapOf("subscribe" to value.subscriptions, "unsubscribe" to value.unsubscriptions)
}
