/*
 * Reports a failed HTTP parcel delivery: whatever kind is given, accept casts owner to an
 * HttpCourier and payload to an HttpParcel, then records the received throwable as that parcel's
 * error under the "http" tag in the courier's parcel store.
 */
package app.dispatch;

import app.messaging2.HttpCourier;
import app.messaging2.HttpParcel;

import kotlin.jvm.internal.Intrinsics;

public final class TaskCallback
implements io.reactivex.functions.Consumer {
    // selects which of the merged callback bodies this instance runs
    public final int kind;
    public final Object owner;
    public final Object payload;

    public TaskCallback(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            default: {
                HttpCourier httpCourier = (HttpCourier)this.owner;
                HttpParcel httpParcel = (HttpParcel)this.payload;
                Throwable throwable = (Throwable)object;
                Intrinsics.checkNotNullParameter(httpCourier, "this$0");
                Intrinsics.checkNotNullParameter(httpParcel, "$parcel");
                // Wrapping keeps the original throwable as cause while meeting the Exception
                // parameter type.
                Exception exception = new Exception(throwable);
                httpCourier.parcelStore.onParcelError(httpParcel.getParcelId(), "http", exception);
                return;
            }
        }
    }
}
