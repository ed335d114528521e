package app.dispatch2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import app.callbacks.ButtonClickGoal;
import app.logging.SdkLog;
import app.messaging2.Courier;
import app.messaging2.GeofenceManager;
import app.messaging2.UpstreamMessageRecord;
import app.worker.AppSchedulers;
import app.worker.Scheduler;

import co.brimevio.plus.messaging.PostOffice;
import co.brimevio.plus.messaging.SendPriority;
import co.brimevio.plus.messaging.UpstreamMessageState;

import com.google.android.exoplayer2.drm.b_2;

import ie.c;

import io.reactivex.internal.operators.maybe.MaybeTimeoutMaybe;
import io.reactivex.internal.operators.maybe.MaybeTimer;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * This class has the same kind-switch shape as FunctionDispatcher, with its own set of kinds per
 * method.
 */
public final class EventDispatcher
        implements zd.f_2, zd.e_2, u6.j_2.a_2, com.google.android.exoplayer2.f_2.a_2, t8.f_2,
        d7.f_2.a_2.a_3, d7.l_2, u7.a_2.a_3, pc.f_2.a_2, t8.m.a_2 {
    // Selects which callback body runs.
    public final int kind;

    public EventDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public boolean a(int majorVersion, int id0, int id1, int id2, int id3) {
        // This predicate matches no frame id for any version.
        return false;
    }

    @Override
    public void accept(Object key) {
        ((b_2.a_2) key).b();
    }

    @Override
    public Object apply(Object it) {
        switch (this.kind) {
            case 1:
                {
                    Courier courier = (Courier) it;
                    zf.g_2<Object>[] properties = RegistrationManager.delegatedProperties;
                    uf.f_2.f(courier, "courier");
                    ie.f_2 source = courier.getRegistrationInfo();
                    CourierMapper mapper = new CourierMapper(0, courier);
                    // getClass() null-checks the source before it is wrapped with the mapper.
                    source.getClass();
                    return new c<>(source, mapper);
                }
            case 2:
                {
                    Courier courier = (Courier) it;
                    zf.g_2<Object>[] properties = RegistrationManager.delegatedProperties;
                    uf.f_2.f(courier, "it");
                    return courier.startRegistration();
                }
            case 3:
                {
                    app.callbacks.ReachGoalData goalData = (app.callbacks.ReachGoalData) it;
                    uf.f_2.f(goalData, "it");
                    return (ButtonClickGoal) goalData;
                }
            case 5:
                // The error is only null-checked and then dropped. A fresh result object takes its
                // place.
                uf.f_2.f((Throwable) it, "it");
                return new androidx.work.d_2.a_2.a_3();
            case 9:
                {
                    Iterable iterable = (List) it;
                    uf.f_2.f(iterable, "storedMessages");
                    ArrayList list = new ArrayList<>(lf.g_2.K1(iterable));
                    // The output keeps the stored order, one message per record. An empty input
                    // gives an empty list.
                    for (UpstreamMessageRecord record : (Iterable<UpstreamMessageRecord>) iterable) {
                        list.add(record.message);
                    }
                    return list;
                }
            case 10:
                {
                    Courier courier = (Courier) it;
                    uf.f_2.f(courier, "it");
                    return courier.checkRegistration();
                }
            case 11:
                uf.f_2.f((Throwable) it, "it");
                // The error is logged at warn level and replaced by the K1 fallback, so the stream
                // continues instead of failing.
                SdkLog.instance.warn("Sentry", "Could not get parcel data with 1s timeout");
                return kotlin.collections.a_2.K1();
            case 12:
                {
                    GeofenceManager geo = (GeofenceManager) it;
                    uf.f_2.f(geo, "geo");
                    wd.h_2 location = geo.requestLocation();
                    TimeUnit unit = TimeUnit.SECONDS;
                    Scheduler scheduler = AppSchedulers.background;
                    location.getClass();
                    // With a null fallback, a location that has not arrived after 5 seconds on the
                    // background scheduler ends in a timeout error rather than waiting
                    // indefinitely.
                    MaybeTimer timer = wd.h_2.e(5L, unit, scheduler);
                    MaybeTimeoutMaybe timeout = new MaybeTimeoutMaybe<>(location, timer, null);
                    return new ge.f_2<>(timeout);
                }
            default:
                // Each call advances the cursor one row and returns false once it passes the last
                // row.
                return ((Cursor) it).moveToNext();
        }
    }

    @Override
    public Constructor b() throws ClassNotFoundException, NoSuchMethodException {
        int[] flags = d7.f_2.d;
        // The class is loaded by name, so it is used only when present on the classpath. Callers
        // must handle the checked exceptions when it is absent.
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(d7.h_2.class)
                .getConstructor();
    }

    @Override
    public void c(Object key) {
        ((com.google.android.exoplayer2.w.c) key).b0(this.kind);
    }

    public d7.h_2[] createExtractors() {
        return new d7.h_2[]{new n7.w()};
    }

    @Override
    public String e(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int sdkVersion;
        // ApplicationInfo.minSdkVersion exists only from API 24. Below that, or with no
        // ApplicationInfo, the result is an empty string rather than a number.
        if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
            sdkVersion = applicationInfo.minSdkVersion;
        } else {
            return "";
        }
        return String.valueOf(sdkVersion);
    }

    @Override
    public com.google.android.exoplayer2.f_2 f(Bundle bundle) {
        switch (this.kind) {
            case 14:
                // Every field has a default for a missing key, so an empty bundle still yields an
                // instance.
                return new com.google.android.exoplayer2.q_2.e_2(bundle.getLong(com.google.android.exoplayer2.q_2.e_2.r,
                        -9223372036854775807L),
                        bundle.getLong(com.google.android.exoplayer2.q_2.e_2.s, -9223372036854775807L),
                        bundle.getLong(com.google.android.exoplayer2.q_2.e_2.t, -9223372036854775807L),
                        bundle.getFloat(com.google.android.exoplayer2.q_2.e_2.u, -3.4028235E38F),
                        bundle.getFloat(com.google.android.exoplayer2.q_2.e_2.v, -3.4028235E38F));
            case 16:
                {
                    String key2 = com.google.android.exoplayer2.c0_2.p;
                    // The stored type tag must be 3, otherwise the check fails before any field is
                    // read.
                    t8.a_2.b(bundle.getInt(com.google.android.exoplayer2.y.a, -1) == 3);
                    // The second flag is read only when the first is true. Otherwise the
                    // no-argument constructor is used.
                    return bundle.getBoolean(com.google.android.exoplayer2.c0_2.p, false)
                            ? new com.google.android.exoplayer2.c0_2(bundle.getBoolean(com.google.android.exoplayer2.c0_2.q,
                            false)) : new com.google.android.exoplayer2.c0_2();
                }
            default:
                {
                    // Missing scalar keys read as 0 or false. Missing arrays become empty arrays,
                    // never null.
                    long timeUs = bundle.getLong(com.google.android.exoplayer2.source.ads.a_2.a_3.t);
                    int count = bundle.getInt(com.google.android.exoplayer2.source.ads.a_2.a_3.u);
                    int originalCount = bundle.getInt(com.google.android.exoplayer2.source.ads.a_2.a_3.A);
                    ArrayList parcelableArrayList = bundle.getParcelableArrayList(com.google.android.exoplayer2.source.ads.a_2.a_3.v);
                    int[] intArray = bundle.getIntArray(com.google.android.exoplayer2.source.ads.a_2.a_3.w);
                    long[] longArray = bundle.getLongArray(com.google.android.exoplayer2.source.ads.a_2.a_3.x);
                    long contentResumeOffsetUs = bundle.getLong(com.google.android.exoplayer2.source.ads.a_2.a_3.y);
                    boolean isServerSideInserted = bundle.getBoolean(com.google.android.exoplayer2.source.ads.a_2.a_3.z);
                    return new com.google.android.exoplayer2.source.ads.a_2.a_3(timeUs, count, originalCount,
                            intArray == null ? new int[0] : intArray,
                            parcelableArrayList == null ? new Uri[0] : (Uri[]) parcelableArrayList.toArray(new Uri[0]),
                            longArray == null ? new long[0] : longArray, contentResumeOffsetUs, isServerSideInserted);
                }
        }
    }

    @Override
    public d7.h_2[] g(Uri uri, Map map) {
        return createExtractors();
    }

    @Override
    public boolean test(Object key) {
        switch (this.kind) {
            case 0:
                {
                    Boolean value = (Boolean) key;
                    uf.f_2.f(value, "it");
                    return value;
                }
            case 4:
                {
                    Boolean value = (Boolean) key;
                    zf.g_2<Object>[] properties = co.brimevio.plus.datalytics.geofence.a_2.i;
                    uf.f_2.f(value, "it");
                    return value;
                }
            case 6:
                {
                    PostOffice.c message = (PostOffice.c) key;
                    uf.f_2.f(message, "it");
                    // Only IMMEDIATE passes here.
                    return message.a == SendPriority.IMMEDIATE;
                }
            case 7:
                {
                    Boolean value = (Boolean) key;
                    uf.f_2.f(value, "it");
                    return value;
                }
            default:
                {
                    UpstreamMessageRecord record = (UpstreamMessageRecord) key;
                    uf.f_2.f(record, "it");
                    // This default branch runs the same state test as FunctionDispatcher kind 9.
                    return record.currentState instanceof UpstreamMessageState.d_2;
                }
        }
    }
}
