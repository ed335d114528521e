package app.dispatch;

import app.messaging2.HttpCourier;
import app.messaging2.HttpParcel;
import app.worker.AppSchedulers;

import co.brimevio.plus.fcm.i$c;
import co.brimevio.plus.fcm.i$d;
import co.brimevio.plus.utils.rx.RxKotlinKt;

import com.google.firebase.messaging.RemoteMessage;

public final class TaskCallback
implements zd.d_2 {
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
                uf.f_2.f(httpCourier, "this$0");
                uf.f_2.f(httpParcel, "$parcel");
                Exception exception = new Exception(throwable);
                httpCourier.listener.onFailure(httpParcel.id, "http", exception);
                return;
            }
            case 0: 
        }
        co.brimevio.plus.fcm.i_2 messaging = (co.brimevio.plus.fcm.i_2)this.owner;
        RemoteMessage remoteMessage = (RemoteMessage)this.payload;
        yd.b_2 disposable = (yd.b_2)object;
        uf.f_2.f(messaging, "this$0");
        uf.f_2.f(remoteMessage, "$remoteMessage");
        RxKotlinKt.b(messaging.c.b().f(AppSchedulers.computation), new i$c(remoteMessage), new i$d(remoteMessage));
    }
}
