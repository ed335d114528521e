/*
 * Adapts a platform back-gesture callback to either a Kotlin function or a Runnable, chosen by
 * tag. Tag 0 invokes the target as a Kotlin function; every other tag runs it as a Runnable, so a
 * target of the wrong type fails at the cast.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class o_2 implements OnBackInvokedCallback {
    public final int tag;
    public final Object target;

    public o_2(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final void onBackInvoked() {
        switch (tag) {
            case 0:
                Function0 onBackInvoked = (Function0) target;
                Intrinsics.checkNotNullParameter(onBackInvoked, "$onBackInvoked");
                onBackInvoked.invoke();
                break;
            default:
                ((Runnable) target).run();
                break;
        }
    }
}
