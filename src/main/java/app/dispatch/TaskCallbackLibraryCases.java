// Out of the build (build/excluded.txt): case 0 of app.dispatch.TaskCallback, which waits for FCM's report of an
// upstream-send failure of a message: firebase-messaging no longer has upstream messaging, and the FCM courier handler
// it names (co.brimevio.plus.fcm.i_2 with its i$c, i$d callbacks) stands nowhere. Only callbacks.MultiCallback's case 3
// (in callbacks/MultiCallbackLibraryCases.java) creates it. Its lines are kept here unchanged.

// Imports of the case below:
import app.worker.AppSchedulers;
import co.brimevio.plus.fcm.i$c;
import co.brimevio.plus.fcm.i$d;
import co.brimevio.plus.utils.rx.RxKotlinKt;
import com.google.firebase.messaging.RemoteMessage;

            case 0: 
        co.brimevio.plus.fcm.i_2 messaging = (co.brimevio.plus.fcm.i_2)this.owner;
        RemoteMessage remoteMessage = (RemoteMessage)this.payload;
        yd.b_2 disposable = (yd.b_2)object;
        uf.f_2.f(messaging, "this$0");
        uf.f_2.f(remoteMessage, "$remoteMessage");
        RxKotlinKt.b(messaging.c.b().f(AppSchedulers.computation), new i$c(remoteMessage), new i$d(remoteMessage));
