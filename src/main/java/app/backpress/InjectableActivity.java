/*
 * Base activity that builds its Hilt component lazily and once, and wires injection to the
 * context-available event through ActivityInjectorCallback. The component is created on first
 * request under a lock, and view models are obtained through Hilt's activity factory wrapped
 * around the default one.
 */
package app.backpress;

import androidx.lifecycle.ViewModelProvider;

import app.ui.BaseBindingActivity;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the null check outside the lock sees a manager published by another thread.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Guards only the first creation of componentManager.
     */
    public final Object componentLock = new Object();
    /**
     * Set by ActivityInjectorCallback so the component's navigate runs at most once per instance.
     */
    public boolean injected = false;

    public InjectableActivity() {
        // Registered in the constructor so it is in place before the activity's context becomes
        // available.
        addOnContextAvailableListener(new ActivityInjectorCallback(this));
    }


    @Override
    public final Object generatedComponent() {
        // Double-checked: the outer check skips the lock once the manager exists; the inner one
        // stops two threads that both saw null from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the superclass factory, which remains available to it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
