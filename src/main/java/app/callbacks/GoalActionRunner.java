/*
 * A Consumer with two modes chosen by kind. Kind 0 takes a found View and installs a
 * goal-reporting click listener on it, as ButtonGoalConsumer does for a fragment, but carrying an
 * Activity into ButtonGoalClick. Any other kind hands each value to an optional callback and
 * routes an exception from it to an optional error callback or, lacking one, to an error log entry
 * tagged with the given tags.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import co.brimevio.plus.analytics.AnalyticsException;
import co.brimevio.plus.analytics.goal.ButtonGoalClick;

import java.util.Arrays;

import kotlin.Pair;

import clicks.WrappedClickListener;
import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import app.logging.BrimevioLog;
import views.ViewHelpers;

public final class GoalActionRunner implements Consumer {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    /**
     * primary, secondary and tertiary hold goal, tracker and activity for kind 0, and value
     * callback, error callback and log tags for any other kind.
     */
    public GoalActionRunner(final int kind, final Object primary, final Object secondary, final Object tertiary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final void accept(final Object o) throws AnalyticsException {
        final Object tertiary = this.tertiary;
        final Object secondary = this.secondary;
        final Object primary = this.primary;
        switch (this.kind) {
            case 0: {
                final Goal goal = (Goal)primary;
                final ActivityGoalTracker activityGoalTracker = (ActivityGoalTracker)secondary;
                final Activity activity = (Activity)tertiary;
                final View view = (View)o;
                Intrinsics.checkNotNullParameter(goal, "$goal");
                Intrinsics.checkNotNullParameter(activityGoalTracker, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                if (!(view instanceof Button)) {
                    throw new AnalyticsException("Setting listener for button-click goal failed, no button was found with the given id", new Pair<>("Id", goal.viewId));
                }
                final View.OnClickListener listener = ViewHelpers.getOnClickListener(view);
                // An existing WrappedClickListener is left in place, so no second wrapper is
                // nested around it.
                if (!(listener instanceof WrappedClickListener)) {
                    view.setOnClickListener(new WrappedClickListener(new ButtonGoalClick(listener, view, activityGoalTracker, goal, activity)));
                }
                return;
            }
            default: {
                final Function1 onValue = (Function1)primary;
                final Function1 onError = (Function1)secondary;
                final String[] errorLogTags = (String[])tertiary;
                // The tags are checked before the value callback, so a null tag array throws even
                // when there is no callback to run.
                Intrinsics.checkNotNullParameter(errorLogTags, "$errorLogTags");
                // With no value callback every item is dropped without notice.
                if (onValue == null) {
                    return;
                }
                try {
                    // Only an Exception thrown by the callback is caught; an Error passes through
                    // to the caller.
                    onValue.invoke(o);
                }
                catch (Exception e) {
                    // An error callback takes precedence; the log entry is written only when none
                    // was supplied.
                    if (onError != null) {
                        onError.invoke(e);
                        return;
                    }
                    final co.brimevio.plus.utils.log.Plogger.LogItem logEntry = BrimevioLog.logger.newErrorItem();
                    logEntry.addTags(Arrays.copyOf(errorLogTags, errorLogTags.length));
                    logEntry.setThrowable(e);
                    logEntry.submit();
                    return;
                }
                return;
            }
        }
    }
}
