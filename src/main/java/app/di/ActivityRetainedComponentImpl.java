package app.di;

public final class ActivityRetainedComponentImpl extends BaseAppInjector {
    /**
     * Field initializers run before the constructor body, so this is already set whenever b()
     * runs.
     */
    public final ActivityRetainedComponentImpl selfReference = this;
    public final AppComponentImpl appModule;
    public hf.a_2<kd.a_2> lifecycleProvider;

    public ActivityRetainedComponentImpl(AppComponentImpl appModule) {
        this.appModule = appModule;
        this.initialize();

    }

    private void initialize() {
        this.lifecycleProvider = rd.a_2.a(new LifecycleProvider<>());
    }

    @Override
    public kd.a_2 a() {
        return lifecycleProvider.get();
    }

    /**
     * Builds a new ComponentHolder on every call, each holding the same two components.
     */
    @Override
    public ComponentHolder b() {
        return new ComponentHolder(appModule, selfReference);
    }

    public static final class LifecycleProvider<T> implements hf.a_2<T> {

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            // Constructs a new object on every call.
            return (T) new nd.d_2();
        }
    }
}
