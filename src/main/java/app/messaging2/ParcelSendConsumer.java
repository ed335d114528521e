/*
 * Side-effect consumer that applies each emitted send result to the parcel and courier it was
 * built with, the same update the default kind of DownstreamMessageHandler makes, without mapping
 * the result to a Boolean.
 */
package app.messaging2;

import co.brimevio.plus.messaging.UpstreamSender;

import io.reactivex.functions.Consumer;

public final class ParcelSendConsumer implements Consumer {
    public final OutboundCourier courier;
    public final HttpParcel parcel;
    public final UpstreamSender postOffice;

    public ParcelSendConsumer(OutboundCourier outboundCourier, UpstreamSender upstreamSender, HttpParcel httpParcel) {
        this.postOffice = upstreamSender;
        this.parcel = httpParcel;
        this.courier = outboundCourier;
    }

    @Override
    public final void accept(Object object) {
        UpstreamSender.SendResult resultState = (UpstreamSender.SendResult) object;
        UpstreamSender.applyResult(this.parcel, this.courier, resultState);
    }
}
