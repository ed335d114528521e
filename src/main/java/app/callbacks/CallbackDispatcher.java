/*
 * Collects many unrelated callbacks in one class: each interface method casts the shared target to
 * the type it needs, and apply and onFailure also branch on kind. The work covers an
 * overlay-permission result in the video screen, retry accounting over upstream message records,
 * and Rx pipelines for goal binding, FCM tokens, FCM credentials and notification steps. It also
 * forwards Play services task outcomes to Rx emitters, reads the advertising id, tracks
 * about-screen scrolling and picks the newest Location. Each instance must be built with a target
 * matching the interface it is registered as, since a mismatched target fails its cast.
 */
package app.callbacks;

import android.content.Context;
import android.location.Location;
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
import co.brimevio.plus.notification.StepWork;
import co.brimevio.plus.utils.rx.RxUtilsKt;

import com.mivivel.altafi.tvonline.ui.about.AboutActivity;
import com.mivivel.altafi.tvonline.ui.video.VideoActivity;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.internal.operators.maybe.MaybeFlatMapCompletable;
import io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable;
import io.reactivex.internal.operators.single.SingleCreate;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

import kotlin.Unit;
import io.reactivex.internal.operators.completable.CompletableOnErrorComplete;
import io.reactivex.internal.operators.completable.CompletablePeek;
import app.ui.binding.VideoActivityBinding;
import app.dispatch3.DispatchingCallback;
import app.dispatch.FcmServiceManager;
import app.dispatch.FcmTokenStore;
import app.dispatch.MultiCallback;
import java.util.concurrent.Callable;
import kotlin.jvm.functions.Function1;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import app.dispatch2.EventDispatcher;
import app.dispatch2.MultiModeCallback;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;
import app.logging.BrimevioLog;
import io.reactivex.internal.operators.maybe.MaybeFilter;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.CompletableEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.MaybeEmitter;
import io.reactivex.Single;
import io.reactivex.Observable;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;
import kotlin.reflect.KProperty;
import app.rx.CallableObservable;
import app.utils.GmsUtilsKt;
import io.reactivex.internal.operators.single.SingleOnErrorReturn;
import io.reactivex.Maybe;
import app.notification.NotificationBuildStep;
import steps.StepCallback;
import app.notification.NotificationBuilder;
import app.worker.ConfigStore;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import kotlin.text.StringsKt;
import app.messaging2.BaseUpstreamMessage;
import app.messaging2.CallbackAdapter;
import app.messaging2.RetryState;
import app.messaging2.UpstreamMessageRecord;
import views.ViewHelpers;

