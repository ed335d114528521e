package co.brimevio.plus.messages

import co.brimevio.plus.messages.downstream.UpdateTopicSubscriptionMessage
import co.brimevio.plus.utils.rx.subscribeWithTag
import app.messaging.MessageContext
import io.reactivex.Completable
import app.logging.BrimevioLog

class TopicSubscriptionHandler(val context: MessageContext) : Function1<UpdateTopicSubscriptionMessage, Unit> {
    override fun invoke(message: UpdateTopicSubscriptionMessage) {
        val topicController = context.topicController
        BrimevioLog.d("Topic", "Handling topic subscription message." +
                " Will subscribe to ${message.subscriptions.size}" +
                " and unsubscribe from ${message.unsubscriptions.size} topics")

        // Empty lists give a Completable that completes at once, so a message with only
        // unsubscriptions still works.
        val subscribe = Completable.merge(message.subscriptions.map { topicController.topicManager.subscribe(it, false) })
        val unsubscribe = Completable.merge(message.unsubscriptions.map { topicController.topicManager.unsubscribe(it, false) })

        // Both sides run together and are not awaited. An error in one merged call ends the merged
        // result.
        Completable.merge(listOf(subscribe, unsubscribe)).subscribeWithTag("Topic")
    }
}
