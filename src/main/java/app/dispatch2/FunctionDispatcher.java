package app.dispatch2;

import android.net.Uri;
import android.view.View;

import app.callbacks.ActivityReachGoal;
import app.callbacks.ReachGoalData;
import app.logging.BrimevioLog;
import app.messaging2.Courier;
import app.messaging2.UpstreamMessageRecord;

import co.brimevio.plus.analytics.goal.ViewGoalType;
import co.brimevio.plus.datalytics.messages.upstream.CellInfoMessage;
import co.brimevio.plus.messaging.RegistrationState;
import co.brimevio.plus.messaging.SendPriority;
import co.brimevio.plus.messaging.UpstreamMessageState;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves many single-method callback interfaces. The kind fixed at construction picks
 * the branch in apply and test, and any kind a method does not list falls to that method's
 * default branch (apply's gives null).
 */
public final class FunctionDispatcher
        implements Predicate, Function, ExtractorsFactory, Id3Decoder.FramePredicate {
    // Selects which callback body runs.
    public final int kind;

    public FunctionDispatcher(int kind) {
        this.kind = kind;
    }

    // Matches the COMM and MLLT frame ids; for major version 2 the last id byte is not checked.
    @Override
    public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // Any other first three bytes are rejected whatever the version, so only these two ids can
        // ever match.
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)
                || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
    }

    @Override
    public final Object apply(Object it) {
        // Kinds missing here (0, 4, 6, 8 to 12, 14 and up) give null: their bodies (the cursor
        // branch that was the default among them) are in FunctionDispatcherLibraryCases.
        switch (this.kind) {
            case 1:
                {
                    Courier courier = (Courier) it;
                    Intrinsics.checkNotNullParameter(courier, "it");
                    BrimevioLog.logger.debug("Registration",
                            androidx.activity.q_2.stringBuilderOf("Revalidating ").append(courier.getName()).append(" state").toString());
                    // The state is logged and then forced to UNAVAILABLE regardless of its current
                    // value. The stream receives Unit.
                    courier.setRegistrationState(RegistrationState.UNAVAILABLE);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ReachGoalData goalData = (ReachGoalData) it;
                    Intrinsics.checkNotNullParameter(goalData, "it");
                    // The cast throws for any other goal subtype. Kind 3 casts the same way: a
                    // fragment goal is an activity reach goal with a fragmentInfo.
                    return (ActivityReachGoal) goalData;
                }
            case 3:
                {
                    ReachGoalData goalData = (ReachGoalData) it;
                    Intrinsics.checkNotNullParameter(goalData, "it");
                    return (ActivityReachGoal) goalData;
                }
            case 5:
                {
                    List list = (List) it;
                    Intrinsics.checkNotNullParameter(list, "it");
                    return new CellInfoMessage(list);
                }
            case 7:
                {
                    Single single = (Single) it;
                    Intrinsics.checkNotNullParameter(single, "it");
                    return single;
                }
            case 13:
                return ((Courier) it).getRegistrationTask();
        }
        return null;
    }

    /**
     * Every call builds a new array and extractor, so no two callers share an instance.
     */
    public final Extractor[] createExtractors() {
        return new Extractor[]{new WavExtractor()};
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // The uri and headers are ignored, so every input gets the same extractor set.
        return createExtractors();
    }

    @Override
    public final boolean test(Object key) {
        // Only kind 4 ever sets this flag. Every other use of it stays false.
        boolean matched = false;
        switch (this.kind) {
            case 0:
                {
                    Boolean value = (Boolean) key;
                    Intrinsics.checkNotNullParameter(value, "it");
                    return value;
                }
            case 4:
                {
                    View view = (View) key;
                    Intrinsics.checkNotNullParameter(view, "it");
                    ViewGoalType[] types = ViewGoalType.values();
                    for (ViewGoalType type : types) {
                        // A view matches if its class is a goal type's class or a subclass of one.
                        // The scan stops at the first match, and no match gives false.
                        if (JvmClassMappingKt.getJavaClass(type.getType()).isAssignableFrom(view.getClass())) {
                            matched = true;
                            break;
                        }
                    }
                    return matched;
                }
            case 8:
                {
                    UpstreamMessageRecord message = (UpstreamMessageRecord) key;
                    Intrinsics.checkNotNullParameter(message, "it");
                    SendPriority sendPriority = message.getSendPriority();
                    // Only BUFFER and WHENEVER pass. Every other priority, IMMEDIATE included, is
                    // filtered out.
                    return sendPriority == SendPriority.BUFFER || sendPriority == SendPriority.WHENEVER ? true : matched;
                }
            case 9:
                {
                    UpstreamMessageRecord record = (UpstreamMessageRecord) key;
                    Intrinsics.checkNotNullParameter(record, "it");
                    return record.getCurrentState() instanceof UpstreamMessageState.Labeled;
                }
            case 10:
                {
                    UpstreamMessageRecord record = (UpstreamMessageRecord) key;
                    Intrinsics.checkNotNullParameter(record, "it");
                    return record.getCurrentState() instanceof UpstreamMessageState.Changed;
                }
            default:
                {
                    Boolean value = (Boolean) key;
                    Intrinsics.checkNotNullParameter(value, "it");
                    return value;
                }
        }
    }
}
