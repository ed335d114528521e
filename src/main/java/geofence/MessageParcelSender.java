/*
 * Serves two unrelated roles, chosen by which interface method is invoked and by what the
 * constructor's first and third arguments hold. As a Task OnFailureListener, built with an emitter
 * and a GeofenceMessage, it fails the emitter with a GeofenceException. As an RxJava Function,
 * built with an OutboundCourier and an UpstreamSender, it maps an HttpParcel to a Boolean Single
 * built from ParcelSendFunction and DownstreamMessageHandler.
 */
package geofence;

import co.brimevio.plus.fcm.geofence.GeofenceException;
import co.brimevio.plus.messages.downstream.GeofenceMessage;
import co.brimevio.plus.messaging.UpstreamSender;

import app.messaging2.OutboundCourier;
import app.messaging2.DownstreamMessageHandler;
import app.messaging2.HttpParcel;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleMap;

import app.callbacks.ParcelSendFunction;
import app.logging.BrimevioLog;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * The meaning of value and geofence depends on the method called.
 */
public final class MessageParcelSender implements OnFailureListener, Function {

    public final int kind;
    public final Object value;
    public final Object geofence;

    /**
     * Arguments are stored as given and cast only in apply and onFailure, so a mismatched argument
     * fails with ClassCastException at call time, not here.
     */
    public MessageParcelSender(Object value, int kind, Object geofence) {
        this.kind = kind;
        this.value = value;
        this.geofence = geofence;
    }

    @Override
    public final Object apply(Object input) {
        OutboundCourier courier = (OutboundCourier) this.value;
        UpstreamSender sender = (UpstreamSender) this.geofence;
        HttpParcel parcel = (HttpParcel) input;

        Intrinsics.checkNotNullParameter(sender, "this$0");
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        // An empty parcel short-circuits to a Single of TRUE, so callers see success and
        // ParcelSendFunction is never invoked for it.
        if (parcel.getMessages().isEmpty()) {
            BrimevioLog.logger.warn("Messaging",
                    "Attempting to send empty parcel, ignoring parcel");
            return Single.just(Boolean.TRUE);
        } else {
            // Nothing runs until the returned Single is subscribed. Wrapping the courier in
            // Single.just lets the send be chained as a flat map.
            Single single = Single.just(courier);
            SingleFlatMap flatMap = new SingleFlatMap<>(single, new ParcelSendFunction(sender, parcel));
            DownstreamMessageHandler callback = new DownstreamMessageHandler(
                    1, sender, parcel, courier);
            // The courier is flat-mapped through ParcelSendFunction, then DownstreamMessageHandler runs as the callback on the
            // result.
            return new SingleMap<>(flatMap, callback);
        }
    }

    @Override
    public final void onFailure(Exception ex) {
        SingleEmitter emitter = (SingleEmitter) this.value;
        GeofenceMessage geofenceMessage = (GeofenceMessage) this.geofence;
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        Intrinsics.checkNotNullParameter(geofenceMessage, "$geofence");
        Intrinsics.checkNotNullParameter(ex, "ex");
        // The message includes the geofence's id, and the original exception is kept as the cause.
        emitter.onError(new GeofenceException(Intrinsics.stringPlus("Adding or updating geofence failed - ", geofenceMessage.getId()), ex));
    }
}