public final class CallbackDispatcher implements Function,
        OnCompleteListener,
        OnFailureListener,
        SingleOnSubscribe,
        BiConsumer,
        Action,
        MaybeOnSubscribe,
        NestedScrollView.OnScrollChangeListener,
        OnSuccessListener,
        ActivityResultCallback {
    /**
     * Only apply and onFailure read kind. apply handles 0, 1, 3 and 5 itself and sends every other
     * value, including 2 and 4, to the notification-step branch, while onFailure treats 4 as a
     * SingleEmitter target and anything else as a MaybeEmitter.
     */
    public final int kind;
    /**
     * Its runtime type must match what the invoked method casts it to, and each method runs a
     * Kotlin null check on it before use, so a null target throws there.
     */
    public final Object target;

    public CallbackDispatcher(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The ActivityResult is never read; whether the overlay permission is held is decided by
     * asking Settings.canDrawOverlays directly, so the same path runs whatever result code came
     * back.
     */
    @Override
    public final void onActivityResult(final Object o) {
        final VideoActivity videoActivity = (VideoActivity)this.target;
        final ActivityResult activityResult = (ActivityResult)o;
        final int default_FLAG = VideoActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(videoActivity, "this$0");
        if (Settings.canDrawOverlays(videoActivity)) {
            // The pause flag is set before the simulated click on the picture-in-picture button;
            // binding, player view and button are each null-guarded, so if any is missing only the
            // flag changes.
            videoActivity.isPausedByUser = true;
            final VideoActivityBinding videoActivityBinding = videoActivity.getBinding();
            if (videoActivityBinding != null) {
                final View videoPlayer = videoActivityBinding.videoPlayer;
                if (videoPlayer != null) {
                    // The found view is cast to AppCompatImageView, so a view of another type
                    // under this id throws ClassCastException rather than being skipped.
                    final View pipButton = (AppCompatImageView)videoPlayer.findViewById(com.mivivel.altafi.tvonline.R.id.exo_picture_in_picture_button);
                    if (pipButton != null) {
                        pipButton.performClick();
                    }
                }
            }
        }
        else {
            // Without the permission the flag is cleared and a log line is written; nothing is
            // retried here.
            videoActivity.isPausedByUser = false;
            Log.e("VideoActivity", "permission_floating_window_message");
        }
    }

    /**
     * Folds one UpstreamMessageRecord into a RetryState accumulator; a non-persistent record
     * counts only when the post office's countAllRecords is set. A counted record with BUFFER
     * priority marks the state acknowledged, which nothing here clears, and every counted record
     * adds its attempt count. Example: persistent records with attempts 2 and 3 plus a
     * non-persistent one with 4, with countAllRecords false, raise attempts by 5.
     */
    @Override
    public final void accept(final Object o, final Object o2) {
        final PostOffice postOffice = (PostOffice)this.target;
        final RetryState retryState = (RetryState)o;
        final UpstreamMessageRecord upstreamMessageRecord = (UpstreamMessageRecord)o2;
        Intrinsics.checkNotNullParameter(postOffice, "this$0");
        if (upstreamMessageRecord.getPersistent() || postOffice.countAllRecords) {
            if (upstreamMessageRecord.getSendPriority() == SendPriority.BUFFER) {
                retryState.acknowledged = true;
            }
            retryState.attempts += upstreamMessageRecord.getAttemptCount();
        }
    }

    /**
     * Returns a different Rx source per kind: a Completable for 0 and 1, a Single for 3 and 5, and
     * an Observable for every other kind.
     */
    @Override
    public final Object apply(final Object o) throws Exception {
        final Object target = this.target;
        switch (this.kind) {
            case 0: {
                final ActivityGoalTracker activityGoalTracker = (ActivityGoalTracker)target;
                final Pair pair = (Pair)o;
                Intrinsics.checkNotNullParameter(activityGoalTracker, "this$0");
                Intrinsics.checkNotNullParameter(pair, "$dstr$sessionFragmentInfo$fragment");
                final co.brimevio.plus.analytics.SessionFragmentInfo sessionFragmentInfo = (co.brimevio.plus.analytics.SessionFragmentInfo)pair.getFirst();
                final Fragment fragment = (Fragment)pair.getSecond();
                final FragmentFilter goalRegistry = activityGoalTracker.goalStore;
                Objects.requireNonNull(goalRegistry);
                Intrinsics.checkNotNullParameter(sessionFragmentInfo, "sessionFragmentInfo");
                // Observable.fromIterable reads the key set of definedGoalsDataSet when the
                // Completable is subscribed, not when it is built here.
                final Observable goals = Observable.fromIterable(((AbstractMap)goalRegistry.definedGoalsDataSet).keySet());
                final ObservableFilter matchingGoals = new ObservableFilter<>(goals, new SessionFilter(sessionFragmentInfo, 1));
                final ObservableMap mappedGoals = new ObservableMap<>(matchingGoals, new MultiModeCallback(3));
                // With delayErrors false, the first binding that fails ends the whole Completable
                // and disposes the bindings still running.
                final ObservableFlatMapCompletableCompletable completable = new ObservableFlatMapCompletableCompletable<>(mappedGoals,
                        new FragmentGoalBinder(activityGoalTracker, 0, fragment), false);
                final CallbackAdapter sessionCallback = new CallbackAdapter(0, sessionFragmentInfo);
                final Consumer defaultConsumer = Functions.emptyConsumer();
                final Action defaultAction = Functions.EMPTY_ACTION;
                // CallbackAdapter sits in CompletablePeek's onError slot, so it receives the
                // failure along with the session fragment info; the other hooks are no-ops.
                final CompletablePeek peekCompletable = new CompletablePeek(completable, defaultConsumer, sessionCallback, defaultAction, defaultAction, defaultAction, defaultAction);
                // Any error is swallowed after that peek, so subscribers see completion instead of
                // an error and a failing goal does not break the caller's chain.
                return new CompletableOnErrorComplete(peekCompletable, Functions.alwaysTrue());
            }
            case 1: {
                final Fragment fragment = (Fragment)target;
                final ViewGoalData viewGoalData = (ViewGoalData)o;
                Intrinsics.checkNotNullParameter(fragment, "$fragment");
                Intrinsics.checkNotNullParameter(viewGoalData, "viewGoalData");
                final Maybe viewLookup = ViewHelpers.findGoalView(fragment, viewGoalData);
                // If no view is found or the EventDispatcher predicate rejects it, the Maybe is
                // empty and the returned Completable completes without calling
                // DispatchingCallback.
                final MaybeFilter filteredMaybe = new MaybeFilter<>(viewLookup, new EventDispatcher(4));
                return new MaybeFlatMapCompletable(filteredMaybe, new DispatchingCallback(5, viewGoalData));
            }
            case 3: {
                final FcmTokenStore fcmTokenStore = (FcmTokenStore)target;
                final FirebaseMessaging firebaseMessaging = (FirebaseMessaging)o;
                final KProperty<Object>[] delegatedProperties = FcmTokenStore.delegatedProperties;
                Intrinsics.checkNotNullParameter(fcmTokenStore, "this$0");
                Intrinsics.checkNotNullParameter(firebaseMessaging, "it");
                // Nothing runs until the Single is subscribed; MultiModeSubscriber then works with
                // the FirebaseMessaging instance and the token store.
                return new SingleCreate<>(new MultiModeSubscriber(firebaseMessaging, 2, fcmTokenStore));
            }
            // A null parse result becomes a failed task carrying BrimevioException. An exception
            // thrown by the JSON adapter is not caught here and propagates.
            case 5: {
                final FcmServiceManager fcmServiceManager = (FcmServiceManager)target;
                final String json = (String)o;
                Intrinsics.checkNotNullParameter(fcmServiceManager, "this$0");
                Intrinsics.checkNotNullParameter(json, "it");
                final FirebaseCredentials firebaseCredentials = fcmServiceManager.getBrimevioMoshi().moshi.adapter(FirebaseCredentials.class).fromJson(json);
                if (firebaseCredentials != null) {
                    BrimevioLog.INSTANCE.debug("FCM", "Dynamic credentials received", new Pair<>("Project Id", firebaseCredentials.getProjectId()));
                    // API key, project id and application id are written unconditionally and each
                    // passes a null check first, so a null in any of them throws instead of being
                    // stored.
                    final ConfigStore settings = fcmServiceManager.getBrimevioConfig();
                    Intrinsics.checkNotNullParameter(settings, "<this>");
                    final String apiKey = firebaseCredentials.getApiKey();
                    Intrinsics.checkNotNullParameter(apiKey, "value");
                    settings.putString("fcm_api_key", apiKey);
                    final String projectId = firebaseCredentials.getProjectId();
                    Intrinsics.checkNotNullParameter(projectId, "value");
                    settings.putString("fcm_project_id", projectId);
                    final String appId = firebaseCredentials.getApplicationId();
                    Intrinsics.checkNotNullParameter(appId, "value");
                    settings.putString("fcm_app_id", appId);
                    final String senderId = firebaseCredentials.getSenderId();
                    // Sender id and sync URL are optional: a null or blank value leaves its key
                    // unwritten.
                    if (senderId != null && !StringsKt.isBlank(senderId)) {
                        Intrinsics.checkNotNullParameter(senderId, "value");
                        settings.putString("fcm_sender_id", senderId);
                    }
                    final String syncUrl = firebaseCredentials.getNewSyncUrl();
                    if (syncUrl != null && !StringsKt.isBlank(syncUrl)) {
                        Intrinsics.checkNotNullParameter(syncUrl, "value");
                        settings.putString("fcm_cred_sync_url", syncUrl);
                    }
                    return Single.just(firebaseCredentials);
                }
                return Single.error(new BrimevioException("Could not fetch credentials"));
            }
            default: {
                final NotificationBuilder stepRunner = (NotificationBuilder)target;
                final NotificationBuildStep step = (NotificationBuildStep)o;
                Intrinsics.checkNotNullParameter(stepRunner, "this$0");
                Intrinsics.checkNotNullParameter(step, "step");
                // The step's work and its optional fallback are wrapped as callables and handed to
                // runStep together with step.getStep().
                final CallableObservable stepAction = RxUtilsKt.callableOf(new StepWork(step));
                Observable result = null;
                final Callable<Unit> fallback = step.getFallback();
                final CallableObservable fallbackAction = fallback == null ? null : RxUtilsKt.callableOf(fallback);
                final Single stepTask = stepRunner.runStep(step.getStep(), stepAction, fallbackAction);
                // runStep may return null; the result is then a one-item Observable of the
                // builder's creation trace instead of any step outcome.
                if (stepTask != null) {
                    final io.reactivex.internal.operators.single.SingleMap observedTask = new io.reactivex.internal.operators.single.SingleMap<>(stepTask,
                            new StepCallback(stepRunner, 2));
                    // A failure of the step Single is replaced by a value from MultiCallback(8),
                    // so the Observable emits one item rather than an error.
                    result = new SingleOnErrorReturn<>(observedTask, new MultiCallback(8), null).toObservable();
                }
                return result == null ? Observable.just(stepRunner.getCreationTrace()) : result;
            }
        }
    }

    /**
     * Forwards the success value unchanged to the Function1 target, whatever kind holds.
     */
    @Override
    public final void onSuccess(final Object o) {
        final Function1 callback = (Function1)this.target;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(o);
    }

    /**
     * Passes the failure straight to the emitter so the Rx subscriber receives the original
     * exception; kind only decides whether the target is cast as a SingleEmitter or a
     * MaybeEmitter.
     */
    @Override
    public final void onFailure(final Exception e) {
        final Object target = this.target;
        switch (this.kind) {
            case 4: {
                final SingleEmitter taskEmitter = (SingleEmitter)target;
                Intrinsics.checkNotNullParameter(taskEmitter, "$emitter");
                Intrinsics.checkNotNullParameter(e, "ex");
                taskEmitter.onError(e);
                return;
            }
            default: {
                final MaybeEmitter maybeEmitter = (MaybeEmitter)target;
                Intrinsics.checkNotNullParameter(maybeEmitter, "$emitter");
                Intrinsics.checkNotNullParameter(e, "exception");
                maybeEmitter.onError(e);
                return;
            }
        }
    }

    /**
     * Emits the advertising id, substituting an empty string when Play services are missing, when
     * the id is null or when the lookup throws, so the Single succeeds in all these cases.
     * AdvertisingIdClient.getAdvertisingIdInfo blocks and refuses to run on the main thread, which
     * here would quietly yield an empty id, so subscription belongs on a background scheduler.
     */
    @Override
    public final void subscribe(final SingleEmitter taskEmitter) {
        final Context context = (Context)this.target;
        Intrinsics.checkNotNullParameter(context, "$context");
        String id;
        try {
            if (GmsUtilsKt.isGmsAvailable(context)) {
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
        taskEmitter.onSuccess(id);
    }

    /**
     * NestedScrollView passes the new vertical offset as the third argument, whatever this
     * parameter is named; that value is stored in the activity's scrollState field and the other
     * offsets are ignored.
     */
    @Override
    public final void onScrollChange(final NestedScrollView nestedScrollView, final int scrollX, final int scrollState, final int oldScrollX, final int oldScrollY) {
        final AboutActivity aboutActivity = (AboutActivity)this.target;
        Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
        Intrinsics.checkNotNullParameter(nestedScrollView, "<anonymous parameter 0>");
        aboutActivity.scrollState = scrollState;
    }

    /**
     * Emits the Location with the largest getTime from the target list, or completes empty when
     * the list is empty. The strict less-than keeps the earlier element on ties: for times 5, 9,
     * 9, 3 the second location is emitted. A lone element is emitted without its time being read.
     */
    @Override
    public final void subscribe(final MaybeEmitter maybeEmitter) {
        final List list = (List)this.target;
        Intrinsics.checkNotNullParameter(list, "$list");
        final Iterator<Object> iterator = list.iterator();
        Object max;
        if (!iterator.hasNext()) {
            max = null;
        }
        else {
            max = iterator.next();
            if (iterator.hasNext()) {
                long maxTime = ((Location)max).getTime();
                do {
                    final Object next = iterator.next();
                    final long nextTime = ((Location)next).getTime();
                    Object o = max;
                    if (maxTime < nextTime) {
                        maxTime = nextTime;
                        o = next;
                    }
                    max = o;
                } while (iterator.hasNext());
            }
        }
        final Location location = (Location)max;
        if (location != null) {
            maybeEmitter.onSuccess(location);
            return;
        }
        maybeEmitter.onComplete();
    }

    /**
     * Maps a Play services Task onto the Completable: success completes it, and any other outcome
     * becomes an error wrapping the task's exception in FcmSubscriptionException.
     */
    @Override
    public final void onComplete(final Task task) {
        final CompletableEmitter completableEmitter = (CompletableEmitter)this.target;
        Intrinsics.checkNotNullParameter(completableEmitter, "$emitter");
        Intrinsics.checkNotNullParameter(task, "it");
        if (task.isSuccessful()) {
            completableEmitter.onComplete();
            return;
        }
        completableEmitter.onError(new FcmCourier.FcmSubscriptionException(task.getException()));
    }

    /**
     * As an Action this only checks that the message target is non-null; the run has no other
     * effect.
     */
    @Override
    public final void run() {
        final BaseUpstreamMessage baseUpstreamMessage = (BaseUpstreamMessage)this.target;
        Intrinsics.checkNotNullParameter(baseUpstreamMessage, "this$0");
    }
}
