package app.di;

/**
 * Base of ActivityRetainedComponentImpl; supplies its a() and b() contracts.
 */
public abstract class BaseAppInjector implements ld.a_2, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c.c_2, qd.a_2 {}
