package geofence;

import co.brimevio.plus.fcm.geofence.GeofenceException;
import co.brimevio.plus.messages.downstream.GeofenceMessage;
import co.brimevio.plus.messaging.o_2;

import app.messaging2.g_2;
import app.messaging2.h_2;
import app.messaging2.s_2;

import io.reactivex.internal.operators.single.SingleFlatMap;

import app.callbacks.a0_2;

import t8.m;

import uf.f_2;

import wd.t_2;

import functional.e_2;

/**
 * The meaning of value and geofence depends on the method called. kind is read only by c().
 */
public final class MessageParcelSender implements ea.d_2, e_2, m.a_2 {

    public final int kind;
    public final Object value;
    public final Object geofence;

    public MessageParcelSender(Object value, int kind, Object geofence) {
        this.kind = kind;
        this.value = value;
        this.geofence = geofence;
    }

    @Override
    public final Object apply(Object input) {
        g_2 courier = (g_2) this.value;
        o_2 sender = (o_2) this.geofence;
        s_2 parcel = (s_2) input;

        f_2.f(sender, "this$0");
        f_2.f(parcel, "parcel");

        // An empty parcel is not sent. It still yields true, so callers see success.
        if (parcel.b.isEmpty()) {
            t3.c.g.w("Messaging",
                    "Attempting to send empty parcel, ignoring parcel");
            return wd.s_2.e(Boolean.TRUE);
        } else {
            ie.f_2 single = wd.s_2.e(courier);
            a0_2 next = new a0_2(sender, 4, parcel);
            SingleFlatMap flatMap = new SingleFlatMap<>(single, next);
            h_2 callback = new h_2(
                    1, sender, parcel, courier);
            // The courier is flat-mapped through a0_2, then h_2 runs as the callback on the
            // result.
            wd.s_2 result = new io.reactivex.internal.operators.single.a_2<>(flatMap, callback);
            return result;
        }
    }

    @Override
    public final void c(Object obj) {
        // kind picks the z6.b_2 method to call. Any unlisted kind, including 0 and 1, falls
        // through to f0().
        switch (this.kind) {
            case 2: {
                ((z6.b_2) obj).v0();
                break;
            }
            case 3: {
                ((z6.b_2) obj).T();
                break;
            }
            case 4: {
                ((z6.b_2) obj).s0();
                break;
            }
            case 5: {
                ((z6.b_2) obj).W();
                break;
            }
            default: {
                ((z6.b_2) obj).f0();
                break;
            }
        }
    }

    @Override
    public final void d(Exception ex) {
        t_2 emitter = (t_2) this.value;
        GeofenceMessage geofenceMessage = (GeofenceMessage) this.geofence;
        f_2.f(emitter, "$emitter");
        f_2.f(geofenceMessage, "$geofence");
        f_2.f(ex, "ex");
        // The message includes geofenceMessage.b, and the original exception is kept as the cause.
        emitter.c(new GeofenceException(f_2.k(geofenceMessage.b, "Adding or updating geofence failed - "), ex));
    }
}
