package app.callbacks;

import di.InstanceProvider;

import json.JsonConverter;

/**
 * Builds a new GoalProcessor on every get(), pulling one value from each provider in the order the
 * constructor takes them.
 */
public final class AnalyticsFactory implements InstanceProvider {
    public final InstanceProvider<co.brimevio.plus.analytics.b_2> analyticsProvider;
    public final InstanceProvider<ActivityGoalTracker> goalsProvider;
    public final InstanceProvider<FragmentGoalTracker> messagesProvider;
    public final InstanceProvider<GoalFinder> sessionProvider;
    public final InstanceProvider<FragmentFilter> fragmentsProvider;
    public final InstanceProvider<JsonConverter> settingsProvider;

    public AnalyticsFactory(
            InstanceProvider<co.brimevio.plus.analytics.b_2> analyticsProvider,
            InstanceProvider<ActivityGoalTracker> goalsProvider,
            InstanceProvider<FragmentGoalTracker> messagesProvider,
            InstanceProvider<GoalFinder> sessionProvider,
            InstanceProvider<FragmentFilter> fragmentsProvider,
            InstanceProvider<JsonConverter> settingsProvider
    ) {
        this.analyticsProvider = analyticsProvider;
        this.goalsProvider = goalsProvider;
        this.messagesProvider = messagesProvider;
        this.sessionProvider = sessionProvider;
        this.fragmentsProvider = fragmentsProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Each call asks every provider again, so providers that do not cache hand out fresh
     * dependencies to each processor.
     */
    @Override
    public final Object get() {
        return new GoalProcessor(
                this.analyticsProvider.get(),
                this.goalsProvider.get(),
                this.messagesProvider.get(),
                this.sessionProvider.get(),
                this.fragmentsProvider.get(),
                this.settingsProvider.get());
    }
}
