/*
 * Pairs small static hash and string helpers with ExoPlayer defaults. The DRM provider falls back
 * to a dummy instance when the platform cannot create a media DRM for a scheme. The codec selector
 * hands its query straight to MediaCodecUtil.
 */
package androidx.activity;

import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.util.Log;

import java.util.List;
import java.util.UUID;

/** String helpers, ExoPlayer's default DRM provider and codec selector; the SDK's TopicSubscribeFunction calls g. */
public final class k_2 implements com.google.android.exoplayer2.drm.ExoMediaDrm.Provider, com.google.android.exoplayer2.mediacodec.MediaCodecSelector {
    public k_2() {}

    /**
     * Int arithmetic wraps on overflow; for example, a string hashing to 10 with i=2 and i2=3
     * gives (10+2)*3 = 36.
     */
    public static int d(String str, int i, int i2) {
        return (str.hashCode() + i) * i2;
    }

    public static String f(String str, int i, String str2) {
        return new StringBuilder(str).append(i).append(str2).toString();
    }

    public static String g(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    @Override
    public com.google.android.exoplayer2.drm.ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        UnsupportedDrmException failure;
        try {
            return com.google.android.exoplayer2.drm.FrameworkMediaDrm.newInstance(uuid);
        } catch (UnsupportedDrmException e) {
            failure = e;
        }
        // An unsupported scheme is logged and answered with a dummy DRM object instead of a thrown
        // exception, so callers always receive an instance.
        Log.e("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".");
        return new com.google.android.exoplayer2.drm.DummyExoMediaDrm();
    }

    @Override
    public List getDecoderInfos(String str, boolean z, boolean z2) throws MediaCodecUtil.DecoderQueryException {
        return MediaCodecUtil.getDecoderInfos(str, z, z2);
    }
}
