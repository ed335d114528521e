/*
 * Wraps one courier's send of a fixed parcel so that its outcome comes back as a value instead of
 * as an error. The caller can then handle delivery and failure per courier without terminating
 * error handling in its own stream.
 */
package app.callbacks;

import app.messaging2.HttpParcel;
import app.messaging2.OutboundCourier;
import co.brimevio.plus.messaging.UpstreamSender;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/** Sends the parcel through the courier it is given; the send's end becomes a SendResult. */
public final class ParcelSendFunction implements Function<OutboundCourier, SingleSource<UpstreamSender.SendResult>> {
    public final UpstreamSender sender;
    public final HttpParcel parcel;

    public ParcelSendFunction(UpstreamSender sender, HttpParcel parcel) {
        this.sender = sender;
        this.parcel = parcel;
    }

    @Override
    public final SingleSource<UpstreamSender.SendResult> apply(OutboundCourier courier) {
        // Completion maps to the shared Delivered instance, and any error from the send is wrapped
        // in a Failed result.
        return courier.send(parcel)
                .toSingleDefault((UpstreamSender.SendResult) UpstreamSender.SendResult.Delivered.INSTANCE)
                .onErrorReturn(UpstreamSender.SendResult.Failed::new);
    }
}
