/*
 * Runs one of several deferred actions, picked by an integer tag set at construction. These are
 * draining a fully-drawn reporting executor's pending runnable, starting profile writing on a
 * background thread, invoking a Kotlin function, or marking the main screen's network as
 * unavailable. Any other tag does nothing.
 */
package androidx.activity;

import android.content.Context;

import com.mivivel.altafi.tvonline.ui.main.MainActivity;

import kotlin.jvm.functions.Function0;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class i_2 implements Runnable {
    public final int tag;
    public final Object target;

    public i_2(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (this.tag) {
            case 0:
                ComponentActivity.ReportFullyDrawnExecutorApi16Impl drawExecutor = (ComponentActivity.ReportFullyDrawnExecutorApi16Impl) target;
                Runnable runnable = drawExecutor.mRunnable;
                // mRunnable is cleared only after the runnable returns, so each assigned runnable runs
                // once. If it throws, mRunnable stays set.
                if (runnable != null) {
                    runnable.run();
                    drawExecutor.mRunnable = null;
                    return;
                }
                return;
            case 2:
                // A new pool with zero core threads and at most one worker runs the task off the
                // calling thread, and the worker may end as soon as it is idle. Tag 3 of j_2
                // writes the profile.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new j_2(3, (Context) target));
                return;
            case 7:
                Function0 tmp0 = (Function0) target;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke();
                return;
            case 9:
                MainActivity activity = (MainActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.isNetworkAvailable = false;
                return;
        }
    }
}
