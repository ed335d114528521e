/*
 * Abstract base with no body that ActivityRetainedComponentImpl extends, exposing Hilt's retained
 * component and its lifecycle and activity-builder entry points.
 */
package app.di;

public abstract class BaseAppInjector implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {}
