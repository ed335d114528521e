package app.dispatch2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import co.brimevio.plus.analytics.goal.ViewGoalType;
import co.brimevio.plus.analytics.tasks.SessionEndDetectorTask;
import co.brimevio.plus.messaging.ParcelTooBigException;
import co.brimevio.plus.messaging.PostOffice;
import co.brimevio.plus.messaging.SendPriority;
import co.brimevio.plus.tasks.UpstreamSenderTask;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.common.collect.ImmutableList;
import com.google.firebase.FirebaseCommonRegistrar;

import goals.GoalData;
import app.callbacks.ReachGoalData;
import app.messaging2.GeofenceManager;
import app.worker.AppSchedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Pattern;

import kotlin.Pair;

import lb.n0_2;

// Shared callback whose behaviour is selected by the mode passed to the constructor.
public final class MultiModeCallback implements zd.f_2, zd.b_2, zd.e_2, u6.j_2.a_2, com.google.android.exoplayer2.Bundleable.Creator, t8.m.a_2,
        d7.l_2, MediaCodecUtil.ScoreProvider, t8.f_2, pc.f_2.a_2 {
    /**
     * Chooses which branch every interface method runs. A mode with no case of its own in a method
     * falls through to that method's default branch, so an unlisted mode still gets behaviour
     * rather than an error.
     */
    public final int mode;

    public MultiModeCallback(int mode) {
        this.mode = mode;
    }

    /**
     * Ranks decoders for selection. Only the codec name is looked at.
     */
    @Override
    public final int getScore(Object obj) {
        MediaCodecInfo info = (MediaCodecInfo) obj;
        Pattern pattern = MediaCodecUtil.a;
        // Case-sensitive prefix match: a name starting with "OMX.google" scores 1, and every other
        // name, including lowercase "omx.google", scores 0.
        return info.a.startsWith("OMX.google") ? 1 : 0;
    }

    /**
     * Merges the second map into the first in place. Keys already in the first map are overwritten
     * by values from the second.
     */
    @Override
    public final void accept(Object obj, Object obj2) {
        // Mode 2 merges the courierData map; every other mode merges the courierStamp map.
        switch (this.mode) {
            case 2:
                Map<String, Object> data = (Map) obj;
                Map<String, ? extends Object> moreData = (Map) obj2;
                zf.g_2<Object>[] delegatedProperties = RegistrationManager.delegatedProperties;
                uf.f_2.e(moreData, "courierData");
                data.putAll(moreData);
                return;
            default:
                Map<String, Object> data2 = (Map) obj;
                Map<String, String> stamp = (Map) obj2;
                uf.f_2.e(stamp, "courierStamp");
                data2.putAll(stamp);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 3:
                ReachGoalData it = (ReachGoalData) obj;
                uf.f_2.f(it, "it");
                return (GoalData) it;
            case 5:
                return SessionEndDetectorTask.a((Throwable) obj);
            case 6:
                Throwable it2 = (Throwable) obj;
                zf.g_2<Object>[] properties = co.brimevio.plus.datalytics.geofence.a_2.i;
                uf.f_2.f(it2, "it");
                return it2;
            case 7:
                // The array must hold at least two elements. Element 0 is paired with "token" and
                // element 1 with "instance_id"; any further elements are ignored.
                Object[] it3 = (Object[]) obj;
                uf.f_2.f(it3, "it");
                return kotlin.collections.a_2.L1(new Pair[]{new Pair("token", it3[0]), new Pair("instance_id", it3[1])});
            case 10:
                // The throwable is only checked. The value returned never depends on which error
                // arrived.
                uf.f_2.f((Throwable) obj, "it");
                return kotlin.collections.a_2.K1();
            case 13:
                // Turns a send failure into a result instead of an error. Timeouts and oversized
                // parcels each get their own fixed result, and any other throwable is wrapped
                // together with the exception itself.
                Throwable ex = (Throwable) obj;
                uf.f_2.f(ex, "ex");
                if (ex instanceof TimeoutException) {
                    return wd.s_2.e(co.brimevio.plus.messaging.o_2.a_2.b_2.b);
                }
                return ex instanceof ParcelTooBigException ? wd.s_2.e(co.brimevio.plus.messaging.o_2.a_2.d_2.b) : wd.s_2.e(new co.brimevio.plus.messaging.o_2.a_2.a_3(ex));
            case 14:
                return UpstreamSenderTask.a((Boolean) obj);
            case 15:
                GeofenceManager it4 = (GeofenceManager) obj;
                uf.f_2.f(it4, "it");
                // The monitoring check is chained with a 10-second bound on AppSchedulers.io and
                // then with Boolean.FALSE.
                return it4.isMonitoring().j(10L, TimeUnit.SECONDS, AppSchedulers.io).g(Boolean.FALSE);
            default:
                // Default mode lists every transport context that has at least one logged event.
                SQLiteDatabase readableDatabase = (SQLiteDatabase) obj;
                m6.b_2 EVENT_LOG = u6.j_2.p;
                // DISTINCT collapses a context with many events into a single row. The
                // selection-argument array is empty because the query has no placeholders.
                return (List) u6.j_2.r(readableDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new FunctionDispatcher(15));
        }
    }

    /**
     * Builds new extractor, adjuster and factory objects on every call, so callers never share
     * extractor state. The adjuster starts from 0.
     */
    public final d7.h_2[] buildExtractors() {
        t8.d0_2 adjuster = new t8.d0_2(0L);
        n7.g_2 factory = new n7.g_2(0, ImmutableList.of());
        return new d7.h_2[]{new n7.c0_2(1, adjuster, factory)};
    }

    @Override
    public final void c(Object obj) {
        ((com.google.android.exoplayer2.w.c) obj).o();
    }

    /**
     * Falls back to an empty string when the package manager records no installer for this
     * package.
     */
    @Override
    public final String e(Context context) {
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    @Override
    public final com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        // Mode 20 restores MediaMetadata, mode 22 restores a StarRating, and any other mode
        // restores a Timeline.Period.
        switch (this.mode) {
            case 20:
                com.google.android.exoplayer2.MediaMetadata.Builder builder = new com.google.android.exoplayer2.MediaMetadata.Builder();
                builder.a = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.U);
                builder.b = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.V);
                builder.c = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.W);
                builder.d = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.X);
                builder.e = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.Y);
                builder.f = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.Z);
                builder.g = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.a0);
                byte[] byteArray = bundle.getByteArray(com.google.android.exoplayer2.MediaMetadata.d0);
                String key = com.google.android.exoplayer2.MediaMetadata.w0;
                // Read only when the key is present, so a missing value stays null instead of
                // becoming the 0 that getInt would return.
                Integer optionalInt = bundle.containsKey(key) ? Integer.valueOf(bundle.getInt(key)) : null;
                // The array is cloned so the builder does not share the byte array held by the
                // bundle.
                builder.j = byteArray != null ? (byte[]) byteArray.clone() : null;
                builder.k = optionalInt;
                builder.l = (Uri) bundle.getParcelable(com.google.android.exoplayer2.MediaMetadata.e0);
                builder.x = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.p0);
                builder.y = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.q0);
                builder.z = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.r0);
                builder.C = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.u0);
                builder.D = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.v0);
                builder.E = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.x0);
                builder.G = bundle.getBundle(com.google.android.exoplayer2.MediaMetadata.A0);
                key = com.google.android.exoplayer2.MediaMetadata.b0;
                // A rating is restored only when its key is present and holds a non-null bundle;
                // otherwise the builder keeps its own value.
                if (bundle.containsKey(key)) {
                    Bundle bundle2 = bundle.getBundle(key);
                    if (bundle2 != null) {
                        builder.h = (com.google.android.exoplayer2.Rating) com.google.android.exoplayer2.Rating.d.fromBundle(bundle2);
                    }
                }
                key = com.google.android.exoplayer2.MediaMetadata.c0;
                if (bundle.containsKey(key)) {
                    Bundle bundle3 = bundle.getBundle(key);
                    if (bundle3 != null) {
                        builder.i = (com.google.android.exoplayer2.Rating) com.google.android.exoplayer2.Rating.d.fromBundle(bundle3);
                    }
                }
                // Each primitive below is copied only when its key exists, so an absent key leaves
                // the builder's default instead of forcing 0 or false.
                key = com.google.android.exoplayer2.MediaMetadata.f0;
                if (bundle.containsKey(key)) {
                    builder.m = bundle.getInt(key);
                }
                key = com.google.android.exoplayer2.MediaMetadata.g0;
                if (bundle.containsKey(key)) {
                    builder.n = bundle.getInt(key);
                }
                key = com.google.android.exoplayer2.MediaMetadata.h0;
                if (bundle.containsKey(key)) {
                    builder.o = bundle.getInt(key);
                }
                key = com.google.android.exoplayer2.MediaMetadata.z0;
                if (bundle.containsKey(key)) {
                    builder.p = bundle.getBoolean(key);
                }
                key = com.google.android.exoplayer2.MediaMetadata.i0;
                if (bundle.containsKey(key)) {
                    builder.q = bundle.getBoolean(key);
                }
                key = com.google.android.exoplayer2.MediaMetadata.j0;
                if (bundle.containsKey(key)) {
                    builder.r = bundle.getInt(key);
                }
                key = com.google.android.exoplayer2.MediaMetadata.k0;
                if (bundle.containsKey(key)) {
                    builder.s = bundle.getInt(key);
                }
                key = com.google.android.exoplayer2.MediaMetadata.l0;
                if (bundle.containsKey(key)) {
                    builder.t = bundle.getInt(key);
                }
                key = com.google.android.exoplayer2.MediaMetadata.m0;
                if (bundle.containsKey(key)) {
                    builder.u = bundle.getInt(key);
                }
                key = com.google.android.exoplayer2.MediaMetadata.n0;
                if (bundle.containsKey(key)) {
                    builder.v = bundle.getInt(key);
                }
                key = com.google.android.exoplayer2.MediaMetadata.o0;
                if (bundle.containsKey(key)) {
                    builder.w = bundle.getInt(key);
                }
                key = com.google.android.exoplayer2.MediaMetadata.s0;
                if (bundle.containsKey(key)) {
                    builder.A = bundle.getInt(key);
                }
                key = com.google.android.exoplayer2.MediaMetadata.t0;
                if (bundle.containsKey(key)) {
                    builder.B = bundle.getInt(key);
                }
                key = com.google.android.exoplayer2.MediaMetadata.y0;
                if (bundle.containsKey(key)) {
                    builder.F = bundle.getInt(key);
                }
                return new com.google.android.exoplayer2.MediaMetadata(builder);
            case 22:
                String ratingKey = com.google.android.exoplayer2.StarRating.p;
                // The stored rating type must equal 2. A missing type defaults to -1 and so fails
                // the check.
                t8.a_2.b(bundle.getInt(com.google.android.exoplayer2.Rating.a, -1) == 2);
                // When no star count is stored, 5 is used.
                int maxStars = bundle.getInt(com.google.android.exoplayer2.StarRating.p, 5);
                float starRating = bundle.getFloat(com.google.android.exoplayer2.StarRating.q, -1.0f);
                // A stored rating of -1.0f, or no rating at all, yields an unrated StarRating. The
                // exact float comparison works because -1.0f is both the default and the value
                // compared against.
                return starRating == -1.0f ? new com.google.android.exoplayer2.StarRating(maxStars) : new com.google.android.exoplayer2.StarRating(maxStars, starRating);
            default:
                int dataExists = bundle.getInt(com.google.android.exoplayer2.Timeline.Period.s, 0);
                long durationUs = bundle.getLong(com.google.android.exoplayer2.Timeline.Period.t, -9_223_372_036_854_775_807L);
                long cacheSizeLimit = bundle.getLong(com.google.android.exoplayer2.Timeline.Period.u, 0L);
                boolean result = bundle.getBoolean(com.google.android.exoplayer2.Timeline.Period.v, false);
                Bundle bundle4 = bundle.getBundle(com.google.android.exoplayer2.Timeline.Period.w);
                // Without a stored ad state the period falls back to AdPlaybackState.r.
                com.google.android.exoplayer2.source.ads.AdPlaybackState requests = bundle4 != null
                        ? (com.google.android.exoplayer2.source.ads.AdPlaybackState) com.google.android.exoplayer2.source.ads.AdPlaybackState.x.fromBundle(bundle4)
                        : com.google.android.exoplayer2.source.ads.AdPlaybackState.r;
                com.google.android.exoplayer2.Timeline.Period period = new com.google.android.exoplayer2.Timeline.Period();
                // The period is rebuilt with null id and uid, because neither is read from the
                // bundle.
                period.set(null, null, dataExists, durationUs, cacheSizeLimit, requests, result);
                return period;
        }
    }

    /**
     * The uri and map are ignored; every call returns a fresh extractor array.
     */
    @Override
    public final d7.h_2[] g(Uri uri, Map map) {
        return buildExtractors();
    }

    @Override
    public final boolean test(Object obj) {
        // Modes 0, 1 and the default pass a non-null Boolean through unchanged.
        switch (this.mode) {
            case 0:
                Boolean it = (Boolean) obj;
                uf.f_2.f(it, "it");
                return it.booleanValue();
            case 1:
                Boolean it2 = (Boolean) obj;
                uf.f_2.f(it2, "it");
                return it2.booleanValue();
            case 4:
                View it3 = (View) obj;
                uf.f_2.f(it3, "it");
                // A view matches when its class is, or extends, the class of any goal type. The
                // first match returns true, and false only after every type has been tried.
                ViewGoalType[] values = ViewGoalType.values();
                for (ViewGoalType type : values) {
                    if (n0_2.u0(type.getType()).isAssignableFrom(it3.getClass())) {
                        return true;
                    }
                }
                return false;
            case 8:
                PostOffice.c req = (PostOffice.c) obj;
                uf.f_2.f(req, "it");
                // Mode 8 keeps only LATE requests and mode 9 keeps only SOON requests.
                if (req.a == SendPriority.LATE) {
                    return true;
                }
                return false;
            case 9:
                PostOffice.c req2 = (PostOffice.c) obj;
                uf.f_2.f(req2, "it");
                if (req2.a == SendPriority.SOON) {
                    return true;
                }
                return false;
            default:
                Boolean it4 = (Boolean) obj;
                uf.f_2.f(it4, "it");
                return it4.booleanValue();
        }
    }

    @Override
    public final void accept(Object obj) {
        ((com.google.android.exoplayer2.source.p_2.b_2) obj).b.a();
    }
}
