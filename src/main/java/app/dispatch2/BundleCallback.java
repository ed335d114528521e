/*
 * Adapts RxJava filter and mapping steps and an ExoPlayer extractor factory behind one class, with
 * the integer mode fixed at construction choosing which branch of apply or test runs. Each call
 * casts its untyped argument to the type its mode expects, so a caller must pair a mode with the
 * matching stream element type or a ClassCastException follows. Mapping modes unwrap lists and
 * longs, build a token map, or turn errors and booleans into results. Filter modes pass booleans
 * through or screen upstream message records by send priority, state or emptiness.
 */
package app.dispatch2;

import android.net.Uri;

import androidx.work.ListenableWorker;

import co.brimevio.plus.datalytics.DatalyticsInitializer;
import co.brimevio.plus.messaging.PostOffice;
import co.brimevio.plus.messaging.SendPriority;
import co.brimevio.plus.messaging.UpstreamMessageState;
import co.brimevio.plus.tasks.HttpSenderTask;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import app.messaging2.GeofenceManager;
import app.messaging2.StampedMessage;
import app.messaging2.UpstreamMessageRecord;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

// Shared callback whose behaviour is selected by the mode passed to the constructor.
public final class BundleCallback implements Predicate, Function, ExtractorsFactory {
    /**
     * Read on every call; a mode not listed in a switch falls to that switch's default, which is
     * null for apply and a Boolean pass-through for test.
     */
    public final int mode;

    public BundleCallback(int mode) {
        this.mode = mode;
    }

    /**
     * Builds a fresh ADTS extractor with flag value 0 on each call, so callers never share
     * extractor state.
     */
    public final Extractor[] createExtractors() {
        return new Extractor[]{new AdtsExtractor(0)};
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 2:
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "it");
                return list;
            case 3:
                return DatalyticsInitializer.geofenceEvents((GeofenceManager) obj);
            case 4:
                // Expects at least two elements: index 0 becomes the "token" value and index 1 the
                // "instance_id" value, and a shorter array throws ArrayIndexOutOfBoundsException.
                Object[] tokenAndInstanceId = (Object[]) obj;
                Intrinsics.checkNotNullParameter(tokenAndInstanceId, "it");
                return MapsKt.mapOf(new Pair[]{new Pair("token", tokenAndInstanceId[0]), new Pair("instance_id", tokenAndInstanceId[1])});
            case 5:
                // Every error, whatever its type, maps to a WorkManager retry result, so the work
                // is retried instead of reported as failed.
                Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                return new ListenableWorker.Result.Retry();
            case 10:
                Long it2 = (Long) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                return it2;
            case 11:
                return HttpSenderTask.resultOf((Boolean) obj);
            default:
                return null;
        }
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // The URI and response headers are ignored, so the extractor choice never depends on the
        // media source.
        return createExtractors();
    }

    @Override
    public final boolean test(Object obj) {
        // Modes 0, 1 and the default all return the Boolean itself, so any mode without its own
        // case filters on a Boolean element.
        switch (this.mode) {
            case 0:
                Boolean it = (Boolean) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.booleanValue();
            case 1:
                Boolean it2 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                return it2.booleanValue();
            case 6:
                UpstreamMessageRecord req = (UpstreamMessageRecord) obj;
                Intrinsics.checkNotNullParameter(req, "it");
                SendPriority requestPriority = req.getSendPriority();
                // BUFFER and WHENEVER pass together here, while a LATE record is rejected here and
                // accepted by mode 7.
                if (requestPriority == SendPriority.BUFFER || requestPriority == SendPriority.WHENEVER) {
                    return true;
                }
                return false;
            case 7:
                UpstreamMessageRecord req2 = (UpstreamMessageRecord) obj;
                Intrinsics.checkNotNullParameter(req2, "it");
                if (req2.getSendPriority() == SendPriority.LATE) {
                    return true;
                }
                return false;
            case 8:
                UpstreamMessageRecord record = (UpstreamMessageRecord) obj;
                Intrinsics.checkNotNullParameter(record, "it");
                // Passes only records whose current state is UpstreamMessageState.Labeled.
                return record.getCurrentState() instanceof UpstreamMessageState.Labeled;
            case 9:
                StampedMessage stampedMessage = (StampedMessage) obj;
                Intrinsics.checkNotNullParameter(stampedMessage, "it");
                // Keeps only stamped messages carrying at least one message, dropping empty
                // batches.
                return !stampedMessage.getMessages().isEmpty();
            default:
                Boolean it5 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(it5, "it");
                return it5.booleanValue();
        }
    }
}
