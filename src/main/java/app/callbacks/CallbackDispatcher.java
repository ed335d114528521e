package app.callbacks;

import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import co.brimevio.plus.fcm.FcmCourier;
import co.brimevio.plus.fcm.messages.http.FirebaseCredentials;
import co.brimevio.plus.internal.BrimevioException;
import co.brimevio.plus.messaging.PostOffice;
import co.brimevio.plus.messaging.SendPriority;
import co.brimevio.plus.notification.c$t;
import co.brimevio.plus.utils.rx.RxUtilsKt;

import com.mivivel.altafi.tvonline.ui.about.AboutActivity;
import com.mivivel.altafi.tvonline.ui.auth.VerifyActivity;
import com.mivivel.altafi.tvonline.ui.video.VideoActivity;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.internal.operators.maybe.MaybeFlatMapCompletable;
import io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable;
import io.reactivex.internal.operators.single.SingleCreate;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;

import base.UnitValue;
import completables.CompletableWrapper;
import completables.PeekCompletable;
import app.ui.binding.VideoActivityBinding;
import app.dispatch3.DispatchingCallback;
import eventsets.ListenerGroup;
import extractors.ExtractorSource;
import extractors.MediaExtractor;
import app.dispatch.FcmServiceManager;
import app.dispatch.FcmTokenStore;
import app.dispatch.MultiCallback;
import fn.NoArgFunction;
import fn.UnaryFunction;
import functions.PairConsumer;
import functions.TaskAction;
import functional.ThrowingFunction;
import app.dispatch2.EventDispatcher;
import app.dispatch2.MultiModeCallback;
import internals.FunctionDefaults;
import intrinsics.Checks;
import logging.Logger;
import maybes.FilteredMaybe;
import media.PlayerUpdate;
import observables.FilteredObservable;
import observables.IterableObservable;
import observables.MappedObservable;
import playback.PlaybackSnapshot;
import playeranalytics.PlayerAnalyticsListener;
import reactive.CompletableResultEmitter;
import reactive.MaybeProducer;
import reactive.MaybeResultEmitter;
import reactive.MessageTask;
import reactive.ObservableStream;
import reactive.SingleProducer;
import reactive.TaskEmitter;
import reflect.PropertyRef;
import rxutils.ActionWrapper;
import services.ServiceAvailability;
import singles.FallbackSingle;
import singles.ViewLookupSingle;
import steps.Step;
import steps.StepCallback;
import steps.StepRunner;
import storage.SettingsStore;
import subtitles.DecoderProvider;
import subtitles.SubtitleDecodingExtractor;
import tasks.CompletionListener;
import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.TaskResult;
import text.StringChecks;
import app.messaging2.BaseUpstreamMessage;
import app.messaging2.CallbackAdapter;
import app.messaging2.RetryState;
import app.messaging2.UpstreamMessageRecord;
import views.ViewHelpers;

/**
 * Single class behind many one-method callback interfaces. `target` holds the captured object and
 * is cast to whatever type the invoked callback expects, so pairing a callback with the wrong
 * target fails with ClassCastException only when it fires.
 */
