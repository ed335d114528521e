/*
 * Bundles many small callbacks into one class that implements several callback interfaces: the
 * constructor stores an integer kind and one captured target object, and each interface method
 * either switches on kind to choose a branch or ignores it and casts target directly. The execute,
 * accept, apply and invoke methods branch on kind, while onSuccess, onComplete and test always
 * treat target as the same type. A caller must pair the kind with the interface the instance is
 * handed to, and supply a target of the type that branch casts to. A wrong pairing is not caught
 * here and fails with a ClassCastException only when the callback fires.
 */
package app.dispatch2;

import co.brimevio.plus.messages.common.ApplicationDetail;
import app.appinfo.TimeSpan;
import app.callbacks.ActivityGoalCompletable;
import app.callbacks.ActivityGoalMapper;
import app.callbacks.ActivityGoalTracker;
import app.callbacks.FragmentFilter;
import app.callbacks.MultiModeSubscriber;
import app.callbacks.TopicTask;
import app.callbacks.ViewGoalAction;
import app.callbacks.ViewGoalData;
import app.dispatch.FcmTokenStore;
import app.factory.SessionFlow;
import app.worker.ConfigStore;

import android.app.Activity;
import android.app.Notification;
import android.location.Location;
import android.view.View;

import androidx.fragment.app.Fragment;

import co.brimevio.plus.analytics.AnalyticsException;
import co.brimevio.plus.analytics.tasks.SessionEndDetectorTask;
import co.brimevio.plus.fcm.FcmCourier;
import co.brimevio.plus.internal.task.TaskScheduler;
import co.brimevio.plus.utils.log.LogLevel;
import co.brimevio.plus.utils.log.Plogger;

import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.internal.operators.completable.CompletableOnErrorComplete;
import io.reactivex.internal.operators.completable.CompletablePeek;

import functional.Predicate;
import functional.ThrowingConsumer;
import io.reactivex.functions.Function;

import io.reactivex.internal.functions.Functions;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import lb.GoalViewsKt;

import io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable;
import io.reactivex.internal.operators.single.SingleCreate;

import java.util.AbstractMap;

import kotlin.Pair;

import com.google.android.exoplayer2.util.ListenerSet;

import app.logging.BrimevioLog;

import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.Observable;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import io.reactivex.CompletableEmitter;
import io.reactivex.MaybeEmitter;

import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.internal.SpreadBuilder;

public final class DispatchingCallback implements Function, OnCompleteListener, OnSuccessListener, Predicate, SynchronizationGuard.CriticalSection, ListenerSet.Event, ThrowingConsumer {
    /**
     * Selects the branch. The values handled are 14 in execute, 0 and 1 in accept, 1, 2, 3 and 5
     * in apply, and 18 in invoke; any other value falls to each method's default branch.
     */
    public final int kind;

    /**
     * The single captured object for whichever branch runs; each branch casts it to its own type.
     */
    public final Object target;

    /**
     * Neither argument is checked here, so a mismatched kind and target only surfaces when the
     * callback runs.
     */
    public DispatchingCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only kind 14 does work, returning the result of cleanUp on the captured EventStore; every
     * other kind returns null.
     */
    @Override
    public Object execute() {
        Object target = this.target;
        switch (this.kind) {
            case 14:
                return ((EventStore) target).cleanUp();
            default:
                return null;
        }
    }

