package ui.base;

import androidx.lifecycle.h0_2;

import app.ui.BaseBindingActivity;

public abstract class HiltBaseActivity<VB extends t1.a_2> extends BaseBindingActivity<VB> implements qd.b_2 {
    /**
     * volatile is required for the double-checked locking in b(), so other threads see a fully
     * built manager.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltBaseActivity() {
        // Registered at construction, so the injection callback exists before any lifecycle step
        // can trigger it.
        this.B(new SplashInjectionCallback(this));
    }

    @Override
    public final Object b() {
        // created lazily with double-checked locking
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }

        return this.componentManager.b();
    }

    @Override
    public final h0_2.b_2 i() {
        // Wraps the inherited factory instead of replacing it.
        return nd.a_2.a(this, super.i());
    }
}
