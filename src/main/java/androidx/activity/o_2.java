package androidx.activity;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tag 0 treats the target as an Action. Every other tag runs it as a Runnable, so the target must
 * match its tag.
 */
public final class o_2 implements OnBackInvokedCallback {
    public final int a;
    public final Object b;

    public o_2(int tag, Object target) {
        this.a = tag;
        this.b = target;
    }

    @Override
    public final void onBackInvoked() {
        switch (a) {
            case 0:
                Function0 onBackInvoked = (Function0) b;
                Intrinsics.checkNotNullParameter(onBackInvoked, "$onBackInvoked");
                onBackInvoked.invoke();
                break;
            default:
                ((Runnable) b).run();
                break;
        }
    }
}
