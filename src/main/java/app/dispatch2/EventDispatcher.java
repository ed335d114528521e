/*
 * Routes callbacks from several libraries (RxJava functions and predicates, ExoPlayer extractor
 * factories and ID3 frame filters, and the Firebase version reader) through one class, with the
 * kind fixed at construction choosing the branch in apply and test. Each apply branch casts its
 * input to the type that kind expects and returns a mapped value, a stream, or a fallback result.
 * Each test branch reads a Boolean or an upstream message record.
 */
package app.dispatch2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import app.callbacks.ButtonClickGoal;
import app.logging.BrimevioLog;
import app.messaging2.Courier;
import app.messaging2.GeofenceManager;
import app.messaging2.UpstreamMessageRecord;
import app.worker.AppSchedulers;

import co.brimevio.plus.messaging.SendPriority;
import co.brimevio.plus.messaging.UpstreamMessageState;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;

import com.google.firebase.platforminfo.LibraryVersionComponent;

import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.operators.maybe.MaybeTimeoutMaybe;
import io.reactivex.internal.operators.maybe.MaybeToObservable;
import io.reactivex.internal.operators.single.SingleMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kinds are not checked at construction. Any kind apply does not list reaches its Cursor branch,
 * and any kind test does not list reaches its Labeled-state check. For example, kind 8 advances a
 * cursor in apply but checks a record's state in test.
 */
public final class EventDispatcher
        implements Predicate, Function, ExtractorsFactory, Id3Decoder.FramePredicate,
        LibraryVersionComponent.VersionExtractor<Context> {
    // Selects which callback body runs.
    public final int kind;

    public EventDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Returns false for every frame id and version, so used as a frame predicate it accepts no ID3
     * frames.
     */
    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        return false;
    }

    @Override
    public Object apply(Object it) {
        // Kinds 0, 4, 6, 7, 8, 13 and up, and negative kinds all fall to the default branch, which
        // needs a Cursor argument.
        switch (this.kind) {
            case 1:
                {
                    Courier courier = (Courier) it;
                    kotlin.reflect.KProperty<Object>[] properties = RegistrationManager.delegatedProperties;
                    Intrinsics.checkNotNullParameter(courier, "courier");
                    Single source = courier.getRegistrationInfo();
                    // Builds a lazy Single that maps the registration info through a CourierMapper
                    // holding this courier; nothing is subscribed here.
                    CourierMapper mapper = new CourierMapper(0, courier);
                    // Dereferencing the source throws a NullPointerException at once if
                    // getRegistrationInfo returned null, before it reaches SingleMap.
                    source.getClass();
                    return new SingleMap<>(source, mapper);
                }
            case 2:
                {
                    Courier courier = (Courier) it;
                    kotlin.reflect.KProperty<Object>[] properties = RegistrationManager.delegatedProperties;
                    Intrinsics.checkNotNullParameter(courier, "it");
                    return courier.getRegistrationTask();
                }
            case 3:
                {
                    app.callbacks.ReachGoalData goalData = (app.callbacks.ReachGoalData) it;
                    Intrinsics.checkNotNullParameter(goalData, "it");
                    return (ButtonClickGoal) goalData;
                }
            // Any Throwable becomes a WorkManager failure result, so the error ends as a Result
            // rather than propagating.
            case 5:
                Intrinsics.checkNotNullParameter((Throwable) it, "it");
                return new androidx.work.ListenableWorker.Result.Failure();
            case 9:
                {
                    Iterable storedMessages = (List) it;
                    Intrinsics.checkNotNullParameter(storedMessages, "storedMessages");
                    // The list is presized to the input's size when it is a Collection, otherwise
                    // to 10. It keeps record order and holds one message per record.
                    ArrayList messages = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(storedMessages, 10));
                    for (UpstreamMessageRecord record : (Iterable<UpstreamMessageRecord>) storedMessages) {
                        messages.add(record.getMessage());
                    }
                    return messages;
                }
            case 10:
                {
                    Courier courier = (Courier) it;
                    Intrinsics.checkNotNullParameter(courier, "it");
                    return courier.getRegistrationStateStream();
                }
            case 11:
                Intrinsics.checkNotNullParameter((Throwable) it, "it");
                // The error is logged at warn level and replaced by an empty map, so the stream
                // continues instead of failing.
                BrimevioLog.logger.warn("Sentry", "Could not get parcel data with 1s timeout");
                return MapsKt.emptyMap();
            case 12:
                {
                    GeofenceManager geo = (GeofenceManager) it;
                    Intrinsics.checkNotNullParameter(geo, "geo");
                    Maybe location = geo.getLastLocation();
                    Scheduler scheduler = AppSchedulers.INSTANCE.getComputation();
                    location.getClass();
                    // The timer runs on the computation scheduler. With a null fallback, a
                    // location that has not arrived within 5 seconds ends the stream with a
                    // TimeoutException instead of a value.
                    Maybe timer = Maybe.timer(5L, TimeUnit.SECONDS, scheduler);
                    MaybeTimeoutMaybe timeout = new MaybeTimeoutMaybe<>(location, timer, null);
                    // Converts the timed Maybe to an Observable, so a missing location completes
                    // empty and a found one emits once.
                    return new MaybeToObservable<>(timeout);
                }
            default:
                // Moves the cursor one row and returns, boxed, whether a row is now current.
                return ((Cursor) it).moveToNext();
        }
    }

    public Extractor[] createExtractors() {
        // A new PsExtractor is created on every call, so callers do not share extractor state.
        return new Extractor[]{new PsExtractor()};
    }

    @Override
    public String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int sdkVersion;
        // ApplicationInfo.minSdkVersion exists only from API 24. On older devices, or without
        // application info, an empty string is returned.
        if (applicationInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sdkVersion = applicationInfo.minSdkVersion;
        } else {
            return "";
        }
        return String.valueOf(sdkVersion);
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // The uri and response headers are ignored; the result matches the no-argument factory.
        return createExtractors();
    }

    @Override
    public boolean test(Object key) {
        // Kinds 0, 4 and 7 pass the Boolean through by unboxing it, so a null element fails the
        // null check first. Kind 6 keeps only IMMEDIATE-priority records.
        switch (this.kind) {
            case 0:
                {
                    Boolean value = (Boolean) key;
                    Intrinsics.checkNotNullParameter(value, "it");
                    return value;
                }
            case 4:
                {
                    Boolean value = (Boolean) key;
                    Intrinsics.checkNotNullParameter(value, "it");
                    return value;
                }
            case 6:
                {
                    UpstreamMessageRecord message = (UpstreamMessageRecord) key;
                    Intrinsics.checkNotNullParameter(message, "it");
                    return message.getSendPriority() == SendPriority.IMMEDIATE;
                }
            case 7:
                {
                    Boolean value = (Boolean) key;
                    Intrinsics.checkNotNullParameter(value, "it");
                    return value;
                }
            default:
                {
                    UpstreamMessageRecord record = (UpstreamMessageRecord) key;
                    Intrinsics.checkNotNullParameter(record, "it");
                    return record.getCurrentState() instanceof UpstreamMessageState.Labeled;
                }
        }
    }
}
