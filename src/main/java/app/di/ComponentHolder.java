/*
 * Activity component builder returned by ActivityRetainedComponentImpl.activityComponentBuilder.
 * It keeps the app and retained components, and each build() call creates a new
 * ActivityComponentImpl over both. Every build therefore gets its own set of memoized adapters.
 */
package app.di;

public final class ComponentHolder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {

    public final AppComponentImpl appModule;
    public final ActivityRetainedComponentImpl activityRetainedC;

    public ComponentHolder(AppComponentImpl appModule, ActivityRetainedComponentImpl activityRetainedC) {
        this.appModule = appModule;
        this.activityRetainedC = activityRetainedC;
    }

    /** The activity itself is not kept: no binding of the activity component needs it. */
    @Override
    public ComponentHolder activity(android.app.Activity activity) {
        return this;
    }

    @Override
    public ActivityComponentImpl build() {
        return new ActivityComponentImpl(appModule, activityRetainedC);
    }
}