    @Override
    public void accept(Object obj) {
        Object target = this.target;
        switch (this.kind) {
            // Logs a failure while handling activity goals, tagged with the activity's simple
            // name. An AnalyticsException also contributes the pairs it carries; any other
            // throwable adds no extra pairs.
            case 0:
                Activity activity = (Activity) target;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Plogger logger = BrimevioLog.logger;
                SpreadBuilder logPairs = new SpreadBuilder(2);
                logPairs.add(new Pair<>("Activity Name", activity.getClass().getSimpleName()));
                AnalyticsException analyticsException = error instanceof AnalyticsException ? (AnalyticsException) error : null;
                Pair[] extraData = analyticsException != null ? analyticsException.pairs : null;
                if (extraData == null) {
                    // An empty array keeps addSpread working when the error carried no pairs.
                    extraData = new Pair[0];
                }
                logPairs.addSpread(extraData);
                logger.errorWithThrowable("Goal", "Error handling activityReachGoals on start of a new activity", error, (Pair[]) logPairs.toArray(new Pair[logPairs.size()]));
                return;
            // Schedules the session end detector with a delay read from config; the incoming value
            // is not read.
            case 1:
                SessionFlow sessionFlow = (SessionFlow) target;
                Boolean enabled = (Boolean) obj;
                Intrinsics.checkNotNullParameter(sessionFlow, "this$0");
                SessionEndDetectorTask.Options taskOptions = SessionEndDetectorTask.Options.getInstance();
                ConfigStore configStore = sessionFlow.configStore;
                Intrinsics.checkNotNullParameter(configStore, "<this>");
                // The default of -1 makes a missing key take the same path as a negative value.
                // For example, 30000 gives a 30 second span, while a missing key or -5 falls back
                // to 8 seconds.
                Number threshold = configStore.getLong("session_end_threshold", -1L);
                // A negative threshold counts as not configured.
                if (threshold.longValue() < 0L) {
                    threshold = null;
                }
                TimeSpan timeSpan = threshold == null ? null : androidx.activity.q_2.ofMillis(threshold.longValue());
                if (timeSpan == null) {
                    timeSpan = androidx.activity.q_2.ofSeconds(8L);
                }
                sessionFlow.taskScheduler.scheduleTask(taskOptions, null, timeSpan);
                return;
            // Any kind other than 0 or 1 lands here, so target must be a String URL and the value
            // a Throwable.
            default:
                String apiUrl = (String) target;
                Throwable failure = (Throwable) obj;
                Intrinsics.checkNotNullParameter(apiUrl, "$apiUrl");
                // All fields are set on the log item before submit() is called. Anything set after that
                // call is not part of the emitted entry.
                Plogger.LogItem logItem = BrimevioLog.logger.newWarnItem();
                logItem.setMessage("Getting public ip info failed");
                logItem.addTags("Datalytics");
                Intrinsics.checkNotNullExpressionValue(failure, "e");
                logItem.setThrowable(failure);
                logItem.putData(apiUrl, "URL");
                // The item starts as a warn item but its level is set to DEBUG before submit, so
                // the entry is recorded at debug level.
                logItem.setLevel(LogLevel.DEBUG);
                logItem.submit();
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        Object target = this.target;
        switch (this.kind) {
            // Builds a Completable over the keys of the defined goals. The keys are filtered by a
            // TopicTask built from the activity's simple name, and each matching key is
            // flat-mapped through ActivityGoalCompletable.
            case 1:
                ActivityGoalTracker activityGoalTracker = (ActivityGoalTracker) target;
                Activity activity = (Activity) obj;
                Intrinsics.checkNotNullParameter(activityGoalTracker, "this$0");
                Intrinsics.checkNotNullParameter(activity, "activity");
                String simpleName = activity.getClass().getSimpleName();
                FragmentFilter fragmentFilter = activityGoalTracker.goalStore;
                Observable goalKeys = Observable.fromIterable(((AbstractMap) fragmentFilter.definedGoalsDataSet).keySet());
                ObservableFilter matchingGoals = new ObservableFilter<>(goalKeys, new TopicTask(simpleName, 1));
                ObservableFlatMapCompletableCompletable completable = new ObservableFlatMapCompletableCompletable<>(matchingGoals,
                        new ActivityGoalCompletable(activityGoalTracker, 0, activity), false);
                ActivityGoalMapper errorHandler = new ActivityGoalMapper(0, activity);
                // The peek passes any error to ActivityGoalMapper first. onErrorComplete with
                // alwaysTrue then turns every error into normal completion, so subscribers never
                // see a failure from this chain.
                return new CompletableOnErrorComplete(new CompletablePeek(completable, Functions.emptyConsumer(), errorHandler, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION), Functions.alwaysTrue());
            // Returns whatever findGoalView yields for the captured fragment and the incoming goal
            // data.
            case 2:
                Fragment fragment = (Fragment) target;
                ViewGoalData viewGoalData = (ViewGoalData) obj;
                Intrinsics.checkNotNullParameter(fragment, "$fragment");
                Intrinsics.checkNotNullParameter(viewGoalData, "it");
                return GoalViewsKt.findGoalView(fragment, viewGoalData);
            // Wraps ViewGoalAction in CompletableFromAction, so the action runs each time the
            // result is subscribed rather than now.
            case 3:
                ViewGoalData viewGoalData2 = (ViewGoalData) target;
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(viewGoalData2, "$viewGoalData");
                Intrinsics.checkNotNullParameter(view, "it");
                return new CompletableFromAction(new ViewGoalAction(viewGoalData2, 0, view));
            // SingleCreate runs MultiModeSubscriber with the messaging instance and token store on
            // each subscription.
            case 5:
                FcmTokenStore fcmTokenStore = (FcmTokenStore) target;
                FirebaseMessaging messaging = (FirebaseMessaging) obj;
                Intrinsics.checkNotNullParameter(fcmTokenStore, "this$0");
                Intrinsics.checkNotNullParameter(messaging, "it");
                return new SingleCreate<>(new MultiModeSubscriber(messaging, 3, fcmTokenStore));
            // Ignores the incoming notification apart from its null check and maps it to the
            // captured one.
            default:
                Notification notification2 = (Notification) target;
                Notification notification3 = (Notification) obj;
                Intrinsics.checkNotNullParameter(notification2, "$notification");
                Intrinsics.checkNotNullParameter(notification3, "it");
                return notification2;
        }
    }

    /**
     * Bridges a last-known-location result into a Maybe: a null location completes empty,
     * otherwise it emits the location. Both are traced first; for latitude 52.5 and longitude 13.4
     * the Location entry reads "52.5 13.4", and both entries are null when there is no location.
     */
    @Override
    public void onSuccess(Object obj) {
        MaybeEmitter emitter = (MaybeEmitter) this.target;
        Location location = (Location) obj;
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        Plogger logger = BrimevioLog.logger;
        Pair[] pairArr = new Pair[2];
        pairArr[0] = new Pair<>("Location", location == null ? null : location.getLatitude() + " " + location.getLongitude());
        Long time = location != null ? Long.valueOf(location.getTime()) : null;
        pairArr[1] = new Pair<>("Time", time);
        logger.trace("FCM", "Last known location retrieved", pairArr);
        if (location == null) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(location);
        }
    }

