package androidx.activity;

import analytics.PlaybackListener;

import android.media.UnsupportedSchemeException;

import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import common.BundleKeys;

import java.util.List;
import java.util.UUID;

import support.ListenerList;
import support.Logs;

/**
 * One class serves as a DRM provider, a codec selector and a listener event. The event constructor
 * ignores its arguments.
 */
public final class k_2 implements com.google.android.exoplayer2.drm.f_2.c, com.google.android.exoplayer2.mediacodec.e_2, ListenerList.Event {
    public k_2() {}

    public k_2(PlaybackListener.EventInfo eventInfo, com.google.android.exoplayer2.q_2 item, int count) {}

    @Override
    public void dispatch(Object obj) {
        ((PlaybackListener) obj).onInputFormatChanged();
    }

    /**
     * For example, d("ab", 1, 31) is (3105 + 1) * 31 = 96286. Large values wrap around in int
     * arithmetic without error.
     */
    public static int d(String str, int i, int i2) {
        return (str.hashCode() + i) * i2;
    }

    public static String e(int i, String str) {
        return BundleKeys.appendText(new StringBuilder(i), str);
    }

    /**
     * For example, f("n=", 3, "!") returns "n=3!".
     */
    public static String f(String str, int i, String str2) {
        return new StringBuilder(str).append(i).append(str2).toString();
    }

    public static String g(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    @Override
    public com.google.android.exoplayer2.drm.f_2 b(UUID uuid) {
        UnsupportedDrmException failure;
        try {
            return new com.google.android.exoplayer2.drm.g_2(uuid);
        } catch (UnsupportedSchemeException e) {
            try {
                throw new UnsupportedDrmException(e);
            } catch (UnsupportedDrmException wrapped) {
                failure = wrapped;
            }
        } catch (Exception e2) {
            try {
                throw new UnsupportedDrmException(e2);
            } catch (UnsupportedDrmException wrapped) {
                failure = wrapped;
            }
        }
        Logs.error("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".");
        return new com.google.android.exoplayer2.drm.d_2();
    }

    @Override
    public List a(String str, boolean z, boolean z2) throws MediaCodecUtil.DecoderQueryException {
        return MediaCodecUtil.e(str, z, z2);
    }
}
