package co.brimevio.plus.messages

import app.appinfo.AppDetailsProvider
import co.brimevio.plus.messages.upstream.CheckHiddenAppUpstreamMessage
import app.messaging.MessageContext
import app.messaging2.RawDownstreamMessage

class HiddenAppCheckHandler(val context: MessageContext) : Function1<RawDownstreamMessage, Unit> {
    /**
     * The message body is not read. Every such message sends back the current hidden state.
     */
    override fun invoke(message: RawDownstreamMessage) {
        context.postOffice.sendMessage(
                CheckHiddenAppUpstreamMessage(
                        AppDetailsProvider.isCurrentAppHidden(context.appContext)
                )
        )
    }
}
