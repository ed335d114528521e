/*
 * A one-argument function whose behavior is picked by the type code given at construction, with
 * argument as the captured string. Type 0 removes a geofence through a GeofenceManager. Type 2
 * turns an UpstreamMessageRecord into a string key. Type 3 unsubscribes a Courier from a topic,
 * and every other code subscribes a Courier to it.
 */
package app.brimevio.callbacks;

import app.messaging2.Courier;
import app.messaging2.GeofenceManager;
import app.messaging2.UpstreamMessageRecord;
import app.worker.AppSchedulers;

import kotlin.jvm.internal.Intrinsics;

import co.brimevio.plus.messaging.UpstreamMessageState;

import functional.ThrowingFunction;

import java.util.concurrent.TimeUnit;

public final class PushFunction implements ThrowingFunction {

    public final int type;
    public final String argument;


    public PushFunction(String argument, int type) {
        this.type = type;
        this.argument = argument;

    }

    @Override
    public final Object apply(Object object) {


        // The input object must match the type code; a mismatched object throws ClassCastException
        // at the cast.
        switch (type) {
            case 0:
                String geofenceId = argument;
                GeofenceManager geofenceManager = (GeofenceManager) object;

                Intrinsics.checkNotNullParameter(geofenceId, "$geofenceId");
                Intrinsics.checkNotNullParameter(geofenceManager, "it");
                // The removal gets 5 seconds on the IO scheduler; a timeout, like any other error,
                // becomes the item false instead of an error signal.
                return geofenceManager
                        .removeGeofence(geofenceId)
                        .timeout(5L, TimeUnit.SECONDS, AppSchedulers.INSTANCE.getIo())
                        .onErrorReturnItem(false);

            case 2:
                String courierId = argument;
                UpstreamMessageRecord record = (UpstreamMessageRecord) object;
                Intrinsics.checkNotNullParameter(courierId, "$courierId");
                Intrinsics.checkNotNullParameter(record, "it");
                StringBuilder sb = new StringBuilder();
                String topic;
                // The "http" courier keys records by topic, and any other courier id keys them by
                // tag.
                if (Intrinsics.areEqual(courierId, "http")) {
                    topic = record.getTopic();
                } else {
                    topic = record.getTag();
                }
                // A null topic or tag gives an empty prefix; for example, topic "news" with a
                // Labeled state whose label is 42 yields "news#$#42".
                sb.append(topic == null ? "" : topic).append("#$#");
                UpstreamMessageState state = record.getCurrentState();
                UpstreamMessageState.Labeled identifiedState = state instanceof UpstreamMessageState.Labeled
                        ? (UpstreamMessageState.Labeled) state : null;
                // other states append "null" in place of the id
                Object messageId = identifiedState != null ? identifiedState.getLabel() : null;
                return sb.append(messageId).toString();

            case 3:

                String topicActualName = argument;
                Courier unsubscribingCourier = (Courier) object;
                Intrinsics.checkNotNullParameter(topicActualName, "$topicActualName");
                Intrinsics.checkNotNullParameter(unsubscribingCourier, "it");
                return unsubscribingCourier.unsubscribeTopic(topicActualName).subscribeOn(AppSchedulers.INSTANCE.getComputation());

            // Type 1 and any code not listed land here and subscribe.
            default:

                Courier courier = (Courier) object;

                Intrinsics.checkNotNullParameter(argument, "$topicActualName");
                Intrinsics.checkNotNullParameter(courier, "it");
                // As in the unsubscribe branch, the subscribe call is moved onto the computation
                // scheduler.
                return courier.subscribeTopic(argument).subscribeOn(AppSchedulers.INSTANCE.getComputation());

        }


    }
}
