/*
 * One object implements four callback interfaces: the RxJava Function, Predicate and
 * MaybeOnSubscribe, and the AndroidX scroll listener. The constructor captures a selector and a
 * target value. apply switches on type to pick how it casts target and its argument and what it
 * builds, mostly lazy Rx sources. onScrollChange, subscribe and test ignore type and cast target
 * to one fixed class each. The only state is the two final fields, apart from onScrollChange
 * writing into the activity it captured.
 */
package callbacks;

import android.location.Location;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.callbacks.ActivityGoalTracker;
import app.callbacks.FragmentFilter;
import app.messaging2.CallbackAdapter;
import app.utils.GmsUtilsKt;

import co.brimevio.plus.analytics.SessionFragmentInfo;
import co.brimevio.plus.fcm.utils.FusedLocationUpdater;
import co.brimevio.plus.messaging.UpstreamMessage;
import co.brimevio.plus.messaging.UpstreamSender;

import com.mivivel.altafi.tvonline.ui.all.iran.AllIranActivity;
import com.google.android.gms.tasks.Task;

import app.dispatch.FcmServiceManager;

import app.dispatch3.DispatchingCallback;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.operators.maybe.MaybeCreate;
import io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.single.SingleCreate;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import listeners.MultiFunction;

import app.dispatch2.FunctionDispatcher;

import app.messaging2.BaseUpstreamMessage;

import app.notification.NotificationBuilder;


/**
 * Shared callback whose behaviour is chosen by {@code type}; {@code target} is the captured value.
 */
public final class MultiCallback implements Function, Predicate, MaybeOnSubscribe, NestedScrollView.OnScrollChangeListener {
    /**
     * Selects the behaviour. apply uses cases 0, 1, 2, 4 and 5 and throws for any other value. The
     * other interface methods ignore it.
     */
    public final int type;
    /**
     * Its runtime class must match the method that will be called: ActivityGoalTracker, Throwable,
     * UpstreamSender, FcmServiceManager or FusedLocationUpdater for the apply cases;
     * AllIranActivity, a List of Location, or NotificationBuilder for the other methods. A
     * mismatch fails as a ClassCastException at the cast.
     */
    public final Object target;

