package app.ui3;

import androidx.lifecycle.ViewModelProvider;

import app.ui.BaseBindingActivity;
import bindings.RootBinding;
import components.GeneratedComponentHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import viewmodels.ViewModelFactories;

public abstract class BaseHiltActivity<VB extends RootBinding> extends BaseBindingActivity<VB> implements GeneratedComponentHolder {
    public final Object lock = new Object();
    /**
     * Volatile field plus lock give double-checked lazy creation, so only one manager is ever
     * built and other threads see it fully constructed.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Read and set only by SatelliteInjectorAdapter, without the lock.
     */
    public boolean injected = false;

    public BaseHiltActivity() {
        // The injection listener is handed to B at construction, while injected is still false.
        B(new SatelliteInjectorAdapter(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null)
            synchronized (this.lock) {
                if (this.componentManager == null)
                    this.componentManager = new ActivityComponentManager(this);
            }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory instead of replacing it.
        return ViewModelFactories.activityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
