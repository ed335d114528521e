/*
 * Base for an activity whose fields come from a lazily built activity component. The constructor
 * registers a listener that, once a context is available, gets that component through
 * generatedComponent() and injects the concrete activity. View models are made by Hilt's activity
 * factory, layered over the default one.
 */
package app.comment.injection;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import androidx.lifecycle.ViewModelProvider;

import app.ui.BaseBindingActivity;

public abstract class AllCommentBaseActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;

    public AllCommentBaseActivity() {
        addOnContextAvailableListener(new AllCommentInjectionListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: volatile lets threads that skip the lock see a manager built
        // inside it, so only one manager is ever made.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
