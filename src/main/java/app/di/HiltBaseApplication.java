/*
 * Base Application that owns the app component and injects the App into itself at start-up. The
 * component manager creates an AppComponentImpl over this application on the first
 * generatedComponent() call and returns that same one afterwards; onCreate makes that first call.
 */
package app.di;

import com.mivivel.altafi.tvonline.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseApplication extends android.app.Application implements GeneratedComponentManager<Object>
{
  /**
   * Set before injecting, so a second onCreate on the same instance skips injection.
   */
  public boolean injected = false;
  public final ApplicationComponentManager
      componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return new AppComponentImpl(new ApplicationContextModule(HiltBaseApplication.this));
        }
      });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // Inject the application only once, before the rest of onCreate runs.
    if (!injected) {
      injected = true;
      ((AppInjector) generatedComponent()).injectApp((App) this);
    }
    // Injection runs before Application.onCreate, so by the time this method returns to App, its
    // cache and workerFactory are already set.
    super.onCreate();
  }
}
