/*
 * Serves two roles picked by a type code. As an Action it logs a successful subscription to the
 * captured topic, and as a function it turns its input into a Completable. Type 0 maps a
 * geofence-removal result to completion or to a GeofenceException. Every other code wraps a
 * FirebaseMessaging instance in a TaggedOperation that CompletableCreate runs.
 */
package app.brimevio.callbacks;

import app.callbacks.TaggedOperation;

import kotlin.jvm.internal.Intrinsics;

import co.brimevio.plus.fcm.geofence.GeofenceException;

import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.internal.operators.completable.CompletableEmpty;
import io.reactivex.internal.operators.completable.CompletableError;

import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import io.reactivex.internal.operators.completable.CompletableCreate;

import app.logging.BrimevioLog;

import io.reactivex.Completable;

public final class TopicSubscribeFunction implements Function, Action {

    public final int type;
    public final String topic;


    public TopicSubscribeFunction(String topic, int type) {
        this.type = type;
        this.topic = topic;

    }

    @Override
    public final void run() {

        String topicActualName = topic;
        Intrinsics.checkNotNullParameter(topicActualName, "$topicActualName");
        BrimevioLog.i("Topic", Intrinsics.stringPlus("Successfully subscribed to topic ", topicActualName));

    }

    @Override
    public final Object apply(Object object) {


        switch (type) {
            case 0:
                String geofenceId = topic;
                Boolean removed = (Boolean) object;

                Intrinsics.checkNotNullParameter(geofenceId, "$geofenceId");
                Intrinsics.checkNotNullParameter(removed, "it");

                Completable result;
                // A false result, such as the item PushFunction type 0 emits after a timeout or
                // error, becomes an error; for the geofence id "home" the message reads "Failed to
                // remove geofence home from any of GeoProviders".
                if (removed) {
                    result = CompletableEmpty.INSTANCE;
                } else {
                    GeofenceException exception = new GeofenceException(String.join("", "Failed to remove geofence ", geofenceId, " from any of GeoProviders"));
                    result = new CompletableError(exception);
                }

                return result;


            default:

                String topicName = topic;
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) object;

                Intrinsics.checkNotNullParameter(topicName, "$topic");
                Intrinsics.checkNotNullParameter(firebaseMessaging, "firebaseMessaging");
                // CompletableCreate runs the TaggedOperation separately for each subscriber, so
                // nothing happens until the Completable is subscribed.
                TaggedOperation operation = new TaggedOperation(topicName, 2, firebaseMessaging);
                return new CompletableCreate(operation);

        }


    }
}
