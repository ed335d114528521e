/*
 * One class serving three RxJava roles built around a single string. As an Action it logs that
 * unsubscribing from the topic succeeded. As a Function it turns a FirebaseMessaging into a
 * Completable driven by a TaggedCallback with case 1. As a Predicate it treats the string as an
 * activity name. Only the Predicate role reads caseId: with 0 it accepts activity reach goals on
 * that activity that have no fragment info, and otherwise it accepts view goals on that activity
 * with no fragment info.
 */
package app.callbacks;

import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.internal.operators.completable.CompletableCreate;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import app.logging.BrimevioLog;

public final class TopicTask implements
        Predicate,
        Function,
        Action {

    public final int caseId;
    public final String topic;

    public TopicTask(String topic, int caseId) {
        this.caseId = caseId;
        this.topic = topic;
    }

    @Override
    public final void run() {
        BrimevioLog.i("Topic", Intrinsics.stringPlus("Successfully unSubscribed from topic ", topic));
    }

    @Override
    public final Object apply(Object o) {
        String topic = this.topic;
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) o;
        Intrinsics.checkNotNullParameter(topic, "$topic");
        Intrinsics.checkNotNullParameter(firebaseMessaging, "firebaseMessaging");
        // CompletableCreate runs the callback once per subscriber, so nothing happens with
        // FirebaseMessaging until the Completable is subscribed.
        TaggedCallback taggedCallback = new TaggedCallback(topic, 1, firebaseMessaging);
        return new CompletableCreate(taggedCallback);
    }

    @Override
    public final boolean test(Object obj) {
        String topic = this.topic;
        switch (caseId) {
            case 0:
                ReachGoalData reachGoalData = (ReachGoalData) obj;
                Intrinsics.checkNotNullParameter(topic, "$activityName");
                Intrinsics.checkNotNullParameter(reachGoalData, "it");
                // Each break reaches the final return false. Non-activity goals, other activities,
                // and goals tied to a fragment are all rejected.
                if (!(reachGoalData instanceof ActivityReachGoal)) {
                    break;
                } else if (!Intrinsics.areEqual(reachGoalData.getActivityName(), topic)
                        || ((ActivityReachGoal) reachGoalData).fragmentInfo != null) {
                    break;
                } else {
                    return true;
                }
            default:
                ViewGoalData viewGoalData = (ViewGoalData) obj;
                Intrinsics.checkNotNullParameter(topic, "$activityName");
                Intrinsics.checkNotNullParameter(viewGoalData, "it");
                // Goals with fragment info are left to the fragment-aware SessionFilter tests.
                if (viewGoalData.fragmentInfo != null || !Intrinsics.areEqual(viewGoalData.activityName, topic)) {
                    break;
                } else {
                    return true;
                }
        }
        return false;
    }
}
