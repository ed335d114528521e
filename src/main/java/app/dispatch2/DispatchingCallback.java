package app.dispatch2;

import app.appinfo.AppDetails;
import app.appinfo.TimeSpan;
import app.callbacks.ActivityGoalCompletable;
import app.callbacks.ActivityGoalMapper;
import app.callbacks.ActivityGoalTracker;
import app.callbacks.FragmentFilter;
import app.callbacks.NotificationSoundMapper;
import app.callbacks.TaggedOperation;
import app.callbacks.TopicTask;
import app.callbacks.ViewGoalAction;
import app.callbacks.ViewGoalData;
import app.dispatch.FcmTokenStore;
import app.factory.SessionFlow;
import app.functional.ValueHolder;
import app.messaging2.BaseUpstreamMessage;
import app.notification.NotificationBadgeStorage;
import app.notification.NotificationBuilder;
import app.notification.ResultMapper;
import app.worker.ConfigStore;

import android.app.Activity;
import android.app.Notification;
import android.location.Location;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import co.brimevio.plus.analytics.AnalyticsException;
import co.brimevio.plus.analytics.tasks.SessionEndDetectorTask;
import co.brimevio.plus.fcm.FcmCourier;
import co.brimevio.plus.internal.task.TaskScheduler;
import co.brimevio.plus.messaging.PostOffice;
import co.brimevio.plus.messaging.UpstreamMessage;
import co.brimevio.plus.notification.NotificationInitializer;
import co.brimevio.plus.utils.log.LogLevel;

import com.mivivel.altafi.tvonline.ui.all.satellite.AllSatelliteActivity;
import com.mivivel.altafi.tvonline.ui.main.MainActivity;

import completable.ActionCompletable;
import completable.ErrorCompleteCompletable;
import completable.PeekCompletable;

import datalytics.FloatingDataReporter;

import functional.Predicate;
import functional.ThrowingConsumer;
import functional.ThrowingFunction;

import functions.Defaults;

import guard.LockGuard;

import helpers.Helpers;

import io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleResumeNext;

import java.util.AbstractMap;
import java.util.List;

import kotlin.Pair;

import listeners.ListenerList;

import logging.PusheLog;

import observable.FilterStream;
import observable.IterableStream;

import persistence.EventRepository;

import playback.PlaybackListener;
import playback.PlaybackSnapshot;

import reactive.CompletionEmitter;
import reactive.OptionalEmitter;
import reactive.SingleValue;
import reactive.Stream;

import remote.RemoteResult;

import runtime.Checks;

import scheduling.ContextInitializer;

import sources.CallableSource;

import tasks.CompletionListener;
import tasks.PendingTask;
import tasks.SuccessListener;

import transport.EventContext;

import util.CryptoStore;

/**
 * One callback object serves several interfaces, and `kind` picks the branch inside each method.
 * The constructor does not check that `target` has the type the chosen branch casts it to. A
 * mismatch only shows up as a ClassCastException when the callback fires.
 */
public final class DispatchingCallback implements ThrowingFunction, CompletionListener, SuccessListener, Predicate, NestedScrollView.c, LockGuard.Section, ListenerList.Event, ThrowingConsumer {
    public final int kind;

    public final Object target;

