/*
 * Packs five unrelated consumers into one class and chooses between them by mode. target and value
 * are bound at construction, and RxJava supplies the consumed object. Modes 0 and 3 handle a
 * Throwable, and mode 1 sends the consumed message. Mode 2 ignores the consumed object. Any other
 * mode logs a topic unsubscription failure. The types of target and value change with the mode, so
 * each branch casts them, and a mismatched constructor call fails with ClassCastException only
 * when accept runs.
 */
package app.factory;

import co.brimevio.plus.TopicSubscriptionException;
import co.brimevio.plus.analytics.AnalyticsException;
import co.brimevio.plus.analytics.SessionFragmentInfo;
import co.brimevio.plus.messaging.SendPriority;
import co.brimevio.plus.notification.NotificationBuildException;
import co.brimevio.plus.notification.NotificationErrorType;
import co.brimevio.plus.notification.NotificationStatus;
import co.brimevio.plus.notification.messages.downstream.NotificationMessage;
import co.brimevio.plus.utils.log.Plogger;

import app.messaging2.BaseUpstreamMessage;
import app.messaging2.Courier;
import app.messaging2.HttpCourier;
import app.messaging2.HttpParcel;
import app.notification.NotificationController;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

import app.logging.BrimevioLog;
import upstream.UpstreamSenderHolder;
import kotlin.jvm.internal.SpreadBuilder;

public final class MultiModeErrorHandler
implements Consumer {
    public final int mode;
    public final Object target;
    public final Object value;

    /**
     * The arguments come in the order target, mode, value, which differs from the field order;
     * SessionLogAction, for example, passes (sessionFlow, 0, fragmentInfo).
     */
    public MultiModeErrorHandler(Object target, int mode, Object value) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void accept(Object object) {
        Object value = this.value;
        Object target = this.target;
        switch (this.mode) {
            case 0: {
                SessionFlow sessionFlow = (SessionFlow) target;
                SessionFragmentInfo fragmentInfo = (SessionFragmentInfo) value;
                Throwable throwable = (Throwable) object;
                Plogger logger = BrimevioLog.logger;
                // Holds the two fixed pairs plus any pairs carried by an AnalyticsException. For
                // example, an exception with two pairs gives four logged pairs, while any other
                // throwable gives two.
                SpreadBuilder builder = new SpreadBuilder(3);
                builder.add(new Pair<>("Session Id", sessionFlow.sessionId.getId()));
                builder.add(new Pair<>("Fragment", fragmentInfo.fragmentName));
                AnalyticsException analyticsException = throwable instanceof AnalyticsException ? (AnalyticsException) throwable : null;
                Pair[] pairs = analyticsException != null ? analyticsException.pairs : null;
                builder.addSpread(pairs == null ? new Pair[0] : pairs);
                logger.errorWithThrowable("Session", "Error trying to update funnel on new fragment resume", throwable,
                        (Pair[]) builder.toArray(new Pair[builder.size()]));
                return;
            }
            case 1: {
                UpstreamSenderHolder holder = (UpstreamSenderHolder) target;
                SendPriority priority = (SendPriority) value;
                BaseUpstreamMessage message = (BaseUpstreamMessage) object;
                // The priority is the one bound at construction, so every message passed to this
                // consumer is sent with that same priority.
                holder.sender.sendMessage(message, priority);
                return;
            }
            case 2: {
                HttpCourier courier = (HttpCourier) target;
                HttpParcel parcel = (HttpParcel) value;
                // The consumed object is ignored. The parcel bound at construction is acknowledged
                // with "http" as the channel.
                courier.parcelStore.onParcelAck(parcel.getParcelId(), "http");
                return;
            }
            case 3: {
                NotificationController controller = (NotificationController) target;
                NotificationMessage message = (NotificationMessage) value;
                Throwable throwable = (Throwable) object;
                // build failures are reported elsewhere
                if (!(throwable instanceof NotificationBuildException)) {
                    // Any other throwable is reported twice, once as an UNKNOWN error and once as
                    // a FAILED status, both for the message bound at construction.
                    controller.errorReporter.report(message, NotificationErrorType.UNKNOWN);
                    controller.statusReporter.report(message, NotificationStatus.FAILED);
                }
                return;
            }
            default: {
                String topicName = (String) target;
                Courier courier = (Courier) value;
                Plogger logger = BrimevioLog.logger;
                // The consumed object is ignored. The exception is created here only to carry the
                // failure text into the log next to the topic and the courier name.
                TopicSubscriptionException exception = new TopicSubscriptionException("UnSubscribing from topic failed in at least one of the couriers");
                Pair[] pairArray = new Pair[2];
                pairArray[0] = new Pair<>("Topic", topicName);
                pairArray[1] = new Pair<>("Courier", courier.getName());
                logger.error("Topic", exception, pairArray);
                return;
            }
        }
    }
}
