/*
 * Two results of a send: the message was stored as a record, or it was acknowledged by its message
 * ID.
 */
package app.messaging2

sealed class SendOutcome {
    class Stored(
        val storedMessage: UpstreamMessageRecord
    ): SendOutcome()
    class Acked(
        val messageId: String
    ): SendOutcome()
}
