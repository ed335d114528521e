package app.di;

import com.mivivel.altafi.tvonline.App;

import dagger.hilt.android.internal.managers.d_2;
import dagger.hilt.android.internal.managers.e_2;

public abstract class HiltBaseApplication extends c1.b_2 implements qd.b_2
{
  public boolean injected = false;
  public final d_2
      componentManager =
      new d_2(new e_2() {});

  @Override
  public final Object b() {
    return componentManager.b();
  }

  @Override
  public void onCreate() {
    // Inject the application only once, before the rest of onCreate runs.
    if (!injected) {
      injected = true;
      ((AppInjector) b()).injectApp((App) this);
    }
    // This runs after injection, so app.workerFactory and app.cache are already set when the
    // superclass onCreate starts.
    super.onCreate();
  }
}
