package app.listeners;

import androidx.lifecycle.h0_2;

import app.ui.BaseBindingActivity;
import components.ComponentHolder;
import viewbinding.RootBinding;
import viewmodel.ViewModelFactories;

/**
 * Holds a lazily created component manager and the injected flag that ActivityInjector checks and
 * sets.
 */
public abstract class InjectedBindingActivity<VB extends RootBinding> extends BaseBindingActivity<VB> implements ComponentHolder {

    /**
     * volatile is required for the double-checked lock below, so other threads never see a partly
     * constructed manager.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectedBindingActivity() {
        // The injector is passed in during construction, before any context-ready event can reach
        // it.
        B(new ActivityInjector(this));
    }

    @Override
    public final Object getComponent() {
        // Lazily creates the component manager with double-checked locking.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.b();
    }

    @Override
    public final h0_2.b_2 i() {
        // Wraps the superclass's view-model factory instead of replacing it.
        return ViewModelFactories.forActivity(this, super.i());
    }
}
