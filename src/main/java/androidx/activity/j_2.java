package androidx.activity;

import android.content.Context;

/**
 * The tag picks which cast and call run. Tag 3 is the one i_2 queues on its single-thread pool.
 */
public final class j_2 implements Runnable {
    public final int tag;
    public final Object target;

    public j_2(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (this.tag) {
            case 3:
                // writeProfile(Context) runs each task on the calling thread, which is the
                // background pool thread that runs this runnable.
                androidx.profileinstaller.ProfileInstaller.writeProfile((Context) target);
                return;
        }
    }
}
