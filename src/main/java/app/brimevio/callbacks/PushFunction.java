package app.brimevio.callbacks;

import app.messaging2.Courier;
import app.messaging2.GeofenceManager;
import app.messaging2.UpstreamMessageRecord;
import app.worker.AppSchedulers;

import checks.Checks;

import co.brimevio.plus.internal.BrimevioInitializer;
import co.brimevio.plus.messaging.UpstreamMessageState;

import functional.Action;
import functional.ThrowingFunction;

import java.util.concurrent.TimeUnit;

/**
 * One callable serving several stream steps. The type field picks the step in apply, and argument
 * is the string that step needs.
 */
public final class PushFunction implements ThrowingFunction, Action {

    public final int type;
    public final String argument;


    public PushFunction(String argument, int type) {
        this.type = type;
        this.argument = argument;

    }

    @Override
    public final void run() {

        BrimevioInitializer.b(argument);

    }

    @Override
    public final Object apply(Object object) {


        // Type 1 and any unknown type fall through to the subscribe branch.
        switch (type) {
            case 0:
                String geofenceId = argument;
                GeofenceManager it = (GeofenceManager) object;

                Checks.checkNotNull(geofenceId, "$geofenceId");
                Checks.checkNotNull(it, "it");
                // A removal that errors or takes longer than 5 seconds yields false instead of
                // failing the stream.
                return it
                        .removeGeofence(geofenceId)
                        .timeout(5L, TimeUnit.SECONDS, AppSchedulers.io)
                        .onErrorReturnItem(false);

            case 2:
                String courierId = argument;
                UpstreamMessageRecord it2 = (UpstreamMessageRecord) object;
                Checks.checkNotNull(courierId, "$courierId");
                Checks.checkNotNull(it2, "it");
                StringBuilder sb = new StringBuilder();
                String topic;
                // Only the "http" courier keys on topic; every other courier keys on tag. A null
                // value becomes empty, so topic "news" with id "abc" gives "news#$#abc".
                if (Checks.areEqual(courierId, "http")) {
                    topic = it2.topic;
                } else {
                    topic = it2.tag;
                }
                sb.append(topic == null ? "" : topic).append("#$#");
                UpstreamMessageState state = it2.currentState;
                UpstreamMessageState.d_2 identifiedState = state instanceof UpstreamMessageState.d_2
                        ? (UpstreamMessageState.d_2) state : null;
                // other states append "null" in place of the id
                Object messageId = identifiedState != null ? identifiedState.a : null;
                return sb.append(messageId).toString();

            case 3:

                String topicActualName = argument;
                Courier it3 = (Courier) object;
                Checks.checkNotNull(topicActualName, "$topicActualName");
                Checks.checkNotNull(it3, "it");
                return it3.unsubscribeTopic(topicActualName).subscribeOn(AppSchedulers.computation);

            default:

                Courier courier = (Courier) object;

                Checks.checkNotNull(argument, "$topicActualName");
                Checks.checkNotNull(courier, "it");
                return courier.subscribeTopic(argument).subscribeOn(AppSchedulers.computation);

        }


    }
}
