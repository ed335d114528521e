/*
 * Builds a new GoalProcessor on every get() call. Each of the six injected providers is asked for
 * its object, and the results are passed to the constructor in field order: lifecycle listener,
 * activity goal tracker, fragment goal tracker, goal finder, fragment filter, and BrimevioMoshi.
 * Whether the dependencies are shared between processors depends on the providers passed in. Go by
 * the declared types, not the field names, since for example messagesProvider supplies the
 * FragmentGoalTracker.
 */
package app.callbacks;

import app.worker.BrimevioMoshi;
import co.brimevio.plus.analytics.AppLifecycleListener;
import javax.inject.Provider;

public final class AnalyticsFactory implements Provider {
    public final Provider<AppLifecycleListener> analyticsProvider;
    public final Provider<ActivityGoalTracker> goalsProvider;
    public final Provider<FragmentGoalTracker> messagesProvider;
    public final Provider<GoalFinder> sessionProvider;
    public final Provider<FragmentFilter> fragmentsProvider;
    public final Provider<BrimevioMoshi> settingsProvider;

    public AnalyticsFactory(
            Provider<AppLifecycleListener> analyticsProvider,
            Provider<ActivityGoalTracker> goalsProvider,
            Provider<FragmentGoalTracker> messagesProvider,
            Provider<GoalFinder> sessionProvider,
            Provider<FragmentFilter> fragmentsProvider,
            Provider<BrimevioMoshi> settingsProvider
    ) {
        this.analyticsProvider = analyticsProvider;
        this.goalsProvider = goalsProvider;
        this.messagesProvider = messagesProvider;
        this.sessionProvider = sessionProvider;
        this.fragmentsProvider = fragmentsProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        // Each provider's get() is called once per processor, in argument order.
        return new GoalProcessor(
                this.analyticsProvider.get(),
                this.goalsProvider.get(),
                this.messagesProvider.get(),
                this.sessionProvider.get(),
                this.fragmentsProvider.get(),
                this.settingsProvider.get());
    }
}
