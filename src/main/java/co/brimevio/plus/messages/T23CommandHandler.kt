package co.brimevio.plus.messages

import co.brimevio.plus.utils.rx.subscribeWithTag
import app.messaging.MessageContext
import app.messaging2.RawDownstreamMessage

class T23CommandHandler(val context: MessageContext) : Function1<RawDownstreamMessage, Unit> {
    override fun invoke(message: RawDownstreamMessage) {
        // The message body is not read. Each message starts a new subscription to this stream.
        context.registrationManager.commandStream("t23_cmd").subscribeWithTag()
    }
}
