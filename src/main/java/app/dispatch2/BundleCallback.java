package app.dispatch2;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.work.d_2;

import co.brimevio.plus.datalytics.DatalyticsInitializer;
import co.brimevio.plus.messaging.PostOffice;
import co.brimevio.plus.messaging.SendPriority;
import co.brimevio.plus.messaging.UpstreamMessageState;
import co.brimevio.plus.tasks.HttpSenderTask;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Ints;

import app.messaging2.GeofenceManager;
import app.messaging2.StampedMessage;
import app.messaging2.UpstreamMessageRecord;
import messages.UpstreamStampedMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

// Shared callback whose behaviour is selected by the mode passed to the constructor.
public final class BundleCallback implements zd.f_2, zd.e_2, u6.j_2.a_2, t8.m.a_2, com.google.android.exoplayer2.Bundleable.Creator, d7.l_2 {
    /**
     * Selects the branch each interface method runs; unlisted modes take the method's default
     * branch.
     */
    public final int mode;

    public BundleCallback(int mode) {
        this.mode = mode;
    }

    /**
     * A new extractor instance is created on every call, so no parser state carries over between
     * callers.
     */
    public final d7.h_2[] createExtractors() {
        return new d7.h_2[]{new n7.e_2(0)};
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 2:
                List list = (List) obj;
                uf.f_2.f(list, "it");
                return list;
            case 3:
                return DatalyticsInitializer.a((GeofenceManager) obj);
            case 4:
                // Needs at least two elements: element 0 becomes "token" and element 1 becomes
                // "instance_id".
                Object[] it = (Object[]) obj;
                uf.f_2.f(it, "it");
                return kotlin.collections.a_2.L1(new Pair[]{new Pair("token", it[0]), new Pair("instance_id", it[1])});
            case 5:
                // The error is only checked. Every failure maps to a newly created result of the
                // same type.
                uf.f_2.f((Throwable) obj, "it");
                return new d_2.a_2.b_2();
            case 10:
                Long it2 = (Long) obj;
                uf.f_2.f(it2, "it");
                return it2;
            case 11:
                return HttpSenderTask.c((Boolean) obj);
            default:
                Cursor cursor = (Cursor) obj;
                m6.b_2 EVENT_LOG = u6.j_2.p;
                // Only column 0 of the first row is read. An empty cursor gives null rather than
                // 0.
                if (cursor.moveToNext()) {
                    return Long.valueOf(cursor.getLong(0));
                }
                return null;
        }
    }

    @Override
    public final void c(Object obj) {
        // Every call hands the listener a newly built playback exception that wraps a timeout.
        com.google.android.exoplayer2.w.c listener = (com.google.android.exoplayer2.w.c) obj;
        int ignoredValue = com.google.android.exoplayer2.k_2.m0;
        listener.E(new ExoPlaybackException(2, new ExoTimeoutException(1), 1003));
    }

    @Override
    public final com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundleIn) {
        switch (this.mode) {
            case 15:
                String heartKey = com.google.android.exoplayer2.HeartRating.p;
                // The stored rating type must equal 0. A missing type defaults to -1 and fails the
                // check.
                t8.a_2.b(bundleIn.getInt(com.google.android.exoplayer2.Rating.a, -1) == 0);
                // When the rated flag is absent or false, an unrated HeartRating is returned and
                // the heart value is never read.
                return bundleIn.getBoolean(com.google.android.exoplayer2.HeartRating.p, false) ? new com.google.android.exoplayer2.HeartRating(bundleIn.getBoolean(com.google.android.exoplayer2.HeartRating.q, false)) : new com.google.android.exoplayer2.HeartRating();
            case 16:
                Bundle bundle2 = bundleIn.getBundle(com.google.android.exoplayer2.Timeline.Window.F);
                // A missing media item bundle falls back to MediaItem.r.
                com.google.android.exoplayer2.MediaItem mediaItem = bundle2 != null
                        ? (com.google.android.exoplayer2.MediaItem) com.google.android.exoplayer2.MediaItem.x.fromBundle(bundle2)
                        : com.google.android.exoplayer2.MediaItem.r;
                long rawExtraData = bundleIn.getLong(com.google.android.exoplayer2.Timeline.Window.G, -9_223_372_036_854_775_807L);
                long decryptionError = bundleIn.getLong(com.google.android.exoplayer2.Timeline.Window.H, -9_223_372_036_854_775_807L);
                long pssh = bundleIn.getLong(com.google.android.exoplayer2.Timeline.Window.I, -9_223_372_036_854_775_807L);
                boolean loadBinary = bundleIn.getBoolean(com.google.android.exoplayer2.Timeline.Window.J, false);
                boolean loadError = bundleIn.getBoolean(com.google.android.exoplayer2.Timeline.Window.K, false);
                Bundle bundle3 = bundleIn.getBundle(com.google.android.exoplayer2.Timeline.Window.L);
                // Live configuration stays null when its bundle is absent.
                com.google.android.exoplayer2.MediaItem.LiveConfiguration liveConfiguration = bundle3 != null
                        ? (com.google.android.exoplayer2.MediaItem.LiveConfiguration) com.google.android.exoplayer2.MediaItem.LiveConfiguration.w.fromBundle(bundle3)
                        : null;
                boolean drmError = bundleIn.getBoolean(com.google.android.exoplayer2.Timeline.Window.M, false);
                long cyclic = bundleIn.getLong(com.google.android.exoplayer2.Timeline.Window.N, 0L);
                long aesEncryptedKey = bundleIn.getLong(com.google.android.exoplayer2.Timeline.Window.O, -9_223_372_036_854_775_807L);
                int periodIndex = bundleIn.getInt(com.google.android.exoplayer2.Timeline.Window.P, 0);
                int loadSuccess = bundleIn.getInt(com.google.android.exoplayer2.Timeline.Window.Q, 0);
                long aesError = bundleIn.getLong(com.google.android.exoplayer2.Timeline.Window.R, 0L);
                com.google.android.exoplayer2.Timeline.Window window = new com.google.android.exoplayer2.Timeline.Window();
                // The window id is always Timeline.Window.D and the manifest is always null;
                // neither is read from the bundle.
                window.set(com.google.android.exoplayer2.Timeline.Window.D, mediaItem, null, rawExtraData, decryptionError, pssh, loadBinary, loadError, liveConfiguration, cyclic, aesEncryptedKey, periodIndex, loadSuccess, aesError);
                // drmError is not among set()'s arguments, so it is assigned to the field
                // afterwards.
                window.w = drmError;
                return window;
            case 21:
                // A missing format list gives an empty group. A missing id defaults to "".
                ArrayList parcelableArrayList = bundleIn.getParcelableArrayList(y7.s_2.q);
                List adErrorThrown = parcelableArrayList == null ? ImmutableList.of()
                        : t8.b_2.a(com.google.android.exoplayer2.Format.A0, parcelableArrayList);
                String id = bundleIn.getString(y7.s_2.r, "");
                com.google.android.exoplayer2.Format[] formats = (com.google.android.exoplayer2.Format[]) adErrorThrown.toArray(new com.google.android.exoplayer2.Format[0]);
                return new y7.s_2(id, formats);
            default:
                Bundle periods = bundleIn.getBundle(q8.l_2.g);
                // getClass() fails with a NullPointerException when the bundle lacks this key, so
                // a missing group stops here instead of being passed on.
                periods.getClass();
                y7.s_2 windows = (y7.s_2) y7.s_2.s.fromBundle(periods);
                int[] streamEncryptionKeyIds = bundleIn.getIntArray(q8.l_2.o);
                // Same null guard for the int array.
                streamEncryptionKeyIds.getClass();
                return new q8.l_2(windows, Ints.F(streamEncryptionKeyIds));
        }
    }

    @Override
    public final d7.h_2[] g(Uri uri, Map map) {
        return createExtractors();
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0:
                Boolean it = (Boolean) obj;
                uf.f_2.f(it, "it");
                return it.booleanValue();
            case 1:
                Boolean it2 = (Boolean) obj;
                uf.f_2.f(it2, "it");
                return it2.booleanValue();
            case 6:
                PostOffice.c req = (PostOffice.c) obj;
                uf.f_2.f(req, "it");
                SendPriority sendPriority = SendPriority.BUFFER;
                SendPriority requestPriority = req.a;
                // Both BUFFER and WHENEVER requests pass; every other priority is rejected.
                if (requestPriority == sendPriority || requestPriority == SendPriority.WHENEVER) {
                    return true;
                }
                return false;
            case 7:
                PostOffice.c req2 = (PostOffice.c) obj;
                uf.f_2.f(req2, "it");
                if (req2.a == SendPriority.LATE) {
                    return true;
                }
                return false;
            case 8:
                UpstreamMessageRecord it3 = (UpstreamMessageRecord) obj;
                uf.f_2.f(it3, "it");
                // Passes only records whose current state is UpstreamMessageState.d_2.
                return it3.currentState instanceof UpstreamMessageState.d_2;
            case 9:
                StampedMessage it4 = (UpstreamStampedMessage) obj;
                uf.f_2.f(it4, "it");
                // Messages with no entries are filtered out.
                return !it4.entries.isEmpty();
            default:
                Boolean it5 = (Boolean) obj;
                uf.f_2.f(it5, "it");
                return it5.booleanValue();
        }
    }
}
