package app.di;

/**
 * Holds only the app component, with no retained component alongside.
 */
public final class ServiceHolder {

    public final AppComponentImpl applicationModule;

    public ServiceHolder(AppComponentImpl applicationModule) {
        this.applicationModule = applicationModule;
    }

}
