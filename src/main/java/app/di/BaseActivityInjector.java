/*
 * Abstract base with no body, joining AppInjector with Hilt's activity-retained builder entry
 * point.
 */
package app.di;

public abstract class BaseActivityInjector implements AppInjector, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {}
