/*
 * Keeps upstream message records in memory and mirrors them as JSON in private SharedPreferences,
 * one entry per message id. Construction first restores every stored entry into a record, filling
 * the type counts and tracked ids. It then subscribes to messageRelay, so that Stored outcomes are
 * written and Acked outcomes removed in batches once activity pauses. addMessage and
 * emitStoredMessage feed that relay. Additions and removals wait in addedMessages and
 * pendingRemovals until getAllMessages folds them into the list it returns.
 */
package co.brimevio.plus.messaging

import android.content.Context
import app.logging.BrimevioLog
import app.messaging2.ObjectUpstreamMessage
import app.messaging2.SendOutcome
import app.messaging2.UpstreamMessageRecord
import app.worker.AppSchedulers
import app.worker.ConfigStore
import app.worker.BrimevioMoshi
import co.brimevio.plus.utils.rx.PublishRelay
import co.brimevio.plus.utils.rx.subscribeSafely
import java.util.concurrent.TimeUnit

/**
 * Persists upstream message records to the "brimevio_message_store" preferences, keyed by message id,
 * and merges pending additions and removals into the in-memory list.
 */
class MessageStore(private val moshi: BrimevioMoshi, private val brimevioConfig: ConfigStore, context: Context) {
    private val preferences =
        context.getSharedPreferences("brimevio_message_store", Context.MODE_PRIVATE)

    private val persistedWrapperAdapter = lazy {
        PersistedUpstreamMessageWrapperJsonAdapter(moshi.moshi)
    }

    private val messageAdapter = moshi.moshi.adapter(UpstreamMessage::class.java)

    val messageRelay = PublishRelay<SendOutcome>()

    /**
     * This holds the count of messages per type, both restored and added. It and trackedIds are
     * declared before the init blocks, which already fill them.
     */
    val counts = LinkedHashMap<Int, Int>()
    private var messages: List<UpstreamMessageRecord> = emptyList()
    private var addedMessages = ArrayList<UpstreamMessageRecord>()
    var pendingRemovals = LinkedHashSet<String>()
    val trackedIds = LinkedHashSet<String>()

    init {
        // The messages that an earlier run left in the store come back, each with its stored JSON
        // as the payload of an ObjectUpstreamMessage.
        messages = preferences.all.values.mapNotNull { json ->
            try {
                // A null wrapper skips the entry. A value that is not a String, or JSON the
                // adapter cannot read, throws, is logged below and is skipped as well.
                val wrapper = persistedWrapperAdapter.value.fromJson(json as String) ?: return@mapNotNull null
                trackedIds.add(wrapper.messageId)
                incrementCount(wrapper.messageType)
                UpstreamMessageRecord(this, wrapper.messageId,
                    ObjectUpstreamMessage(wrapper.messageType, wrapper.messageId, wrapper.messageTime, wrapper.messageData),
                    wrapper.sendPriority, true, wrapper.attemptCount, wrapper.tag, wrapper.time,
                    wrapper.currentState, wrapper.tagCounts, wrapper.topic, wrapper.pendingState)
            } catch (e: Exception) {
                BrimevioLog.error("Messaging", e)
                null
            }
        }
    }

    init {
        // Changes are collected here and written to the preferences in batches
        val changes = ArrayList<SendOutcome>()
        // doOnNext collects every outcome before debounce drops all but the last, so the
        // subscriber still writes the whole batch. Example: three outcomes within 300 ms give one
        // write of 3 changes about 1000 ms after the third.
        messageRelay
            .observeOn(AppSchedulers.computation)
            .doOnNext { synchronized(changes) { changes.add(it) } }
            .debounce(1000, TimeUnit.MILLISECONDS, AppSchedulers.computation)
            .subscribeSafely { synchronized(changes) {
                if (changes.isNotEmpty()) {
                    BrimevioLog.logger.trace("Messaging", "Persisting ${changes.size} changes in message store")

                    val editor = preferences.edit()
                    changes.forEach {
                        if (it is SendOutcome.Stored) {
                            // A message that converts to null is stored with an empty map as its
                            // data.
                            val messageJson = messageAdapter.toJsonValue(it.storedMessage.message) ?: emptyMap<String, Any>()
                            val wrapper = PersistedUpstreamMessageWrapper(
                                it.storedMessage.message.type,
                                it.storedMessage.message.messageId,
                                it.storedMessage.sendPriority,
                                messageJson,
                                it.storedMessage.attemptCount,
                                it.storedMessage.tag,
                                it.storedMessage.topic,
                                it.storedMessage.time,
                                it.storedMessage.currentState,
                                it.storedMessage.pendingState,
                                it.storedMessage.tagCounts,
                                it.storedMessage.message.time
                            )

                            val wrapperJson = persistedWrapperAdapter.value.toJson(wrapper)

                            editor.putString(
                                it.storedMessage.messageId,
                                wrapperJson
                            ).apply()
                        } else if (it is SendOutcome.Acked) {
                            // This removes the entry under the same message id key that Stored
                            // outcomes are written to.
                            editor.remove(it.messageId)
                        }
                    }

                    editor.apply()
                    // The list is cleared inside the same lock, so outcomes arriving during the
                    // write wait for the next batch.
                    changes.clear()
                }
            } }
    }

    fun incrementCount(type: Int) {
        counts[type] = (counts[type] ?: 0) + 1
    }

    /** Takes a new message into the store and tracks it until it is finished. */
    fun addMessage(storedMessage: UpstreamMessageRecord) {
        addedMessages.add(storedMessage)
        trackedIds.add(storedMessage.messageId)
        incrementCount(storedMessage.message.type)
        emitStoredMessage(storedMessage, true)
    }

    /**
     * A new record is always emitted; an existing one is emitted only while its id is in
     * trackedIds.
     */
    fun emitStoredMessage(storedMessage: UpstreamMessageRecord, isNew: Boolean) {
        if (isNew || trackedIds.contains(storedMessage.messageId)) {
            val stored = SendOutcome.Stored(storedMessage)
            messageRelay.accept(stored)
        }
    }

    /** Merges pending additions and removals into the message list and returns it. */
    fun getAllMessages(): List<UpstreamMessageRecord> {
        // Example: messages [A, B], added [C] and pendingRemovals {B} give [C, A]. Both pending
        // collections are replaced with empty ones, and the result becomes the new base list.
        var result = messages
        if (addedMessages.isNotEmpty()) {
            result = addedMessages + result
            addedMessages = ArrayList()
        }
        if (pendingRemovals.isNotEmpty()) {
            result = result.filter { !pendingRemovals.contains(it.messageId) }
            pendingRemovals = LinkedHashSet()
        }
        messages = result
        return result
    }

}
