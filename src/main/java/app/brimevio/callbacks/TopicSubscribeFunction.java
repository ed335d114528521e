package app.brimevio.callbacks;

import androidx.activity.k_2;

import app.callbacks.TaggedOperation;

import checks.Checks;

import co.brimevio.plus.datalytics.geofence.GeofenceException;

import com.google.firebase.messaging.FirebaseMessaging;

import completions.EmptyCompletion;
import completions.ErrorCompletion;

import functional.Action;
import functional.ThrowingFunction;

import io.reactivex.internal.operators.completable.CompletableCreate;

import logging.Logger;

import reactive.Completion;

/**
 * Companion of PushFunction. Type 0 turns a geofence removal result into a Completion, and any
 * other type subscribes through Firebase.
 */
public final class TopicSubscribeFunction implements ThrowingFunction, Action {

    public final int type;
    public final String topic;


    public TopicSubscribeFunction(String topic, int type) {
        this.type = type;
        this.topic = topic;

    }

    /**
     * Always logs success for the topic, whatever the type.
     */
    @Override
    public final void run() {

        String topicActualName = topic;
        Checks.checkNotNull(topicActualName, "$topicActualName");
        Logger.shared.info("Topic", Checks.prefixed(topicActualName, "Successfully subscribed to topic "));

    }

    @Override
    public final Object apply(Object object) {


        switch (type) {
            case 0:
                String geofenceId = topic;
                Boolean it = (Boolean) object;

                Checks.checkNotNull(geofenceId, "$geofenceId");
                Checks.checkNotNull(it, "it");

                Completion result;
                // False, including the false that PushFunction returns on timeout or error,
                // becomes a GeofenceException.
                if (it) {
                    result = EmptyCompletion.INSTANCE;
                } else {
                    GeofenceException exception = new GeofenceException(k_2.g("Failed to remove geofence ", geofenceId, " from any of GeoProviders"));
                    result = new ErrorCompletion(exception);
                }

                return result;


            default:

                String topic_ = topic;
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) object;

                Checks.checkNotNull(topic_, "$topic");
                Checks.checkNotNull(firebaseMessaging, "firebaseMessaging");
                // The subscription runs only when the returned completable is subscribed.
                TaggedOperation operation = new TaggedOperation(topic_, 2, firebaseMessaging);
                return new CompletableCreate(operation);

        }


    }
}
