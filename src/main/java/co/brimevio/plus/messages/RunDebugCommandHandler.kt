package co.brimevio.plus.messages

import co.brimevio.plus.internal.DebugCommandTask
import co.brimevio.plus.messages.downstream.RunDebugCommandMessage
import utils.BundleKeys

object RunDebugCommandHandler : Function1<RunDebugCommandMessage, Unit> {
    override fun invoke(message: RunDebugCommandMessage) {
        // A fresh task is built for each message, since this object holds no state.
        BundleKeys.executeTask(DebugCommandTask(message))
    }
}
