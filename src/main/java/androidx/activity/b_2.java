package androidx.activity;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import co.brimevio.plus.notification.ui.WebViewActivity;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

import nullcheck.Checks;

import playback.PlayerPair;

/**
 * The tag picks which cast and call run. A target built with the wrong tag makes the cast throw
 * ClassCastException.
 */
public final class b_2 implements Runnable {
    public final int a;
    public final Object d;

    public b_2(int tag, Object target) {
        this.a = tag;
        this.d = target;
    }

    @Override
    public final void run() {
        int tag = this.a;
        Object target = this.d;
        switch (tag) {
            case 0:
                ((ComponentActivity) target).invalidateOptionsMenu();
                return;
            case 2:
                ((Toolbar) target).l();
                return;
            case 3:
                // The target is checked for null under the captured-outer name before the activity
                // is finished.
                Activity activity = (WebViewActivity) target;
                Checks.checkParameter(activity, "this$0");
                activity.finish();
                return;
            case 4:
                DashMediaSource dashMediaSource = (DashMediaSource) target;
                int sourceValue = DashMediaSource.a0;
                dashMediaSource.B();
                return;
            case 5:
                DefaultTimeBar timeBar = (DefaultTimeBar) target;
                int barValue = DefaultTimeBar.d0;
                timeBar.f(false);
                return;
            // Every tag not listed above, including 1, starts the first player of the pair.
            default:
                ((PlayerPair) target).first.start();
                return;
        }
    }
}
