/*
 * Receives the View found for a button-click goal and makes its clicks reportable. The view's
 * existing click listener is wrapped in a ButtonGoalClick that carries the tracker, the goal and
 * the fragment, and that is installed inside a WrappedClickListener. A view that is not a Button
 * fails the consumer with AnalyticsException, which carries the goal's view id.
 */
package app.callbacks;

import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import co.brimevio.plus.analytics.AnalyticsException;
import co.brimevio.plus.analytics.goal.ButtonGoalClick;

import kotlin.Pair;

import clicks.WrappedClickListener;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import views.ViewHelpers;

public final class ButtonGoalConsumer implements Consumer {
    public final Goal goal;
    public final ActivityGoalTracker owner;
    public final Fragment fragment;

    public ButtonGoalConsumer(final Fragment fragment, final Goal goal, final ActivityGoalTracker owner) {
        this.goal = goal;
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public final void accept(final Object o) throws AnalyticsException {
        final View view = (View)o;
        final Goal goal = this.goal;
        Intrinsics.checkNotNullParameter(goal, "$goal");
        final ActivityGoalTracker owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        final Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "$fragment");
        if (!(view instanceof Button)) {
            throw new AnalyticsException("Setting listener for button-click goal failed, no button was found with the given id", new Pair<>("Id", goal.viewId));
        }
        final View.OnClickListener listener = ViewHelpers.getOnClickListener(view);
        // A listener that is already a WrappedClickListener is left in place, so delivering the
        // same view again does not nest a second wrapper around it.
        if (!(listener instanceof WrappedClickListener)) {
            view.setOnClickListener(new WrappedClickListener(new ButtonGoalClick(listener, view, owner, goal, fragment)));
        }
    }
}
