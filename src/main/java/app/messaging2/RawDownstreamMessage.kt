/*
 * Holds an undecoded server message; toString shows only id and type, never rawData.
 */
package app.messaging2

/**
 * Message received from the server
 */
class RawDownstreamMessage(
        val type: Int,
        val rawData: Any,
        val messageId: String?
) {
    override fun toString(): String {
        return "RawDownstreamMessage[Id=$messageId Type=$type]"
    }
}