    public MultiCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) throws IOException {
        // In each case, both target and the argument pass Intrinsics.checkNotNullParameter, so a
        // null fails fast before any work is done.
        switch (this.type) {
            case 0:
                ActivityGoalTracker tracker = (ActivityGoalTracker) this.target;
                Pair pair = (Pair) obj;
                Intrinsics.checkNotNullParameter(tracker, "this$0");
                Intrinsics.checkNotNullParameter(pair, "$dstr$sessionFragmentInfo$fragment");
                SessionFragmentInfo sessionFragmentInfo = (SessionFragmentInfo) pair.getFirst();
                Fragment fragment = (Fragment) pair.getSecond();
                FragmentFilter fragmentFilter = tracker.getGoalStore();
                Intrinsics.checkNotNullParameter(sessionFragmentInfo, "sessionFragmentInfo");
                // Walks the keys of fragmentFilter.definedGoalsDataSet, keeps those accepted against
                // sessionFragmentInfo, maps them, and flat-maps each to a completable from
                // MultiFunction(2, ...). The result completes when all of those complete.
                ObservableFilter filtered = new ObservableFilter(Observable.fromIterable(((AbstractMap) fragmentFilter.definedGoalsDataSet).keySet()), new DispatchingCallback(4, sessionFragmentInfo));
                ObservableMap mapped = new ObservableMap(filtered, new FunctionDispatcher(3));
                MultiFunction fragmentTask = new MultiFunction(2, tracker, fragment, sessionFragmentInfo);
                // The false flag means errors are not delayed, so the first failing per-goal
                // completable ends the whole flat-map. The error is handed to CallbackAdapter and
                // then swallowed by onErrorComplete, so the returned Completable always completes.
                return new ObservableFlatMapCompletableCompletable(mapped, fragmentTask, false).doOnError(new CallbackAdapter(0, sessionFragmentInfo)).onErrorComplete();
            case 1:
                Throwable noError = (Throwable) this.target;
                Boolean value = (Boolean) obj;
                Intrinsics.checkNotNullParameter(noError, "$noError");
                Intrinsics.checkNotNullParameter(value, "it");
                // The Boolean is only null-checked. Each emission, true or false, maps to the same
                // captured Throwable instance.
                return noError;
            case 2:
                UpstreamSender sender = (UpstreamSender) this.target;
                UpstreamMessage upstreamMessage = (BaseUpstreamMessage) obj;
                Intrinsics.checkNotNullParameter(sender, "this$0");
                Intrinsics.checkNotNullParameter(upstreamMessage, "it");
                // The adapter is requested for the declared UpstreamMessage type, not the runtime
                // subclass, and is looked up again on every call. toJsonValue yields a tree of
                // maps, lists and primitives rather than a JSON string.
                return sender.getMoshi().adapter(UpstreamMessage.class).toJsonValue(upstreamMessage);
            case 4:
                FcmServiceManager manager = (FcmServiceManager) this.target;
                Task taskResult = (Task) obj;
                Intrinsics.checkNotNullParameter(manager, "this$0");
                Intrinsics.checkNotNullParameter(taskResult, "it");
                // SingleCreate is deferred: nothing touches the Task until subscription, and each
                // subscriber runs a fresh SingleSourceCallback.
                return new SingleCreate(new SingleSourceCallback(manager, 3, taskResult));
            case 5:
                FusedLocationUpdater locationHelper = (FusedLocationUpdater) this.target;
                Boolean enabled = (Boolean) obj;
                Intrinsics.checkNotNullParameter(locationHelper, "this$0");
                Intrinsics.checkNotNullParameter(enabled, "it");
                Maybe result;
                // An empty Maybe is returned both when disabled and when isGmsAvailable
                // fails. Downstream cannot tell these cases apart.
                if (enabled.booleanValue()) {
                    if (GmsUtilsKt.isGmsAvailable(locationHelper.getContext())) {
                        // Like the Single above, this source is lazy, and DispatchingCallback runs
                        // once per subscriber.
                        result = new MaybeCreate(new DispatchingCallback(11, locationHelper));
                    } else {
                        result = Maybe.empty();
                        Intrinsics.checkNotNullExpressionValue(result, "empty()");
                    }
                } else {
                    result = Maybe.empty();
                }
                return result;
        }
        // The other types' bodies (NotificationInitializer's badge lambda, CctTransportBackend's upload) are out of the build.
        throw new IllegalArgumentException("No function for type " + this.type);
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        AllIranActivity activity = (AllIranActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(nestedScrollView, "<anonymous parameter 0>");
        // Only the vertical offset is kept. scrollX and the old offsets are dropped, so
        // scrollState holds the latest scrollY after each change.
        activity.scrollState = scrollY;
    }

    /** Emits the most recent location of the list, or completes when the list is empty. */
    @Override
    public final void subscribe(MaybeEmitter emitter) {
        Object max;
        List list = (List) this.target;
        Intrinsics.checkNotNullParameter(list, "$list");
        // This is a single linear scan for the largest getTime. A one-element list is returned
        // without reading its time, so a lone null element yields null and the Maybe completes.
        Iterator iterator = list.iterator();
        if (!iterator.hasNext()) {
            max = null;
        } else {
            Object next = iterator.next();
            if (!iterator.hasNext()) {
                max = next;
            } else {
                long time = ((Location) next).getTime();
                do {
                    Object candidate = iterator.next();
                    long candidateTime = ((Location) candidate).getTime();
                    // The comparison is strict, so ties keep the earlier element. For example,
                    // with times 5, 9, 9, the second location wins: 5 < 9 replaces it, and then 9
                    // < 9 is false.
                    if (time < candidateTime) {
                        next = candidate;
                        time = candidateTime;
                    }
                } while (iterator.hasNext());
                max = next;
            }
        }
        Location location = (Location) max;
        // Exactly one terminal signal is sent: success with the newest location, or completion
        // when there is none.
        if (location != null) {
            emitter.onSuccess(location);
        } else {
            emitter.onComplete();
        }
    }

    @Override
    public final boolean test(Object obj) {
        NotificationBuilder builder = (NotificationBuilder) this.target;
        Exception exception = (Exception) obj;
        Intrinsics.checkNotNullParameter(builder, "this$0");
        Intrinsics.checkNotNullParameter(exception, "it");
        // Intrinsics.areEqual is a null-tolerant equals. The predicate therefore passes every
        // exception except the one equal to the builder's creation trace.
        return !Intrinsics.areEqual(exception, builder.getCreationTrace());
    }
}
