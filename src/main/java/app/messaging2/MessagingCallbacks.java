package app.messaging2;

import co.brimevio.plus.notification.NotificationInitializer;
import co.brimevio.plus.notification.messages.downstream.NotificationMessage;
import co.brimevio.plus.tasks.HttpSenderTask;
import co.brimevio.plus.tasks.UpstreamSenderTask;
import co.brimevio.plus.utils.log.LogLevel;
import co.brimevio.plus.utils.log.Plogger;

import functional.ThrowingConsumer;
import functional.ThrowingFunction;
import logging.PusheLog;
import notifier.Notifier;
import support.Checks;
import targets.Target;

/**
 * The kind is used three ways. accept() picks the log action, apply() uses it as the minimum
 * attempt count, and onEvent() picks activate or deactivate.
 */
public final class MessagingCallbacks implements ThrowingFunction, ThrowingConsumer, Notifier.Listener {
    public final int kind;

    public MessagingCallbacks(int kind) {
        this.kind = kind;
    }

    /**
     * Only the kind is kept from these arguments.
     */
    public MessagingCallbacks(Target.Config config, boolean enabled, int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 2: {
                PusheLog.logger.error("Messaging", (Throwable) object);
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
                Plogger.LogItem logItem = PusheLog.logger.newWarnItem();
                logItem.addTags("Datalytics");
                logItem.message = "Failed to fetch IP";
                Checks.requireValue(throwable, "it");
                logItem.throwable = throwable;
                // The item is created as a warning but submitted at TRACE level, because the level
                // is set before submit().
                logItem.setLevel(LogLevel.TRACE);
                logItem.submit();
                return;
            }
            // Kind 1 leaves the switch and reaches the trace log below. Kinds outside 0–4 use the
            // UpstreamSenderTask logger.
            case 1:
        }
        PusheLog.logger.trace("Messaging", "Full parcel available for sending, triggering upstream send task");
    }

    @Override
    public final Object apply(Object object) {
        ParcelState state = (ParcelState) object;
        Checks.requireParameter(state, "it");
        // True only when acknowledged and attempts reach the kind. For example, with kind 3 the
        // state needs at least 3 attempts.
        return state.acknowledged && state.attempts >= this.kind;
    }

    @Override
    public final void onEvent(Object object) {
        switch (this.kind) {
            // Only kind 0 activates the target. Every other kind deactivates it.
            case 0:
                ((Target) object).activate();
                return;
            default:
                ((Target) object).deactivate();
                return;
        }
    }
}
