package app.callbacks;

import checks.Checks;

import functional.Predicate;

import messages.GoalFragmentInfo;

/**
 * caseId 0 tests view goal data, any other value tests reach goal data, each against the fields of
 * sessionInfo.
 */
public final class SessionFilter implements Predicate {
    public final int caseId;
    public final co.brimevio.plus.analytics.i_2 sessionInfo;

    public SessionFilter(
            co.brimevio.plus.analytics.i_2 sessionFragmentInfo,
            int i
    ) {
        this.caseId = i;
        this.sessionInfo = sessionFragmentInfo;
    }

    @Override
    public final boolean test(Object obj) {
        boolean matches = false;
        int i = this.caseId;
        co.brimevio.plus.analytics.i_2 info = this.sessionInfo;
        switch (i) {
            case 0: {
                ViewGoalData viewGoalData = (ViewGoalData) obj;
                GoalFragmentInfo fragmentInfo = viewGoalData.fragmentInfo;
                // Goals with no fragment info never match; the container must equal info.b and
                // either fragment name must equal info.a.
                if (fragmentInfo != null && Checks.areEqual(fragmentInfo.containerId, info.b)) {
                    String name = info.a;
                    if (Checks.areEqual(fragmentInfo.name, name) || Checks.areEqual(fragmentInfo.alternativeName, name)) {
                        matches = true;
                    }
                }
                return matches;
            }
            default: {
                ReachGoalData reachGoalData = (ReachGoalData) obj;
                // Only activity reach goals can match; they must also be on activity info.c
                // besides matching the container and fragment name.
                if (reachGoalData instanceof ActivityReachGoalData) {
                    ActivityReachGoalData activityGoal = (ActivityReachGoalData) reachGoalData;
                    GoalFragmentInfo fragmentInfo = activityGoal.fragmentInfo;
                    if (fragmentInfo != null && Checks.areEqual(reachGoalData.getActivityName(), info.c)
                            && Checks.areEqual(fragmentInfo.containerId, info.b)) {
                        GoalFragmentInfo currentInfo = activityGoal.fragmentInfo;
                        String name = info.a;
                        if (Checks.areEqual(currentInfo.name, name) || Checks.areEqual(currentInfo.alternativeName, name)) {
                            matches = true;
                        }
                    }
                }
                return matches;
            }
        }
    }
}
