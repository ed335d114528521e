/*
 * Abstract base with no body, combining Hilt's ViewModelComponent with the entry point that
 * supplies view-model factories.
 */
package app.di;

public abstract class BaseServiceInjector implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.android.components.ViewModelComponent, dagger.hilt.internal.GeneratedComponent {}
