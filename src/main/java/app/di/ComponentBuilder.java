package app.di;

/**
 * Stores the singleton and activity-retained components exactly as given, for building child
 * scopes.
 */
public final class ComponentBuilder implements md.a_2 {
    public final AppComponentImpl appComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ComponentBuilder(
            AppComponentImpl appComponent,
            ActivityRetainedComponentImpl activityRetainedComponent) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }
}