    /**
     * `kind` must match a branch of the interface the instance is handed to. Unmatched values fall
     * through to that method's default branch.
     */
    public DispatchingCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object execute() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 14:
                return ((EventRepository) obj).cleanUp();
            default:
                ContextInitializer initializer = (ContextInitializer) obj;
                for (EventContext context : initializer.store.activeContexts()) {
                    initializer.scheduler.schedule(context, 1);
                }
                return null;
        }
    }

    @Override
    public void accept(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                Activity activity = (Activity) target;
                Throwable error = (Throwable) obj;
                Checks.checkParameter(activity, "$activity");
                co.brimevio.plus.utils.log.a_2 logger = PusheLog.logger;
                // The activity name is added first, so it always leads the logged pairs. Any extra
                // pairs carried by the error follow it.
                CryptoStore cryptoStore = new CryptoStore(2);
                cryptoStore.add(new Pair<>("Activity Name", activity.getClass().getSimpleName()));
                // Only an AnalyticsException carries extra pairs. Any other error, or an
                // AnalyticsException whose pairs are null, logs just the activity name.
                AnalyticsException analyticsException = error instanceof AnalyticsException ? (AnalyticsException) error : null;
                Pair[] extraData = analyticsException != null ? analyticsException.a : null;
                if (extraData == null) {
                    extraData = new Pair[0];
                }
                cryptoStore.addSpread(extraData);
                logger.g("Goal", "Error handling activityReachGoals on start of a new activity", error, (Pair[]) cryptoStore.toArray(new Pair[cryptoStore.size()]));
                return;
            case 1:
                SessionFlow sessionFlow = (SessionFlow) target;
                Boolean enabled = (Boolean) obj;
                Checks.checkParameter(sessionFlow, "this$0");
                SessionEndDetectorTask.a_2 taskOptions = SessionEndDetectorTask.a_2.g;
                ConfigStore configStore = sessionFlow.configStore;
                Checks.checkParameter(configStore, "<this>");
                // A -1 default makes a missing key behave like a negative configured value.
                Number threshold = configStore.getLong("session_end_threshold", -1L);
                // A negative threshold counts as not configured.
                if (threshold.longValue() < 0L) {
                    threshold = null;
                }
                TimeSpan timeSpan = threshold == null ? null : androidx.activity.q_2.J(threshold.longValue());
                // When no usable threshold is configured, a fixed default span is used instead.
                // Scheduling therefore always receives a non-null span.
                if (timeSpan == null) {
                    timeSpan = androidx.activity.q_2.N(8L);
                }
                TaskScheduler.f(sessionFlow.taskScheduler, taskOptions, null, timeSpan, 2);
                return;
            case 2:
                FloatingDataReporter reporter = (FloatingDataReporter) target;
                UpstreamMessage upstreamMessage = (BaseUpstreamMessage) obj;
                Checks.checkParameter(reporter, "this$0");
                co.brimevio.plus.utils.log.a_2 debugLogger = PusheLog.logger;
                Pair[] dataPairs = new Pair[1];
                // The message is serialized with the reporter's own serializer at log time, so
                // serializer failures surface here.
                dataPairs[0] = new Pair<>("Data", upstreamMessage.c(reporter.serializer));
                debugLogger.c("Datalytics", "Debug", "Floating data", dataPairs);
                return;
            default:
                String apiUrl = (String) target;
                Throwable failure = (Throwable) obj;
                Checks.checkParameter(apiUrl, "$apiUrl");
                // All fields are set on the log item before c() is called. Anything set after that
                // call is not part of the emitted entry.
                co.brimevio.plus.utils.log.a_2.b_2 logItem = PusheLog.logger.m();
                logItem.a = "Getting public ip info failed";
                logItem.g("Datalytics");
                Checks.checkExpression(failure, "e");
                logItem.d = failure;
                logItem.f(apiUrl, "URL");
                logItem.e(LogLevel.DEBUG);
                logItem.c();
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                RegistrationManager registrationManager = (RegistrationManager) target;
                List list = (List) obj;
                return new ActionCompletable(new RegistrationAction(0, registrationManager));
            case 1:
                ActivityGoalTracker activityGoalTracker = (ActivityGoalTracker) target;
                Activity activity = (Activity) obj;
                Checks.checkParameter(activityGoalTracker, "this$0");
                Checks.checkParameter(activity, "activity");
                String simpleName = activity.getClass().getSimpleName();
                FragmentFilter fragmentFilter = activityGoalTracker.goalStore;
                // The goal keys are read from the map at subscription time. They are then filtered
                // with a predicate built from the activity's simple class name.
                IterableStream goalKeys = Stream.fromIterable(((AbstractMap) fragmentFilter.goals).keySet());
                FilterStream matchingGoals = new FilterStream<>(goalKeys, new TopicTask(simpleName, 1));
                ObservableFlatMapCompletableCompletable completable = new ObservableFlatMapCompletableCompletable<>(matchingGoals,
                        new ActivityGoalCompletable(activityGoalTracker, 0, activity));
                // Errors from the per-goal completables reach the mapper together with the
                // activity. The outer wrapper is built around that peek stage.
                ActivityGoalMapper errorHandler = new ActivityGoalMapper(0, activity);
                return new ErrorCompleteCompletable(new PeekCompletable(completable, Defaults.NO_OP_CONSUMER, errorHandler, Defaults.NO_OP_ACTION));
            case 2:
                Fragment fragment = (Fragment) target;
                ViewGoalData viewGoalData = (ViewGoalData) obj;
                Checks.checkParameter(fragment, "$fragment");
                Checks.checkParameter(viewGoalData, "it");
                return Helpers.resolveViewGoal(fragment, viewGoalData);
            case 3:
                ViewGoalData viewGoalData2 = (ViewGoalData) target;
                View view = (View) obj;
                Checks.checkParameter(viewGoalData2, "$viewGoalData");
                Checks.checkParameter(view, "it");
                return new ActionCompletable(new ViewGoalAction(viewGoalData2, 0, view));
            case 5:
                FcmTokenStore fcmTokenStore = (FcmTokenStore) target;
                RemoteResult remoteResult = (RemoteResult) obj;
                ValueHolder<Object>[] properties = FcmTokenStore.properties;
                Checks.checkParameter(fcmTokenStore, "this$0");
                Checks.checkParameter(remoteResult, "it");
                return new SingleCreate<>(new TaggedOperation(remoteResult, 3, fcmTokenStore));
            case 7:
                PostOffice postOffice = (PostOffice) target;
                PostOffice.c event = (PostOffice.c) obj;
                Checks.checkParameter(postOffice, "this$0");
                Checks.checkParameter(event, "it");
                return postOffice.f(Helpers.snapshotOf(postOffice.e));
            case 8:
                return NotificationInitializer.b((NotificationBadgeStorage) target, (Boolean) obj);
            case 9:
                NotificationBuilder notificationBuilder = (NotificationBuilder) target;
                Notification notification = (Notification) obj;
                Checks.checkParameter(notificationBuilder, "this$0");
                Checks.checkParameter(notification, "notification");
                SingleValue withSound = null;
                // runStep may return null. Null means there is no sound stage to run, and that
                // case is handled below.
                SingleValue soundStep = notificationBuilder.runStep(co.brimevio.plus.notification.b_2.SOUND_DOWNLOAD,
                        new CallableSource<>(new NotificationSoundMapper(notificationBuilder, 2, notification)), null);
                if (soundStep != null) {
                    // Failures of the sound step go through ResultMapper. The kind-10 callback
                    // then replaces whatever value arrives with the original notification. A
                    // successful chain therefore always yields the same Notification object.
                    SingleResumeNext resumed = new SingleResumeNext<>(soundStep, new ResultMapper(notificationBuilder, 1));
                    withSound = new io.reactivex.internal.operators.single.a_2<>(resumed, new DispatchingCallback(10, notification));
                }
                // Without a sound step the notification is emitted unchanged.
                return withSound == null ? SingleValue.just(notification) : withSound;
            default:
                Notification notification2 = (Notification) target;
                Notification notification3 = (Notification) obj;
                Checks.checkParameter(notification2, "$notification");
                Checks.checkParameter(notification3, "it");
                return notification2;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        OptionalEmitter emitter = (OptionalEmitter) this.target;
        Location location = (Location) obj;
        Checks.checkParameter(emitter, "$emitter");
        co.brimevio.plus.utils.log.a_2 logger = PusheLog.logger;
        Pair[] pairArr = new Pair[2];
        pairArr[0] = new Pair<>("Location", location == null ? null : location.getLatitude() + " " + location.getLongitude());
        Long time = location != null ? Long.valueOf(location.getTime()) : null;
        pairArr[1] = new Pair<>("Time", time);
        logger.r("FCM", "Last known location retrieved", pairArr);
        // A null last-known location completes the emitter without a value instead of signalling
        // an error. Both log pairs then hold null.
        if (location == null) {
            emitter.complete();
        } else {
            emitter.success(location);
        }
    }

    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 16:
                PlaybackSnapshot snapshot = (PlaybackSnapshot) this.target;
                com.google.android.exoplayer2.w.c listener = (com.google.android.exoplayer2.w.c) obj;
                int playerConstant = com.google.android.exoplayer2.k_2.m0;
                boolean wasLoading = snapshot.loading;
                // For kind 16, n() is called before G(). G() receives the snapshot's loading flag
                // as captured in the snapshot.
                listener.n();
                listener.G(snapshot.loading);
                return;
            case 17:
                com.google.android.exoplayer2.k_2 player = (com.google.android.exoplayer2.k_2) this.target;
                ((com.google.android.exoplayer2.w.c) obj).H(player.N);
                return;
            case 18:
                ((com.google.android.exoplayer2.w.c) obj).P((com.google.android.exoplayer2.i_2) this.target);
                return;
            default:
                ((PlaybackListener) obj).onPlayerEvent();
                return;
        }
    }

    @Override
    public void onFcmSubscriptionComplete(PendingTask task) {
        CompletionEmitter emitter = (CompletionEmitter) this.target;
        Checks.checkParameter(emitter, "$emitter");
        Checks.checkParameter(task, "it");
        if (task.isSuccessful()) {
            emitter.complete();
        } else {
            emitter.error(new FcmCourier.FcmSubscriptionException(task.getError()));
        }
    }

    @Override
    public boolean test(Object obj) {
        AppDetails emptyDetails = (AppDetails) this.target;
        AppDetails details = (AppDetails) obj;
        Checks.checkParameter(emptyDetails, "$emptyDetails");
        Checks.checkParameter(details, "it");
        return !Checks.areEqual(details, emptyDetails);
    }

    @Override
    public void f(NestedScrollView nestedScrollView, int position) {
        switch (this.kind) {
            case 12:
                AllSatelliteActivity allSatelliteActivity = (AllSatelliteActivity) this.target;
                int satelliteDefaultIndex = AllSatelliteActivity.DEFAULT_INDEX;
                Checks.checkParameter(allSatelliteActivity, "this$0");
                Checks.checkParameter(nestedScrollView, "<anonymous parameter 0>");
                allSatelliteActivity.scrollPosition = position;
                return;
            default:
                MainActivity mainActivity = (MainActivity) this.target;
                int mainDefaultIndex = MainActivity.DEFAULT_INDEX;
                Checks.checkParameter(mainActivity, "this$0");
                Checks.checkParameter(nestedScrollView, "<anonymous parameter 0>");
                mainActivity.bannerPosition = position;
                return;
        }
    }
}
