/*
 * Builder for retained components: each build() call wraps the held app component in a new
 * ActivityRetainedComponentImpl, so all components built from one holder share that app component.
 */
package app.di;

public final class ServiceHolder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {

    public final AppComponentImpl applicationModule;

    public ServiceHolder(AppComponentImpl applicationModule) {
        this.applicationModule = applicationModule;
    }

    @Override
    public ActivityRetainedComponentImpl build() {
        return new ActivityRetainedComponentImpl(applicationModule);
    }

}
