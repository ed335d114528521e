/*
 * Activity-retained component: it keeps one memoized RetainedLifecycleImpl for its lifetime. For
 * each activity component Hilt asks for, it creates a new ComponentHolder, passing on the app
 * component and itself.
 */
package app.di;

public final class ActivityRetainedComponentImpl extends BaseAppInjector {
    public final ActivityRetainedComponentImpl selfReference = this;
    public final AppComponentImpl appModule;
    public javax.inject.Provider<dagger.hilt.android.ActivityRetainedLifecycle> lifecycleProvider;

    public ActivityRetainedComponentImpl(AppComponentImpl appModule) {
        this.appModule = appModule;
        this.initialize();

    }

    private void initialize() {
        // DoubleCheck makes the lifecycle on the first get(), so every
        // getActivityRetainedLifecycle call returns that same instance.
        this.lifecycleProvider = dagger.internal.DoubleCheck.provider(new LifecycleProvider<>());
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return lifecycleProvider.get();
    }

    @Override
    public ComponentHolder activityComponentBuilder() {
        return new ComponentHolder(appModule, selfReference);
    }

    public static final class LifecycleProvider<T> implements javax.inject.Provider<T> {

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            return (T) new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
        }
    }
}
