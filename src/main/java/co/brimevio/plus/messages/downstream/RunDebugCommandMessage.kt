/*
 * Parses debug-command messages of type 13. The command id is required, and params must be a list
 * of strings.
 */
package co.brimevio.plus.messages.downstream

import app.messaging2.MessageTypeAdapter
import com.squareup.moshi.Moshi

/**
 * A debug command to run ("command") with its parameters ("params").
 */
class RunDebugCommandMessage(val commandId: String, val params: List<String>) {
    class Parser : MessageTypeAdapter<RunDebugCommandMessage>(13, { RunDebugCommandMessageJsonAdapter(it) })
}

class RunDebugCommandMessageJsonAdapter(moshi: Moshi) : DownstreamJsonAdapter<RunDebugCommandMessage>(moshi) {
    /**
     * A missing params key gives an empty list; a non-string element throws JsonDataException.
     */
    override fun fromMap(json: Map<*, *>) = RunDebugCommandMessage(json.req("command"), json.strings("params"))

    override fun toMap(value: RunDebugCommandMessage) = mapOf("command" to value.commandId, "params" to value.params)
}
