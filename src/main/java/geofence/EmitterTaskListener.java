/*
 * Bridges a Play services Task to an RxJava SingleEmitter. Success emits Boolean.TRUE whatever the
 * task returned, and failure passes the exception unchanged to onError.
 */
package geofence;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.SingleEmitter;

public final class EmitterTaskListener implements OnSuccessListener, OnFailureListener {
    public final SingleEmitter emitter;

    public EmitterTaskListener(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onSuccess(Object result) {
        SingleEmitter emitter = this.emitter;
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        // The task result is ignored, so callers only learn that the call completed.
        emitter.onSuccess(Boolean.TRUE);
    }

    @Override
    public final void onFailure(Exception exception) {
        SingleEmitter emitter = this.emitter;
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        Intrinsics.checkNotNullParameter(exception, "exception");
        emitter.onError(exception);
    }
}
