/*
 * Gives binding-based activities a lazily created Hilt ActivityComponentManager and a view-model
 * factory wrapped by Hilt's activity factory. The constructor registers a
 * SatelliteInjectorAdapter. Once a context is available, that adapter asks generatedComponent()
 * for the component and injects the activity a single time.
 */
package app.ui3;

import androidx.lifecycle.ViewModelProvider;

import app.ui.BaseBindingActivity;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseHiltActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager<Object> {
    public final Object lock = new Object();
    public volatile ActivityComponentManager componentManager;
    /**
     * Set by SatelliteInjectorAdapter before it injects, so later context callbacks skip
     * injection.
     */
    public boolean injected = false;

    public BaseHiltActivity() {
        // The injection listener is registered at construction, while injected is still false.
        addOnContextAvailableListener(new SatelliteInjectorAdapter(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets the first check skip the lock, and the
        // second check under the lock keeps two threads from each creating a manager.
        if (this.componentManager == null)
            synchronized (this.lock) {
                if (this.componentManager == null)
                    this.componentManager = new ActivityComponentManager(this);
            }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
