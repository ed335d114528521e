package app.dispatch2

import app.brimevio.callbacks.TopicSubscribeFunction
import app.callbacks.TopicTask
import app.messaging2.CourierRegistry
import co.brimevio.plus.messages.upstream.TopicStatusMessage
import co.brimevio.plus.messaging.PostOffice
import co.brimevio.plus.utils.BrimevioStorage
import io.reactivex.Completable

/**
 * The topic manager: subscribes the device to topics on every courier, keeps the topics it is
 * subscribed to, and tells the server of them after each change.
 */
class TopicSubscriber(
    val courierRegistry: CourierRegistry,
    val postOffice: PostOffice,
    val settings: BrimevioSettings,
    val storage: BrimevioStorage
) {
    /** The topics the device is subscribed to, by their actual names. */
    val topics: Set<String> get() = storage.preferences.getStringSet(TOPICS_KEY, emptySet())!!.toSortedSet()

    /** With [addSuffix], the topic's actual name carries the app id, so apps that share a Firebase project don't mix. */
    fun subscribe(topic: String, addSuffix: Boolean = true): Completable {
        val topicActualName = actualName(topic, addSuffix)
        return Completable.merge(courierRegistry.getCouriers().map { it.subscribeTopic(topicActualName) })
            .doOnComplete(TopicSubscribeFunction(topicActualName, 1))
            .doOnComplete { update { it + topicActualName } }
    }

    fun unsubscribe(topic: String, addSuffix: Boolean = true): Completable {
        val topicActualName = actualName(topic, addSuffix)
        return Completable.merge(courierRegistry.getCouriers().map { it.unsubscribeTopic(topicActualName) })
            .doOnComplete(TopicTask(topicActualName, 0))
            .doOnComplete { update { it - topicActualName } }
    }

    private fun actualName(topic: String, addSuffix: Boolean) = if (addSuffix) "${topic}_${settings.appId}" else topic

    @Synchronized
    private fun update(change: (Set<String>) -> Set<String>) {
        val topics = change(this.topics)
        storage.preferences.edit().putStringSet(TOPICS_KEY, topics).apply()
        postOffice.sendMessage(TopicStatusMessage(topics.toList()))
    }

    companion object {
        private const val TOPICS_KEY = "subscribed_topics"
    }
}
