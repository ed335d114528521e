// Out of the build (build/excluded.txt): members and a case of the merged-lambda class app.dispatch2.BundleCallback that
// need a library's private internals. Nothing in the app or the SDK creates them. Their lines are kept here unchanged.

// Imports of the members below:
import android.database.Cursor;
import android.os.Bundle;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Ints;

import java.util.ArrayList;
import java.util.List;

// apply's default, but its last line (datatransport's SQLiteEventStore.Function, u6.j_2.a_2, is package-private): it
// reads SQLiteEventStore's private PROTOBUF_ENCODING (u6.j_2.p).
                Cursor cursor = (Cursor) obj;
                m6.b_2 EVENT_LOG = u6.j_2.p;
                // Only column 0 of the first row is read. An empty cursor gives null rather than
                // 0.
                if (cursor.moveToNext()) {
                    return Long.valueOf(cursor.getLong(0));
                }

// c (ExoPlayer's ListenerSet.Event, t8.m.a_2): ExoPlayerImpl (k_2) is package-private and ExoPlaybackException's
// (int, Throwable, int) constructor is private.
    @Override
    public final void c(Object obj) {
        // Every call hands the listener a newly built playback exception that wraps a timeout.
        com.google.android.exoplayer2.w.c listener = (com.google.android.exoplayer2.w.c) obj;
        int ignoredValue = com.google.android.exoplayer2.k_2.m0;
        listener.E(new ExoPlaybackException(2, new ExoTimeoutException(1), 1003));
    }

// fromBundle (ExoPlayer's Bundleable.Creator): the bundle keys of Rating, HeartRating, Timeline.Window, TrackGroup and
// TrackSelectionOverride are private or package-private, and so are HeartRating's and Window's fromBundle.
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
