// Out of the build (build/excluded.txt): members of the merged-lambda class app.dispatch2.EventDispatcher whose bodies
// are ExoPlayer's own lambdas and need its private internals. Nothing in the app or the SDK creates them. Their lines
// are kept here unchanged.

// Imports of the members below:
import android.os.Bundle;
import com.google.android.exoplayer2.drm.b_2;
import java.lang.reflect.Constructor;

// accept: DefaultDrmSession's event dispatch (package-private class); b_2.a_2.b names no identifiable
// DrmSessionEventListener.EventDispatcher method. b: DefaultExtractorsFactory's MIDI loader reads its private
// DEFAULT_EXTRACTOR_ORDER (d7.f_2.d). c: an ExoPlayerImpl ListenerSet event; Player.Listener's obfuscated b0(int) is
// not identifiable. f: Bundleable creators of MediaItem.LiveConfiguration, ThumbRating and AdPlaybackState.AdGroup,
// which read their private FIELD_* keys (and AdGroup's private constructor).
    @Override
    public void accept(Object key) {
        ((b_2.a_2) key).b();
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

