/*
 * Either decides whether an activity reach goal should fire now or parses a stream. In case 0 it
 * returns an empty Maybe unless ViewFinder reports that the goal's view goals match and that the
 * goal's activity name matches the shared ActivityTracker.activityNames list. When both hold, it
 * wraps a case 0 AnalyticsCallable in Maybe.fromCallable.
 */
package app.callbacks;

import io.reactivex.Maybe;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import parsing.StreamParser;

import viewgoals.ViewFinder;

/**
 * caseId selects the work: 0 checks an activity goal with the argument as its tracker, any other
 * value parses the receiver as an InputStream using the argument as a String.
 */
public final class SwitchCallable implements Callable {
    public final int caseId;
    public final Object receiver;
    public final Object argument;

    public SwitchCallable(
            Object receiver,
            int caseId,
            Object argument
    ) {
        this.caseId = caseId;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (this.caseId) {
            case 0: {
                ActivityReachGoal goal = (ActivityReachGoal) receiver;
                ActivityGoalTracker tracker = (ActivityGoalTracker) argument;
                Maybe result;
                // The view goals are checked first, so the activity list is read only when they
                // match.
                if (!ViewFinder.viewGoalsMatch(goal.viewGoals)) {
                    result = Maybe.empty();
                } else {
                    ArrayList activities = callbacks.ActivityTracker.activityNames;
                    if (!ViewFinder.activityMatches(goal.getActivityName(), activities)) {
                        result = Maybe.empty();
                    } else {
                        AnalyticsCallable callable = new AnalyticsCallable(goal, 0, tracker);
                        // Maybe.fromCallable defers the work. The goal-reached message is built
                        // and sent only when the Maybe is subscribed, and again for each
                        // subscription.
                        result = Maybe.fromCallable(callable);
                    }
                }
                return result;
            }
            default:
                // The parser's result is returned as is.
                return StreamParser.parse((InputStream) receiver, (String) argument);
        }
    }
}
