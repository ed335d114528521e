/*
 * Bundles several small callbacks into one class that implements RxJava Consumer, Predicate and
 * Function plus ExoPlayer and Firebase hooks. The kind field, fixed at construction, decides which
 * body accept, apply and test run, while release, invoke and extract ignore it. Cases that fall
 * out of a switch, such as case 0, share the code after it. Callers must pair each kind with the
 * value type its branch casts to, or a ClassCastException results.
 */
package app.dispatch;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.work.WorkInfo;

import app.callbacks.CallbackDispatcher;
import co.brimevio.plus.analytics.SessionFragmentInfo;
import callbacks.ActivityTracker;
import app.logging.BrimevioLog;
import app.messaging2.UpstreamMessageRecord;

import androidx.work.impl.model.WorkSpec;

import io.reactivex.internal.operators.maybe.MaybeCreate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MultiCallback
implements io.reactivex.functions.Consumer,
io.reactivex.functions.Predicate,
io.reactivex.functions.Function,
com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent,
com.google.android.exoplayer2.drm.DrmSessionManager.DrmSessionReference,
com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor<Context> {
    // selects which of the merged callback bodies this instance runs
    public final int kind;

    @Override
    public void release() {
    }

    @Override
    public void accept(Object object) throws Exception {
        // Kind 0 reaches the Outcome check below; every other kind logs the value as a version
        // code.
        switch (this.kind) {
            default: {
                Long versionCode = (Long)object;
                BrimevioLog.logger.debugWithTags("Notification", "Debug", "Sending update notification with version code " + versionCode);
                return;
            }
            case 0: 
        }
        Outcome outcome = (Outcome)object;
        if (outcome instanceof Failure) {
            // A Failure's stored error is rethrown so the Rx chain sees it as an error; any other
            // outcome passes silently.
            throw ((Failure)outcome).error;
        }
    }

    /**
     * The event time and exception are ignored; only kind is kept.
     */
    public MultiCallback(com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime eventTime, Exception exception, int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object object) {
        // Kinds 10, 9, 8 and 3 return from the switch; every other kind, including 0, converts a
        // WorkInfoPojo list below.
        switch (this.kind) {
            case 10: {
                List list = (List)object;
                Intrinsics.checkNotNullParameter(list, "list");
                // Defers to a Maybe whose subscribe logic is a CallbackDispatcher built with the
                // list.
                return new MaybeCreate(new CallbackDispatcher(11, list));
            }
            case 9: {
                String value = (String)object;
                Intrinsics.checkNotNullParameter(value, "it");
                // The hash test only short-circuits the equals check; exactly the all-zeros UUID
                // string becomes empty and any other string passes unchanged.
                return value.hashCode() == 1428967488 && value.equals("00000000-0000-0000-0000-000000000000") ? "" : value;
            }
            case 8: {
                Throwable throwable = (Throwable)object;
                Intrinsics.checkNotNullParameter(throwable, "it");
                // A Throwable that is not an Exception fails this cast with ClassCastException.
                return (Exception)throwable;
            }
            case 3: {
                Map map = (Map)object;
                Intrinsics.checkNotNullParameter(map, "it");
                return map;
            }
            case 0: 
        }
        List<WorkSpec.WorkInfoPojo> list = (List<WorkSpec.WorkInfoPojo>)object;
        ArrayList arrayList;
        // A null list yields null rather than an empty list.
        if (list != null) {
            Iterable<WorkSpec.WorkInfoPojo> iterable = list;
            arrayList = new ArrayList<WorkInfo>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator<WorkSpec.WorkInfoPojo> iterator = iterable.iterator();
            while (iterator.hasNext()) {
                androidx.work.Data data;
                WorkSpec.WorkInfoPojo workInfo = iterator.next();
                List<androidx.work.Data> dataList = workInfo.getProgress();
                // Uses the first progress entry, or Data.EMPTY when there is none.
                if (dataList.isEmpty() ^ true) {
                    data = dataList.get(0);
                } else {
                    data = androidx.work.Data.EMPTY;
                }
                // UUID.fromString throws IllegalArgumentException if an id is not in UUID form.
                arrayList.add(new WorkInfo(UUID.fromString(workInfo.getId()), workInfo.getState(), workInfo.getOutput(), workInfo.getTags(), data, workInfo.getRunAttemptCount(), workInfo.getGeneration()));
            }
        } else {
            arrayList = null;
        }
        return arrayList;
    }

    @Override
    public void invoke(Object object, com.google.android.exoplayer2.util.FlagSet flags) {
        com.google.android.exoplayer2.analytics.AnalyticsListener listener = (com.google.android.exoplayer2.analytics.AnalyticsListener)object;
    }

    @Override
    public String extract(Context context) {
        String version;
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        if (applicationInfo != null) {
            version = String.valueOf(applicationInfo.targetSdkVersion);
        } else {
            version = "";
        }
        return version;
    }

    public MultiCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object object) {
        // Kind 1 shares the Boolean pass-through below with kinds 4, 5 and 6; kind 0 and unlisted
        // kinds accept any non-null upstream record.
        switch (this.kind) {
            default: {
                Intrinsics.checkNotNullParameter((UpstreamMessageRecord)object, "it");
                return true;
            }
            case 6: {
                Boolean value = (Boolean)object;
                Intrinsics.checkNotNullParameter(value, "it");
                return value;
            }
            case 5: {
                Boolean value = (Boolean)object;
                Intrinsics.checkNotNullParameter(value, "it");
                return value;
            }
            case 4: {
                Boolean value = (Boolean)object;
                Intrinsics.checkNotNullParameter(value, "it");
                return value;
            }
            case 2: {
                Pair pair = (Pair)object;
                Intrinsics.checkNotNullParameter(pair, "$dstr$sessionFragmentInfo$_u24__u24");
                SessionFragmentInfo info = (SessionFragmentInfo)pair.getFirst();
                // Returns false only when the activity's fragment list is non-empty and starts
                // with this fragment: with ["Home", "Detail"], fragment "Home" gives false and
                // "Detail" gives true.
                Collection collection = ActivityTracker.fragmentsByActivity.get(info.activityName);
                boolean empty = collection == null || collection.isEmpty();
                boolean result = true;
                if (!empty) {
                    List list = ActivityTracker.fragmentsByActivity.get(info.activityName);
                    Object firstEntry = list == null ? null : (String)CollectionsKt.firstOrNull(list);
                    if (Intrinsics.areEqual(firstEntry, info.fragmentName)) {
                        result = false;
                    }
                }
                return result;
            }
            case 1: 
        }
        Boolean value = (Boolean)object;
        Intrinsics.checkNotNullParameter(value, "it");
        return value;
    }
}
