/*
 * Wraps one of several unrelated actions in a single Runnable, picked by an integer tag set at
 * construction. The actions are refreshing an activity's options menu, refreshing a toolbar's
 * menu, or closing a web view screen. Any other tag makes run do nothing.
 */
package androidx.activity;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import co.brimevio.plus.notification.ui.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class b_2 implements Runnable {
    public final int tag;
    public final Object target;

    public b_2(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (this.tag) {
            case 0:
                ((ComponentActivity) target).invalidateOptionsMenu();
                return;
            case 2:
                ((Toolbar) target).invalidateMenu();
                return;
            case 3:
                // The target must match its tag's type, or the cast throws ClassCastException.
                Activity activity = (WebViewActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
        }
    }
}
