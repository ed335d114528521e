/*
 * Parses the server's reply to a registration, message type 10, through
 * RegistrationResponseMessageJsonAdapter. The adapter maps the status text onto Status and takes
 * token and error as optional strings.
 */
package co.brimevio.plus.messages.downstream

import app.messaging2.MessageTypeAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi

/**
 * The server's answer to a registration: its status, the token it registered and, on failure, why.
 */
class RegistrationResponseMessage(val status: Status, val token: String?, val errorMessage: String?) {
    enum class Status { SUCCESS, FAIL, UNKNOWN }

    class Parser : MessageTypeAdapter<RegistrationResponseMessage>(10, { RegistrationResponseMessageJsonAdapter(it) })
}

class RegistrationResponseMessageJsonAdapter(moshi: Moshi) : DownstreamJsonAdapter<RegistrationResponseMessage>(moshi) {
    override fun fromMap(json: Map<*, *>): RegistrationResponseMessage {
        // Matching ignores case, so "SUCCESS" and "Success" both give SUCCESS. Any other text
        // gives UNKNOWN, while a missing or non-string status throws.
        val status = when (json.req<String>("status").lowercase()) {
            "success" -> RegistrationResponseMessage.Status.SUCCESS
            "fail" -> RegistrationResponseMessage.Status.FAIL
            else -> RegistrationResponseMessage.Status.UNKNOWN
        }
        return RegistrationResponseMessage(status, json.opt("token"), json.opt("error"))
    }

    override fun toMap(value: RegistrationResponseMessage) =
            mapOf("status" to value.status.name.lowercase(), "token" to value.token, "error" to value.errorMessage)
}