public final class CallbackDispatcher implements ThrowingFunction,
        CompletionListener,
        FailureListener,
        SingleProducer,
        PairConsumer,
        TaskAction,
        MaybeProducer,
        NestedScrollView.c,
        SuccessListener,
        ActivityResultCallback,
        ListenerGroup.Event,
        ExtractorSource {
    /**
     * Read only by apply, invoke and onFailure to pick a behaviour. The other callbacks ignore it.
     */
    public final int kind;
    public final Object target;

    public CallbackDispatcher(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(final Object o) {
        // The ActivityResult is cast but never read. The outcome depends only on whether overlay
        // permission is granted when this runs.
        final VideoActivity videoActivity = (VideoActivity)this.target;
        final ActivityResult activityResult = (ActivityResult)o;
        final int default_FLAG = VideoActivity.DEFAULT_FLAG;
        Checks.checkNotNullParameter(videoActivity, "this$0");
        // With permission, the pause is marked as user-initiated before the picture-in-picture
        // button is clicked in code. A null binding, player view or button skips the click but
        // keeps the flag.
        if (Settings.canDrawOverlays((Context)videoActivity)) {
            videoActivity.isPausedByUser = true;
            final VideoActivityBinding videoActivityBinding = (VideoActivityBinding)videoActivity.binding;
            if (videoActivityBinding != null) {
                final View videoPlayer = videoActivityBinding.videoPlayer;
                if (videoPlayer != null) {
                    final View pipButton = (AppCompatImageView)videoPlayer.findViewById(com.mivivel.altafi.tvonline.R.id.exo_picture_in_picture_button);
                    if (pipButton != null) {
                        pipButton.performClick();
                    }
                }
            }
        }
        else {
            // Without permission the flag is cleared and the denial is only logged. The user is
            // not asked again.
            videoActivity.isPausedByUser = false;
            Log.e("VideoActivity", "permission_floating_window_message");
        }
    }

    @Override
    public final void accept(final Object o, final Object o2) {
        final PostOffice postOffice = (PostOffice)this.target;
        final RetryState retryState = (RetryState)o;
        final UpstreamMessageRecord upstreamMessageRecord = (UpstreamMessageRecord)o2;
        Checks.checkNotNullParameter(postOffice, "this$0");
        // Only persistent records, or any record while the post office's h flag is set, touch
        // retryState. Other records leave it unchanged.
        if (upstreamMessageRecord.persistent || postOffice.h) {
            // Only BUFFER priority sets acknowledged, but attempts add up for every qualifying
            // record. For example, two records with attemptCount 2 and 3 add 5.
            if (upstreamMessageRecord.sendPriority == SendPriority.BUFFER) {
                retryState.acknowledged = true;
            }
            retryState.attempts += upstreamMessageRecord.attemptCount;
        }
    }

    @Override
    public final Object apply(final Object o) {
        final Object target = this.target;
        switch (this.kind) {
            // Builds one Completable that binds to the fragment every registered goal passing
            // SessionFilter for this session fragment. Goals come from the keySet, so each appears
            // once. An empty registry completes immediately.
            case 0: {
                final ActivityGoalTracker activityGoalTracker = (ActivityGoalTracker)target;
                final Pair pair = (Pair)o;
                Checks.checkNotNullParameter(activityGoalTracker, "this$0");
                Checks.checkNotNullParameter(pair, "$dstr$sessionFragmentInfo$fragment");
                final co.brimevio.plus.analytics.i_2 sessionFragmentInfo = (co.brimevio.plus.analytics.i_2)pair.a;
                final Fragment fragment = (Fragment)pair.d;
                final GoalRegistry goalRegistry = activityGoalTracker.goalRegistry;
                Objects.requireNonNull(goalRegistry);
                Checks.checkNotNullParameter(sessionFragmentInfo, "sessionFragmentInfo");
                final IterableObservable goals = ObservableStream.fromIterable(((AbstractMap)goalRegistry.goalMap).keySet());
                final SessionFilter sessionFilter = new SessionFilter(sessionFragmentInfo, 1);
                final FilteredObservable matchingGoals = new FilteredObservable<>(goals, sessionFilter);
                final MultiModeCallback mapper = new MultiModeCallback(3);
                final MappedObservable mappedGoals = new MappedObservable<>(matchingGoals, mapper);
                final FragmentGoalBinder binder = new FragmentGoalBinder(activityGoalTracker, 0, fragment);
                final ObservableFlatMapCompletableCompletable completable = new ObservableFlatMapCompletableCompletable<>(mappedGoals,
                        binder);
                final CallbackAdapter sessionCallback = new CallbackAdapter(0, sessionFragmentInfo);
                final FunctionDefaults.DefaultConsumer defaultConsumer = FunctionDefaults.DEFAULT_CONSUMER;
                final FunctionDefaults.DefaultAction defaultAction = FunctionDefaults.DEFAULT_ACTION;
                final PeekCompletable peekCompletable = new PeekCompletable(completable, defaultConsumer, sessionCallback, defaultAction);
                return new CompletableWrapper(peekCompletable);
            }
            // Looks up the goal's view in the fragment. If nothing is found or the predicate
            // rejects it, the Maybe is empty and the Completable finishes without doing anything.
            case 1: {
                final Fragment fragment2 = (Fragment)target;
                final ViewGoalData viewGoalData = (ViewGoalData)o;
                Checks.checkNotNullParameter(fragment2, "$fragment");
                Checks.checkNotNullParameter(viewGoalData, "viewGoalData");
                final ViewLookupSingle viewLookup = ViewHelpers.findGoalView(fragment2, viewGoalData);
                final EventDispatcher predicate = new EventDispatcher(4);
                final FilteredMaybe filteredMaybe = new FilteredMaybe<>(viewLookup, predicate);
                final DispatchingCallback dispatchingCallback = new DispatchingCallback(5, viewGoalData);
                return new MaybeFlatMapCompletable<>(filteredMaybe, dispatchingCallback);
            }
            // Nothing is fetched here. SingleCreate runs the subscriber once per subscription, so
            // each subscriber triggers its own request.
            case 3: {
                final FcmTokenStore fcmTokenStore = (FcmTokenStore)target;
                final FirebaseMessaging firebaseMessaging = (FirebaseMessaging)o;
                final PropertyRef<Object>[] delegatedProperties = FcmTokenStore.delegatedProperties;
                Checks.checkNotNullParameter(fcmTokenStore, "this$0");
                Checks.checkNotNullParameter(firebaseMessaging, "it");
                final MultiModeSubscriber subscriber = new MultiModeSubscriber(firebaseMessaging, 2, fcmTokenStore);
                return new SingleCreate<>(subscriber);
            }
            // A null parse result becomes a failed task carrying BrimevioException. An exception
            // thrown by the JSON adapter is not caught here and propagates.
            case 5: {
                final FcmServiceManager fcmServiceManager = (FcmServiceManager)target;
                final String s = (String)o;
                Checks.checkNotNullParameter(fcmServiceManager, "this$0");
                Checks.checkNotNullParameter(s, "it");
                final FirebaseCredentials firebaseCredentials = (FirebaseCredentials)fcmServiceManager.context.moshi.adapter(FirebaseCredentials.class).fromJson(s);
                if (firebaseCredentials != null) {
                    Logger.INSTANCE.debug("FCM", "Dynamic credentials received", new Pair<>("Project Id", firebaseCredentials.a));
                    final SettingsStore settings = fcmServiceManager.settings;
                    Checks.checkNotNullParameter(settings, "<this>");
                    final String apiKey = firebaseCredentials.c;
                    // API key, project id and app id are required and written one at a time. A
                    // null app id throws after the first two are already stored.
                    Checks.checkNotNullParameter(apiKey, "value");
                    settings.putString("fcm_api_key", apiKey);
                    final String projectId = firebaseCredentials.a;
                    Checks.checkNotNullParameter(projectId, "value");
                    settings.putString("fcm_project_id", projectId);
                    final String appId = firebaseCredentials.b;
                    Checks.checkNotNullParameter(appId, "value");
                    settings.putString("fcm_app_id", appId);
                    final String senderId = firebaseCredentials.d;
                    // Sender id and sync URL are optional. Null or blank values leave any
                    // previously stored value in place.
                    if (senderId != null && !StringChecks.isBlank(senderId)) {
                        Checks.checkNotNullParameter(senderId, "value");
                        settings.putString("fcm_sender_id", senderId);
                    }
                    final String syncUrl = firebaseCredentials.e;
                    if (syncUrl != null && !StringChecks.isBlank(syncUrl)) {
                        Checks.checkNotNullParameter(syncUrl, "value");
                        settings.putString("fcm_cred_sync_url", syncUrl);
                    }
                    return MessageTask.of(firebaseCredentials);
                }
                return MessageTask.failed(new BrimevioException("Could not fetch credentials"));
            }
            // Runs one step with an optional fallback action. When runStep returns null, the
            // stream emits stepRunner.defaultResult instead of failing.
            default: {
                final StepRunner stepRunner = (StepRunner)target;
                final Step step = (Step)o;
                Checks.checkNotNullParameter(stepRunner, "this$0");
                Checks.checkNotNullParameter(step, "step");
                final ActionWrapper stepAction = RxUtilsKt.f(new c$t(step));
                ObservableStream result = null;
                final NoArgFunction<UnitValue> fallback = step.fallback;
                final ActionWrapper fallbackAction = fallback == null ? null : RxUtilsKt.f(fallback);
                final MessageTask stepTask = stepRunner.runStep(step.work, stepAction, fallbackAction);
                if (stepTask != null) {
                    final StepCallback stepCallback = new StepCallback(stepRunner, 2);
                    final io.reactivex.internal.operators.single.a_2 observedTask = new io.reactivex.internal.operators.single.a_2<>(stepTask,
                            stepCallback);
                    final MultiCallback errorMapper = new MultiCallback(8);
                    result = new FallbackSingle<>(observedTask, errorMapper, null).asObservable();
                }
                return result == null ? ObservableStream.just(stepRunner.defaultResult) : result;
            }
        }
    }

    @Override
    public final void onSuccess(final Object o) {
        // Passes the success value to the captured function unchanged.
        final UnaryFunction callback = (UnaryFunction)this.target;
        final int default_FLAG = VerifyActivity.DEFAULT_FLAG;
        Checks.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(o);
    }

    @Override
    public final void invoke(final Object o) {
        final Object target = this.target;
        switch (this.kind) {
            // Delivers the snapshot's playback state and play-when-ready flag to a single
            // listener.
            case 16: {
                final PlaybackSnapshot playbackSnapshot = (PlaybackSnapshot)target;
                final com.google.android.exoplayer2.w.c listener = (com.google.android.exoplayer2.w.c)o;
                final int m0 = com.google.android.exoplayer2.k_2.m0;
                listener.e0(playbackSnapshot.playbackState, playbackSnapshot.playWhenReady);
                return;
            }
            case 17: {
                final PlayerUpdate playerUpdate = (PlayerUpdate)target;
                final com.google.android.exoplayer2.w.c listener2 = (com.google.android.exoplayer2.w.c)o;
                final int m3 = com.google.android.exoplayer2.k_2.m0;
                listener2.K(playerUpdate);
                return;
            }
            // Ignores target and only notifies the listener.
            default: {
                ((PlayerAnalyticsListener)o).onPlayerEvent();
                return;
            }
        }
    }

    @Override
    public final void onFailure(final Exception e) {
        final Object target = this.target;
        switch (this.kind) {
            // Both branches only forward the exception to the captured emitter: a TaskEmitter for
            // kind 4, a MaybeResultEmitter otherwise.
            case 4: {
                final TaskEmitter taskEmitter = (TaskEmitter)target;
                final PropertyRef<Object>[] delegatedProperties = FcmTokenStore.delegatedProperties;
                Checks.checkNotNullParameter(taskEmitter, "$emitter");
                Checks.checkNotNullParameter(e, "ex");
                taskEmitter.emitError(e);
                return;
            }
            default: {
                final MaybeResultEmitter maybeEmitter = (MaybeResultEmitter)target;
                Checks.checkNotNullParameter(maybeEmitter, "$emitter");
                Checks.checkNotNullParameter(e, "exception");
                maybeEmitter.emitError(e);
                return;
            }
        }
    }

    /**
     * This Single always succeeds. An unavailable service, a null id or any exception while
     * reading the id all yield an empty string, so callers must treat "" as "no id".
     */
    @Override
    public final void subscribeSingle(final TaskEmitter taskEmitter) {
        final Context context = (Context)this.target;
        Checks.checkNotNullParameter(context, "$context");
        String id;
        try {
            if (ServiceAvailability.isAvailable(context)) {
                id = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                if (id == null) {
                    id = "";
                }
            }
            else {
                id = "";
            }
        }
        catch (Exception ex) {
            id = "";
        }
        taskEmitter.emitSuccess(id);
    }

    /**
     * Keeps only the latest scroll state value. The view argument is unused.
     */
    @Override
    public final void f(final NestedScrollView nestedScrollView, final int scrollState) {
        final AboutActivity aboutActivity = (AboutActivity)this.target;
        final int initial_STATE = AboutActivity.INITIAL_STATE;
        Checks.checkNotNullParameter(aboutActivity, "this$0");
        Checks.checkNotNullParameter(nestedScrollView, "<anonymous parameter 0>");
        aboutActivity.scrollState = scrollState;
    }

    @Override
    public final MediaExtractor[] createExtractors(final Uri uri, final Map map) {
        return this.buildExtractors();
    }

    @Override
    public final void subscribeMaybe(final MaybeResultEmitter maybeEmitter) {
        // Emits the Location with the greatest getTime(). The comparison is strict, so ties keep
        // the earlier element: times 5, 9, 9 pick the second item. An empty list completes without
        // a value.
        final List list = (List)this.target;
        Checks.checkNotNullParameter(list, "$list");
        final Iterator<Object> iterator = list.iterator();
        Object max;
        if (!iterator.hasNext()) {
            max = null;
        }
        else {
            max = iterator.next();
            if (iterator.hasNext()) {
                long time = ((Location)max).getTime();
                do {
                    final Object next = iterator.next();
                    final long time2 = ((Location)next).getTime();
                    Object o = max;
                    if (time < time2) {
                        time = time2;
                        o = next;
                    }
                    max = o;
                } while (iterator.hasNext());
            }
        }
        final Location location = (Location)max;
        if (location != null) {
            maybeEmitter.emitSuccess(location);
            return;
        }
        maybeEmitter.emitComplete();
    }

    /**
     * Always returns exactly one extractor. It decodes subtitles when DecoderProvider.DEFAULT
     * supports the format and falls back to the other extractor otherwise.
     */
    public final MediaExtractor[] buildExtractors() {
        final com.google.android.exoplayer2.n_2 format = (com.google.android.exoplayer2.n_2)this.target;
        final MediaExtractor[] extractors = new MediaExtractor[1];
        final DecoderProvider decoderProvider = DecoderProvider.DEFAULT;
        extractors[0] = decoderProvider.supports(format) ? new SubtitleDecodingExtractor(decoderProvider.create(format), format) : new com.google.android.exoplayer2.source.d_2.b_2(format);
        return extractors;
    }

    /**
     * Success completes the emitter. Failure wraps the task's exception in
     * FcmSubscriptionException, so callers can tell subscription errors apart.
     */
    @Override
    public final void onComplete(final TaskResult task) {
        final CompletableResultEmitter completableEmitter = (CompletableResultEmitter)this.target;
        Checks.checkNotNullParameter(completableEmitter, "$emitter");
        Checks.checkNotNullParameter(task, "it");
        if (task.isSuccessful()) {
            completableEmitter.emitComplete();
            return;
        }
        completableEmitter.emitError(new FcmCourier.FcmSubscriptionException(task.getException()));
    }

    /**
     * Only checks the captured message for null. It has no other effect.
     */
    @Override
    public final void run() {
        final BaseUpstreamMessage baseUpstreamMessage = (BaseUpstreamMessage)this.target;
        Checks.checkNotNullParameter(baseUpstreamMessage, "this$0");
    }
}
