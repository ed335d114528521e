/*
 * Base for the login screen. It supplies a lazily created Hilt ActivityComponentManager, a
 * view-model factory wrapped by Hilt's DefaultViewModelFactories, and a one-time injection hook.
 * The constructor registers a LoginInjector, which sets injected and fetches the component through
 * generatedComponent once the context is available.
 */
package app.ui.listener;

import androidx.lifecycle.ViewModelProvider;

import app.ui.BaseBindingActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.viewbinding.ViewBinding;

public abstract class LoginBaseActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager<Object> {

    /**
     * volatile so that a thread skipping the lock sees a fully built manager; double-checked
     * locking in generatedComponent creates it at most once.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public LoginBaseActivity() {
        super();
        addOnContextAvailableListener(new LoginInjector(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
