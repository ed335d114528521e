/*
 * Runs one of four jobs chosen by caseId on the stored receiver and argument, and returns
 * Unit.INSTANCE in every case. Case 0 builds a goal-reached message for an activity reach goal and
 * sends it through the tracker's post office. Case 1 removes goals by name from a FragmentFilter's
 * goal list and from its two goal-data sets. Case 2 runs an ActionExecutor on an action context,
 * and any other value sends a tag subscription message for a list of tags. SwitchCallable creates
 * case 0 instances; receiver and argument must have the types the chosen case casts to, or the
 * cast throws ClassCastException.
 */
package app.callbacks;

import actions.ActionExecutor;

import co.brimevio.plus.analytics.goal.GoalType;
import co.brimevio.plus.analytics.messages.upstream.GoalReachedMessage;
import co.brimevio.plus.messages.upstream.TagSubscriptionMessage;
import co.brimevio.plus.messaging.PostOffice;
import co.brimevio.plus.messaging.SendPriority;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import app.logging.BrimevioLog;

import kotlin.Unit;

import app.factory.SessionIdStore;


import tags.TagManager;

import viewgoals.ViewFinder;

public final class AnalyticsCallable implements Callable {
    public final Object argument;
    public final Object receiver;
    public final int caseId;

    public AnalyticsCallable(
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
                List<ViewGoalData> viewGoals = goal.viewGoals;
                // The same view goals go into the message twice: once as a value map and once as a
                // value list, both built by ViewFinder.
                LinkedHashMap viewGoalValues = ViewFinder.toValueMap(viewGoals);
                ArrayList viewGoalList = ViewFinder.toValueList(viewGoals);
                SessionIdStore sessionIdProvider = tracker.sessionIdProvider;
                // The shared ActivityTracker.activityNames list is copied into a new ArrayList, so
                // later changes to it do not alter the message. The fragment list is passed empty.
                GoalReachedMessage message = new GoalReachedMessage(sessionIdProvider.getId(),
                        GoalType.ACTIVITY_REACH, goal.getGoalName(), viewGoalValues, viewGoalList,
                        new ArrayList<>(callbacks.ActivityTracker.activityNames), CollectionsKt.emptyList());
                co.brimevio.plus.utils.log.Plogger logger = BrimevioLog.logger;
                Pair[] pairs = new Pair[1];
                pairs[0] = new Pair<>("Session Id", sessionIdProvider.getId());
                logger.infoWithTags("Analytics", "Goal", "Activity goal has been reached", pairs);
                tracker.postOffice.sendMessage(message, SendPriority.SOON);
                return Unit.INSTANCE;
            }
            case 1: {
                FragmentFilter filter = (FragmentFilter) receiver;
                Set goalNames = (Set) argument;
                // Matches are collected first and removed at the end, so definedGoals is not
                // changed while its iterator is in use.
                ArrayList removedGoals = new ArrayList<>();
                List<Goal> definedGoals = filter.goals;
                Iterator iterator = definedGoals.iterator();
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    if (goalNames.contains(((Goal) item).getName())) {
                        removedGoals.add(item);
                    }
                }
                // This compares counts, not which names were found. For example, the names {a, b,
                // c} with only a and b defined give 2 < 3, so the warning is logged. Several goals
                // sharing one name each add to the count.
                if (removedGoals.size() < goalNames.size()) {
                    BrimevioLog.logger.warnWithTags("Analytics", "Goal",
                            "Could not remove some analytics goals since they could not be found");
                }
                // The ConcurrentHashMaps serve as sets keyed by goal data. Reach goals and then
                // view goals whose goal name is in the set are collected and then removed, and
                // definedGoals is pruned last.
                ConcurrentHashMap<ReachGoalData, Boolean> definedGoalsDataSet = filter.definedGoalsDataSet;
                ArrayList<ReachGoalData> removedReachGoals = new ArrayList<>();
                for (ReachGoalData data : definedGoalsDataSet.keySet()) {
                    if (goalNames.contains(data.getGoalName())) {
                        removedReachGoals.add(data);
                    }
                }
                for (ReachGoalData data : removedReachGoals) {
                    definedGoalsDataSet.remove(data);
                }
                ConcurrentHashMap<ViewGoalData, Boolean> definedViewGoalsDataSet = filter.definedViewGoalsDataSet;
                ArrayList<ViewGoalData> removedViewGoals = new ArrayList<>();
                for (ViewGoalData data : definedViewGoalsDataSet.keySet()) {
                    if (goalNames.contains(data.goalName)) {
                        removedViewGoals.add(data);
                    }
                }
                for (ViewGoalData data : removedViewGoals) {
                    definedViewGoalsDataSet.remove(data);
                }
                for (Goal goal : (ArrayList<Goal>) removedGoals) {
                    definedGoals.remove(goal);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ActionExecutor executor = (ActionExecutor) receiver;
                co.brimevio.plus.notification.actions.ActionContext actionContext =
                        (co.brimevio.plus.notification.actions.ActionContext) argument;
                executor.execute(actionContext);
                return Unit.INSTANCE;
            }
            default: {
                TagManager tagManager = (TagManager) receiver;
                List tags = (List) argument;
                // Unlike case 0, the message is sent with no SendPriority argument, and the first
                // constructor argument is null.
                tagManager.postOffice.sendMessage(new TagSubscriptionMessage(null, tags));
                return Unit.INSTANCE;
            }
        }
    }
}
