package app.hilt.activity;

import androidx.lifecycle.h0_2;

import app.ui.BaseBindingActivity;

import binding.RootBinding;

import components.ComponentHolder;

import dagger.hilt.android.internal.managers.a_2;

import viewmodel.ViewModelFactories;

public abstract class InjectableActivity<VB extends RootBinding> extends BaseBindingActivity<VB> implements ComponentHolder {

    public volatile a_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;


    /**
     * Registering in the constructor makes injection wait for the context-available callback.
     */
    public InjectableActivity() {
        B(new ActivityInjectListener(this));
    }


    @Override
    public final Object component() {
        // Double-checked locking: the volatile field lets readers skip the lock once the manager
        // exists, so only one is ever built.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new a_2(this);
                }
            }
        }
        return componentManager.b();
    }


    @Override
    public final h0_2.b_2 i() {
        return ViewModelFactories.forActivity(this, super.i());
    }
}
