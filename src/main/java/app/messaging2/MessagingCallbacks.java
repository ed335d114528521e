/*
 * Small callbacks for the messaging and notification pipelines: accept() sends an emitted value to
 * a logging or notification action chosen by kind, and apply() tests a retry state against a
 * threshold taken from the same kind.
 */
package app.messaging2;

import co.brimevio.plus.notification.NotificationInitializer;
import co.brimevio.plus.notification.messages.downstream.NotificationMessage;
import co.brimevio.plus.tasks.HttpSenderTask;
import co.brimevio.plus.tasks.UpstreamSenderTask;
import co.brimevio.plus.utils.log.LogLevel;
import co.brimevio.plus.utils.log.Plogger;

import app.logging.BrimevioLog;
import functional.ThrowingConsumer;
import functional.ThrowingFunction;
import kotlin.jvm.internal.Intrinsics;

/**
 * The kind is used two ways. accept() picks the log action and apply() uses it as the minimum
 * attempt count. (onEvent, which picked activate or deactivate, stands in
 * MessagingCallbacksLibraryCases.)
 */
public final class MessagingCallbacks implements ThrowingFunction, ThrowingConsumer {
    public final int kind;

    public MessagingCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            // Kinds 2, 4 and any unlisted value expect a Throwable, and kind 3 expects a
            // NotificationMessage; any other type fails its cast with ClassCastException.
            case 2: {
                BrimevioLog.logger.error("Messaging", (Throwable) object);
                return;
            }
            case 3: {
                NotificationInitializer.onNotificationMessage((NotificationMessage) object);
                return;
            }
            case 4: {
                HttpSenderTask.logSendError((Throwable) object);
                return;
            }
            default: {
                UpstreamSenderTask.logSendError((Throwable) object);
                return;
            }
            case 0: {
                Throwable throwable = (Throwable) object;
                // Kind 0 builds a tagged log item by hand so it can attach the throwable and set
                // the level to TRACE before submitting.
                Plogger.LogItem logItem = BrimevioLog.logger.newWarnItem();
                logItem.addTags("Datalytics");
                logItem.setMessage("Failed to fetch IP");
                Intrinsics.checkNotNullParameter(throwable, "it");
                logItem.setThrowable(throwable);
                logItem.setLevel(LogLevel.TRACE);
                logItem.submit();
                return;
            }
            // Kind 1 falls out of the switch to the trace message below and never reads its
            // argument.
            case 1:
        }
        BrimevioLog.logger.trace("Messaging", "Full parcel available for sending, triggering upstream send task");
    }

    @Override
    public final Object apply(Object object) {
        RetryState state = (RetryState) object;
        Intrinsics.checkNotNullParameter(state, "it");
        // True only when the state is acknowledged and has reached kind attempts: with kind 3, 2
        // attempts give false and 3 give true; with kind 0 only the acknowledged flag matters.
        return state.acknowledged && state.attempts >= this.kind;
    }
}
