package app.dispatch;

import app.util.BundleKeys;

import co.brimevio.plus.fcm.FcmTokenException;
import co.brimevio.plus.fcm.FcmTokenStore$a;

import java.io.IOException;

public final class FcmTokenListener
implements ea.c,
ea.e_2 {
    public final wd.t_2 emitter;
    public final FcmTokenStore owner;

    public FcmTokenListener(wd.t_2 taskEmitter, FcmTokenStore fcmTokenStore) {
        this.emitter = taskEmitter;
        this.owner = fcmTokenStore;
    }

    @Override
    public final void b(Object object) {
        wd.t_2 taskEmitter = this.emitter;
        FcmTokenStore fcmTokenStore = this.owner;
        String token = (String)object;
        uf.f_2.f(taskEmitter, "$emitter");
        uf.f_2.f(fcmTokenStore, "this$0");
        taskEmitter.b(token);
        uf.f_2.e(token, "it");
        fcmTokenStore.tokenStorage.setValue(fcmTokenStore, FcmTokenStore.f[1], token);
    }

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
}
