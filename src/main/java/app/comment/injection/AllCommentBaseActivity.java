package app.comment.injection;

import androidx.lifecycle.h0_2;

import app.ui.BaseBindingActivity;

public abstract class AllCommentBaseActivity<VB extends t1.a_2> extends BaseBindingActivity<VB> implements qd.b_2 {
    public final Object componentLock = new Object();
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public boolean injected = false;

    public AllCommentBaseActivity() {
        B(new AllCommentInjectionListener(this));
    }

    @Override
    public final Object b() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check under the lock stops two threads from each creating a manager.
                // volatile makes the finished instance visible to the unlocked first check.
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.b();
    }

    @Override
    public final h0_2.b_2 i() {
        return nd.a_2.a(this, super.i());
    }
}
