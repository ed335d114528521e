package app.di;

/**
 * Adds AppInjector to the other interfaces listed; declares nothing itself.
 */
public abstract class BaseActivityInjector implements AppInjector, dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {}
