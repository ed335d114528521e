/*
 * Base binding activity that injects itself once its context is available and lazily owns an
 * ActivityComponentManager. The constructor registers an ActivityInjectListener, which later reads
 * the injected flag and calls generatedComponent.
 */
package app.hilt.activity;

import androidx.lifecycle.ViewModelProvider;

import app.ui.BaseBindingActivity;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;


    public InjectableActivity() {
        addOnContextAvailableListener(new ActivityInjectListener(this));
    }


    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked fast path see a fully built
        // manager, and the second check under the lock stops concurrent callers from creating two.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with the Hilt activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
