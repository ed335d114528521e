/*
 * Bundles mode-switched RxJava callbacks with an ExoPlayer factory for MPEG-TS streams. As a
 * BiConsumer it copies a second map's entries into a first map in place. As a Function it casts
 * goal data, turns errors into results or empty maps, builds a token map, and wraps a geofence
 * monitoring check in a timeout. As a Predicate it filters booleans, views matching a goal type,
 * and upstream records by LATE or SOON priority. Each call casts its argument to the type its mode
 * expects.
 */
package app.dispatch2;

import android.net.Uri;
import android.view.View;

import co.brimevio.plus.analytics.goal.ViewGoalType;
import co.brimevio.plus.analytics.tasks.SessionEndDetectorTask;
import co.brimevio.plus.messaging.ParcelTooBigException;
import co.brimevio.plus.messaging.SendPriority;
import co.brimevio.plus.messaging.UpstreamSender;
import co.brimevio.plus.tasks.UpstreamSenderTask;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ts.DefaultTsPayloadReaderFactory;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.common.collect.ImmutableList;

import app.callbacks.ActivityReachGoal;
import app.callbacks.ReachGoalData;
import app.messaging2.GeofenceManager;
import app.messaging2.UpstreamMessageRecord;
import app.worker.AppSchedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import io.reactivex.Single;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

// Shared callback whose behaviour is selected by the mode passed to the constructor.
public final class MultiModeCallback implements io.reactivex.functions.Predicate, io.reactivex.functions.BiConsumer, io.reactivex.functions.Function,
        com.google.android.exoplayer2.extractor.ExtractorsFactory {
    /**
     * Fixed for the life of the instance; apply returns null for a mode it does not list, while
     * accept and test send unlisted modes to their default branch.
     */
    public final int mode;

    public MultiModeCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Both branches mutate the first map, and putAll overwrites keys already present, so on a
        // clash the second map's value wins: {"a"=1} merged with {"a"="x"} leaves {"a"="x"}.
        switch (this.mode) {
            case 2:
                Map<String, Object> data = (Map) obj;
                Map<String, ? extends Object> moreData = (Map) obj2;
                KProperty<Object>[] delegatedProperties = RegistrationManager.delegatedProperties;
                Intrinsics.checkNotNullExpressionValue(moreData, "courierData");
                data.putAll(moreData);
                return;
            default:
                Map<String, Object> data2 = (Map) obj;
                Map<String, String> stamp = (Map) obj2;
                Intrinsics.checkNotNullExpressionValue(stamp, "courierStamp");
                data2.putAll(stamp);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 3:
                ReachGoalData goalData = (ReachGoalData) obj;
                Intrinsics.checkNotNullParameter(goalData, "it");
                // The cast succeeds only when the goal data is an ActivityReachGoal; any other
                // ReachGoalData throws ClassCastException.
                return (ActivityReachGoal) goalData;
            case 5:
                return SessionEndDetectorTask.resultOnError((Throwable) obj);
            case 6:
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(error, "it");
                return error;
            case 7:
                Object[] tokenAndInstanceId = (Object[]) obj;
                Intrinsics.checkNotNullParameter(tokenAndInstanceId, "it");
                // Index 0 becomes "token" and index 1 "instance_id"; an array with fewer than two
                // elements throws ArrayIndexOutOfBoundsException.
                return MapsKt.mapOf(new Pair[]{new Pair("token", tokenAndInstanceId[0]), new Pair("instance_id", tokenAndInstanceId[1])});
            case 10:
                Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                // Any error collapses to an empty map, so a later merge adds nothing instead of
                // failing the stream.
                return MapsKt.emptyMap();
            case 13:
                Throwable ex = (Throwable) obj;
                Intrinsics.checkNotNullParameter(ex, "ex");
                // Errors become a successful Single holding a SendResult: a TimeoutException gives
                // Timeout, a ParcelTooBigException gives TooBig, and anything else is carried
                // inside Failed, so the chain keeps running with the failure as data.
                if (ex instanceof TimeoutException) {
                    return Single.just(UpstreamSender.SendResult.Timeout.INSTANCE);
                }
                return ex instanceof ParcelTooBigException ? Single.just(UpstreamSender.SendResult.TooBig.INSTANCE) : Single.just(new UpstreamSender.SendResult.Failed(ex));
            case 14:
                return UpstreamSenderTask.resultOf((Boolean) obj);
            case 15:
                GeofenceManager geofenceManager = (GeofenceManager) obj;
                Intrinsics.checkNotNullParameter(geofenceManager, "it");
                // The monitoring check is abandoned after 10 seconds on the IO scheduler, and both
                // that timeout and any other error become false, so a stalled check reads as not
                // monitoring.
                return geofenceManager.isMonitoring().timeout(10L, TimeUnit.SECONDS, AppSchedulers.INSTANCE.getIo()).onErrorReturnItem(Boolean.FALSE);
            // The default, datatransport's active-context query, is in MultiModeCallbackLibraryCases.java;
            // here an unlisted mode gets null.
        }
        return null;
    }

    public final Extractor[] createExtractors() {
        // Uses a zero timestamp offset, payload reader flags of 0 with an empty closed-caption
        // format list, and single-PMT mode so only one program map table is followed.
        TimestampAdjuster adjuster = new TimestampAdjuster(0L);
        DefaultTsPayloadReaderFactory factory = new DefaultTsPayloadReaderFactory(0, ImmutableList.of());
        return new Extractor[]{new TsExtractor(TsExtractor.MODE_SINGLE_PMT, adjuster, factory)};
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // The URI and headers are ignored; every source gets the same TS extractor setup.
        return createExtractors();
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0:
                Boolean it = (Boolean) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.booleanValue();
            case 1:
                Boolean it2 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                return it2.booleanValue();
            case 4:
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                ViewGoalType[] values = ViewGoalType.values();
                // Passes when the view's runtime class equals or extends the class of any goal
                // type, stopping at the first match; if the enum had no values, every view would
                // be rejected.
                for (ViewGoalType type : values) {
                    if (JvmClassMappingKt.getJavaClass(type.getType()).isAssignableFrom(view.getClass())) {
                        return true;
                    }
                }
                return false;
            case 8:
                UpstreamMessageRecord req = (UpstreamMessageRecord) obj;
                Intrinsics.checkNotNullParameter(req, "it");
                // Modes 8 and 9 split records by priority: LATE passes mode 8, SOON passes mode 9,
                // and any other priority passes neither.
                if (req.getSendPriority() == SendPriority.LATE) {
                    return true;
                }
                return false;
            case 9:
                UpstreamMessageRecord req2 = (UpstreamMessageRecord) obj;
                Intrinsics.checkNotNullParameter(req2, "it");
                if (req2.getSendPriority() == SendPriority.SOON) {
                    return true;
                }
                return false;
            default:
                // Modes 0, 1 and unlisted modes such as 2 or 3 all treat the element as a Boolean
                // and pass it through.
                Boolean it4 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(it4, "it");
                return it4.booleanValue();
        }
    }
}
