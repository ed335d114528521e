/*
 * Tracks one upstream message in a MessageStore together with its current and pending states and
 * per-tag counters. Each mutator that emits hands the record back to store.emitStoredMessage, and
 * markFinished detaches the record from the store's tracking.
 */
package app.messaging2

import app.appinfo.TimeSpan
import co.brimevio.plus.messaging.MessageStore
import co.brimevio.plus.messaging.SendPriority
import co.brimevio.plus.messaging.UpstreamMessage
import co.brimevio.plus.messaging.UpstreamMessageState

/**
 * Contains information about a tracked upstream message
 */
class UpstreamMessageRecord(
        val store: MessageStore,
        val messageId: String,
        val message: UpstreamMessage,
        val sendPriority: SendPriority,
        val persistent: Boolean,
        val attemptCount: Int,
        val tag: String,
        val time: TimeSpan,
        initialMessageState: UpstreamMessageState,
        tagCounts: Map<String, Int>?,
        val topic: String,
        pendingState: UpstreamMessageState
) {
    var currentState: UpstreamMessageState = initialMessageState
    var pendingState: UpstreamMessageState = pendingState
        set(value) {
            field = value
        }
    /**
     * Copied into a fresh mutable map so increments never change the caller's map; null starts
     * empty.
     */
    val tagCounts = tagCounts?.toMutableMap() ?: mutableMapOf()

    fun incrementTagCount(tag: String) {
        // A tag seen for the first time goes from absent to 1.
        tagCounts[tag] = (tagCounts[tag] ?: 0) + 1
        store.emitStoredMessage(this, false)
    }

    fun setState(state: UpstreamMessageState, emitMessage: Boolean = true) {
        currentState = state
        // Passing emitMessage false updates the state without notifying the store.
        if (emitMessage) store.emitStoredMessage(this, false)
    }

    fun setPendingState(state: UpstreamMessageState, emitMessage: Boolean = true) {
        pendingState = state
        if (emitMessage) store.emitStoredMessage(this, false)
    }

    /**
     * Should be called when the status of this message is resolved.
     */
    fun markFinished() {
        store.pendingRemovals.add(messageId)
        store.trackedIds.remove(messageId)
        store.messageRelay.accept(SendOutcome.Acked(messageId))
        // Decrements the per-type count; a missing entry counts as 1, so it becomes 0 rather than
        // -1.
        store.counts[message.type] = (store.counts[this.message.type] ?: 1) - 1
    }
}
