package androidx.activity;

import android.content.Context;

/**
 * The tag picks which cast and call run. Tag 3 is the one i_2 queues on its single-thread pool.
 */
public final class j_2 implements Runnable {
    public final int a;
    public final Object d;

    public j_2(int tag, Object target) {
        this.a = tag;
        this.d = target;
    }

    @Override
    public final void run() {
        int tag = this.a;
        Object target = this.d;
        switch (tag) {
            case 3:
                // writeProfile(Context) runs each task on the calling thread, which is the
                // background pool thread that runs this runnable.
                androidx.profileinstaller.ProfileInstaller.writeProfile((Context) target);
                return;
        }
    }
}
