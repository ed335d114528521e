/*
 * Base activity that lets Hilt build and hold its activity component and inject the subclass once
 * its context is available. The constructor registers SplashInjectionCallback, which calls
 * generatedComponent. The component manager is created on first use and reused after that.
 */
package ui.base;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import androidx.lifecycle.ViewModelProvider;

import app.ui.BaseBindingActivity;

public abstract class HiltBaseActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager<Object> {
    /**
     * volatile is required for the double-checked locking in generatedComponent(), so other threads see a fully
     * built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Listeners added here run when ComponentActivity dispatches context availability during
     * onCreate, so injection happens at that point.
     */
    public HiltBaseActivity() {
        addOnContextAvailableListener(new SplashInjectionCallback(this));
    }

    @Override
    public final Object generatedComponent() {
        // created lazily with double-checked locking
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
        // Wraps the default factory so Hilt-annotated view models come from the component, while
        // other view models fall back to the wrapped factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