    /**
     * Kind 18 forwards the captured DeviceInfo to each listener it is invoked with; every other
     * kind does nothing.
     */
    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 18:
                ((com.google.android.exoplayer2.Player.Listener) obj).onDeviceInfoChanged((com.google.android.exoplayer2.DeviceInfo) this.target);
                return;
            default:
                return;
        }
    }

    /**
     * Maps a Task outcome onto the Completable: success completes it, and any other outcome raises
     * an FcmSubscriptionException wrapping the task's exception.
     */
    @Override
    public void onComplete(Task task) {
        CompletableEmitter emitter = (CompletableEmitter) this.target;
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        Intrinsics.checkNotNullParameter(task, "it");
        if (task.isSuccessful()) {
            emitter.onComplete();
        } else {
            emitter.onError(new FcmCourier.FcmSubscriptionException(task.getException()));
        }
    }

    /**
     * Accepts only details not equal to the captured empty details, so a filter using it drops
     * values equal to that empty value; both objects must be non-null.
     */
    @Override
    public boolean test(Object obj) {
        ApplicationDetail emptyDetails = (ApplicationDetail) this.target;
        ApplicationDetail details = (ApplicationDetail) obj;
        Intrinsics.checkNotNullParameter(emptyDetails, "$emptyDetails");
        Intrinsics.checkNotNullParameter(details, "it");
        return !Intrinsics.areEqual(details, emptyDetails);
    }
}
