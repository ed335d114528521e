/*
 * An RxJava Predicate that tests goal data against one SessionFragmentInfo given at construction.
 * With caseId 0 each item is a ViewGoalData. Any other value treats items as ReachGoalData, which
 * can match only as activity reach goals placed on the session's activity. In both cases a goal
 * matches when its fragment info has the session's container id and either of its two names equals
 * the session's fragment name.
 */
package app.callbacks;

import co.brimevio.plus.analytics.SessionFragmentInfo;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Predicate;

import messages.GoalFragmentInfo;

public final class SessionFilter implements Predicate {
    public final int caseId;
    public final SessionFragmentInfo sessionInfo;

    public SessionFilter(
            SessionFragmentInfo sessionFragmentInfo,
            int caseId
    ) {
        this.caseId = caseId;
        this.sessionInfo = sessionFragmentInfo;
    }

    @Override
    public final boolean test(Object obj) {
        // Starts false, so every failed check falls through to a non-match.
        boolean matches = false;
        SessionFragmentInfo info = this.sessionInfo;
        switch (this.caseId) {
            case 0: {
                ViewGoalData viewGoalData = (ViewGoalData) obj;
                GoalFragmentInfo fragmentInfo = viewGoalData.fragmentInfo;
                // Goals with no fragment info never match; the container must equal info.fragmentId and
                // either fragment name must equal info.fragmentName.
                if (fragmentInfo != null && Intrinsics.areEqual(fragmentInfo.containerId, info.fragmentId)) {
                    String name = info.fragmentName;
                    // Intrinsics.areEqual is null-safe equality, so two nulls count as equal. For
                    // example, with info.fragmentName "Home", a goal named "Main" whose
                    // alternative name is "Home" matches. A null session name matches a goal whose
                    // name or alternative name is also null.
                    if (Intrinsics.areEqual(fragmentInfo.name, name) || Intrinsics.areEqual(fragmentInfo.alternativeName, name)) {
                        matches = true;
                    }
                }
                return matches;
            }
            default: {
                ReachGoalData reachGoalData = (ReachGoalData) obj;
                // Only activity reach goals can match; they must also be on activity info.activityName
                // besides matching the container and fragment name.
                if (reachGoalData instanceof ActivityReachGoal) {
                    ActivityReachGoal activityGoal = (ActivityReachGoal) reachGoalData;
                    GoalFragmentInfo fragmentInfo = activityGoal.fragmentInfo;
                    // The activity name is checked before the container. Both use null-safe
                    // equality.
                    if (fragmentInfo != null && Intrinsics.areEqual(reachGoalData.getActivityName(), info.activityName)
                            && Intrinsics.areEqual(fragmentInfo.containerId, info.fragmentId)) {
                        // This reads the same fragmentInfo as above, already known to be non-null.
                        GoalFragmentInfo currentInfo = activityGoal.fragmentInfo;
                        String name = info.fragmentName;
                        if (Intrinsics.areEqual(currentInfo.name, name) || Intrinsics.areEqual(currentInfo.alternativeName, name)) {
                            matches = true;
                        }
                    }
                }
                return matches;
            }
        }
    }
}
