package co.brimevio.plus.messages

import app.brimevio.BrimevioComponent
import app.logging.BrimevioLog
import app.context.AppComponent
import app.worker.ComponentRegistry
import co.brimevio.plus.messages.downstream.RegistrationResponseMessage
import co.brimevio.plus.messages.downstream.RunDebugCommandMessage
import co.brimevio.plus.messages.downstream.UpdateConfigMessage
import co.brimevio.plus.messages.downstream.UpdateTopicSubscriptionMessage
import co.brimevio.plus.sentry.messages.SentryConfigApplier
import co.brimevio.plus.sentry.messages.downstream.SentryConfigMessage
import core.DebugCommands

/**
 * The post office's downstream type table: the message type each handler takes, with its parser.
 */
object MessageHandlers {
    /** Type of the hidden-app check, which has no body to parse. */
    const val HIDDEN_APP_CHECK = 29

    /** Type of the t23 command, which has no body to parse. */
    const val T23_COMMAND = 23

    fun register(core: BrimevioComponent) {
        val postOffice = core.postOffice
        val context = core.advertisingProvider
        postOffice.mailBox(UpdateConfigMessage.Parser(), null, ConfigUpdateHandler(context))
        postOffice.mailBox(UpdateTopicSubscriptionMessage.Parser(), null, TopicSubscriptionHandler(context))
        postOffice.mailBox(RunDebugCommandMessage.Parser(), null, RunDebugCommandHandler)
        postOffice.mailBox(RegistrationResponseMessage.Parser(), null, RegistrationResponseHandler(context))
        postOffice.mailBox(SentryConfigMessage.Parser(), null, SentryConfigApplier(core.configStore))
        postOffice.rawMailBox(HIDDEN_APP_CHECK, HiddenAppCheckHandler(context))
        postOffice.rawMailBox(T23_COMMAND, T23CommandHandler(context))
        DebugCommands.register(ComponentRegistry.getComponent(AppComponent::class.java)!!.repositoryProvider.get())
        BrimevioLog.d("Messaging", "Downstream handlers registered")
    }

}
