package app.di;

/**
 * Pairs the app component with one retained component; ActivityRetainedComponentImpl.b() builds
 * one per call.
 */
public final class ComponentHolder {

    public final AppComponentImpl appModule;
    public final ActivityRetainedComponentImpl activityRetainedC;

    public ComponentHolder(AppComponentImpl appModule, ActivityRetainedComponentImpl activityRetainedC) {
        this.appModule = appModule;
        this.activityRetainedC = activityRetainedC;
    }
}
