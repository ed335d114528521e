/*
 * Hands out view model components: it keeps the app and activity-retained components it was made
 * with, ignores the saved-state handle and lifecycle, and only build() creates anything.
 */
package app.di;

public final class ComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    public final AppComponentImpl appComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ComponentBuilder(
            AppComponentImpl appComponent,
            ActivityRetainedComponentImpl activityRetainedComponent) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    /** The handle and lifecycle are not kept: no view model of this component asks for them. */
    @Override
    public ComponentBuilder savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
        return this;
    }

    @Override
    public ComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle viewModelLifecycle) {
        return this;
    }

    @Override
    public ViewModelComponentImpl build() {
        // Each build() makes a fresh ViewModelComponentImpl, so its services and repositories are
        // new per call while the Retrofit behind them stays app-wide.
        return new ViewModelComponentImpl(appComponent, activityRetainedComponent);
    }
}
