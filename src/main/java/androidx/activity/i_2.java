package androidx.activity;

import android.content.Context;
import android.os.Handler;

import com.mivivel.altafi.tvonline.ui.main.MainActivity;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

/**
 * The tag picks which cast and call run. Tag and target must be created together.
 */
public final class i_2 implements Runnable {
    public final int a;
    public final Object d;

    public i_2(int tag, Object target) {
        this.a = tag;
        this.d = target;
    }

    @Override
    public final void run() {
        int tag = this.a;
        Object target = this.d;
        switch (tag) {
            case 7:
                Function0 tmp0 = (Function0) target;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke();
                return;
            case 9:
                MainActivity activity = (MainActivity) target;
                int index = MainActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.isNetworkAvailable = false;
                return;
        }
    }
}
