// Out of the build (build/excluded.txt): parts of the merged-lambda class app.dispatch2.MultiModeCallback that need a
// library's private internals or name library members that don't exist publicly. They are ExoPlayer's, datatransport's
// and firebase-common's own lambdas; nothing in the app or the SDK creates them. Their lines are kept here unchanged.

// Imports of the parts below:
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.firebase.FirebaseCommonRegistrar;
import java.util.List;
import java.util.regex.Pattern;

// The class header's library roles (the Rx and extractor roles stay in MultiModeCallback.java): u6.j_2.a_2 is
// datatransport's package-private SQLiteEventStore.Function; MediaCodecUtil.ScoreProvider is private; the
// Bundleable.Creator, ListenerSet.Event (t8.m.a_2), ExoPlayer Consumer (t8.f_2) and VersionExtractor (pc.f_2.a_2) roles
// go with their methods below.
public final class MultiModeCallback implements zd.f_2, zd.b_2, zd.e_2, u6.j_2.a_2, com.google.android.exoplayer2.Bundleable.Creator, t8.m.a_2,
        d7.l_2, MediaCodecUtil.ScoreProvider, t8.f_2, pc.f_2.a_2 {

// getScore: MediaCodecUtil's ScoreProvider interface is private (and MediaCodecUtil declares no public a).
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

// apply's default: datatransport's package-private SQLiteEventStore.tryWithCursor (r) and private PROTOBUF_ENCODING (p).
            default:
                // Default mode lists every transport context that has at least one logged event.
                SQLiteDatabase readableDatabase = (SQLiteDatabase) obj;
                m6.b_2 EVENT_LOG = u6.j_2.p;
                // DISTINCT collapses a context with many events into a single row. The
                // selection-argument array is empty because the query has no placeholders.
                return (List) u6.j_2.r(readableDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new FunctionDispatcher(15));

// c: an ExoPlayer listener event; Player.Listener (w.c) has no public method o, and which no-argument callback it
// stands for (onRenderedFirstFrame or onSeekProcessed) can't be told.
    @Override
    public final void c(Object obj) {
        ((com.google.android.exoplayer2.w.c) obj).o();
    }

// e: firebase-common's installer version extractor; FirebaseCommonRegistrar.safeValue (a) is private.
    /**
     * Falls back to an empty string when the package manager records no installer for this
     * package.
     */
    @Override
    public final String e(Context context) {
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

// fromBundle: the Bundleable creators of MediaMetadata (20), StarRating (22) and Timeline.Period (default) read their
// classes' private FIELD_* keys and MediaMetadata.Builder's private fields, and call MediaMetadata's private constructor.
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

// accept: an ExoPlayer Consumer over source.p_2.b_2, whose field b and method a are the library's obfuscated internals.
    @Override
    public final void accept(Object obj) {
        ((com.google.android.exoplayer2.source.p_2.b_2) obj).b.a();
    }
}
