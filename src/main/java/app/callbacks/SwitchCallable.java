package app.callbacks;

import checks.Checks;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import parsing.StreamParser;

import sources.CallableSource;
import sources.EmptySource;

import streams.OptionalSource;

import viewgoals.ViewFinder;

/**
 * caseId selects the work: 0 checks an activity goal, any other value parses the receiver as an
 * InputStream using the argument as a String.
 */
public final class SwitchCallable implements Callable {
    public final int caseId;
    public final Object receiver;
    public final Object argument;

    public SwitchCallable(
            Object obj,
            int i,
            ActivityGoalTracker tracker
    ) {
        this.caseId = i;
        this.receiver = obj;
        this.argument = tracker;
    }

    @Override
    public final Object call() {
        int i = this.caseId;
        Object obj = this.argument;
        Object obj2 = this.receiver;
        switch (i) {
            case 0: {
                ActivityReachGoal goal = (ActivityReachGoal) obj2;
                ActivityGoalTracker tracker = (ActivityGoalTracker) obj;
                OptionalSource result;
                // Returns an empty source unless both the goal's view goals and its activity match
                // the recorded activity funnel.
                if (!ViewFinder.viewGoalsMatch(goal.viewGoals)) {
                    result = EmptySource.INSTANCE;
                } else {
                    ArrayList activities = ActivityFunnel.activities;
                    if (!ViewFinder.activityMatches(goal.activityName, activities)) {
                        result = EmptySource.INSTANCE;
                    } else {
                        // The goal-reached message is only built and sent when the returned source
                        // runs the wrapped callable.
                        AnalyticsCallable callable = new AnalyticsCallable(goal, 0, tracker);
                        result = new CallableSource(callable);
                    }
                }
                return result;
            }
            default:
                return StreamParser.parse((InputStream) obj2, (String) obj);
        }
    }
}
