/*
 * Adds one geofence through the Play services GeofencingClient when the Single is subscribed,
 * using the manager's lazily obtained client and its transition PendingIntent. The Task outcome
 * goes back into the same emitter: EmitterTaskListener emits TRUE on success, and
 * MessageParcelSender with kind 0 turns a failure into a GeofenceException naming the geofence's
 * id.
 */
package geofence;

import co.brimevio.plus.fcm.geofence.FcmGeofenceManager;
import co.brimevio.plus.messages.downstream.GeofenceMessage;

import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.tasks.Task;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Registers a geofence: the fields are the geofence manager, the request and the message. (Its
 * datatransport case stands in EventCursorMapperLibraryCases.)
 */
public final class EventCursorMapper implements SingleOnSubscribe<Boolean> {

    public final Object owner;
    public final Object events;
    public final Object payload;

    public EventCursorMapper(Object owner, Object events, Object payload) {
        this.owner = owner;
        this.events = events;
        this.payload = payload;
    }

    /**
     * Runs once per subscription, so subscribing twice calls addGeofences twice with the same
     * request.
     */
    @Override
    public final void subscribe(SingleEmitter<Boolean> emitter) {
        final FcmGeofenceManager manager = (FcmGeofenceManager) owner;
        GeofencingRequest geofencingRequest = (GeofencingRequest) events;
        GeofenceMessage geofence = (GeofenceMessage) payload;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manager, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(geofence, "$geofence");

        // geofencing client, created lazily
        Object value = manager.geofencingClient.getValue();
        // Throws if the lazy holder yields null, before any geofence call is made.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "<get-geofencingClient>(...)");
        final GeofencingClient client = (GeofencingClient) value;

        Task task = client.addGeofences(geofencingRequest, manager.transitionIntent);

        task.addOnSuccessListener(new EmitterTaskListener(emitter));
        task.addOnFailureListener(new MessageParcelSender(emitter, 0, geofence));
    }
}
