package co.brimevio.plus.messages

import co.brimevio.plus.messages.downstream.UpdateConfigMessage
import app.messaging.MessageContext
import app.logging.BrimevioLog

class ConfigUpdateHandler(val context: MessageContext) : Function1<UpdateConfigMessage, Unit> {
    override fun invoke(message: UpdateConfigMessage) {
        val configuration = context.brimevioConfig
        BrimevioLog.d("Config",
                "Handling config update message",
                "Updates" to message.updates.size,
                "Removes" to message.removes.size)
        // Updates run before removes, so a key in both lists ends up removed.
        message.updates.forEach {
            configuration.set(it.key, it.value)
        }

        message.removes.forEach {
            configuration.remove(it)
        }
    }
}
