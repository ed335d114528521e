// Out of the build (build/excluded.txt): app.dispatch.FcmTokenListener's completion listener (it then implemented
// ea.c, Play services' OnCompleteListener, for it). A successful task goes to co.brimevio.plus.fcm.FcmTokenStore$a and an
// unavailable service is answered with FcmTokenStore.getRegistrationState2(); neither stands anywhere and no caller
// describes them (app.callbacks.MultiModeSubscriber asks FirebaseMessaging for the token). Its lines are kept here
// unchanged.

// Imports of the member below:
import app.util.BundleKeys;
import co.brimevio.plus.fcm.FcmTokenException;
import co.brimevio.plus.fcm.FcmTokenStore$a;
import java.io.IOException;

    @Override
    public final void l(ea.g_2 task) {
        wd.t_2 taskEmitter = this.emitter;
        FcmTokenStore fcmTokenStore = this.owner;
        uf.f_2.f(taskEmitter, "$emitter");
        uf.f_2.f(fcmTokenStore, "this$0");
        uf.f_2.f(task, "task");
        if (!task.m()) {
            if (task.h() instanceof IOException) {
                // an unavailable service is answered with the value the store already holds
                if (uf.f_2.a(task.h() == null ? null : task.h().getMessage(), "SERVICE_NOT_AVAILABLE")) {
                    taskEmitter.b(fcmTokenStore.getRegistrationState2());
                    return;
                }
            }
            taskEmitter.c(new FcmTokenException("Request for Fcm InstanceId and Token failed", task.h()));
            return;
        }
        BundleKeys.post(new FcmTokenStore$a(fcmTokenStore, task, taskEmitter));
    }
