/*
 * Relays a successful Play services task result into an RxJava Single: the token string is first
 * delivered to the held emitter, then stored through the owner's delegated token property so later
 * reads see the same value.
 */
package app.dispatch;

import kotlin.jvm.internal.Intrinsics;

public final class FcmTokenListener
implements com.google.android.gms.tasks.OnSuccessListener {
    public final io.reactivex.SingleEmitter emitter;
    public final FcmTokenStore owner;

    public FcmTokenListener(io.reactivex.SingleEmitter taskEmitter, FcmTokenStore fcmTokenStore) {
        this.emitter = taskEmitter;
        this.owner = fcmTokenStore;
    }

    @Override
    public final void onSuccess(Object object) {
        io.reactivex.SingleEmitter taskEmitter = this.emitter;
        FcmTokenStore fcmTokenStore = this.owner;
        String token = (String)object;
        Intrinsics.checkNotNullParameter(taskEmitter, "$emitter");
        Intrinsics.checkNotNullParameter(fcmTokenStore, "this$0");
        taskEmitter.onSuccess(token);
        Intrinsics.checkNotNullExpressionValue(token, "it");
        // Writes to storage only after the subscriber has already received the token.
        fcmTokenStore.fcmInstanceIdStorage.setValue(fcmTokenStore, FcmTokenStore.delegatedProperties[1], token);
    }
}
