// Out of the build (build/excluded.txt): parts of androidx.activity.k_2 that can't compile. Nothing creates a k_2 or
// calls e or dispatch; the SDK calls only the static g (TopicSubscribeFunction), which stays in k_2.java with d, f,
// the DRM provider acquireExoMediaDrm (b) and the codec selector a. Their lines are kept here unchanged.

// Imports of the parts below:
import analytics.PlaybackListener;
import common.BundleKeys;
import support.ListenerList;

// The class header (its event role goes with the parts below), the event constructor and dispatch: ExoPlayer's AnalyticsListener (analytics.PlaybackListener) has no no-argument onInputFormatChanged, and the event's arguments were never stored.
/**
 * One class serves as a DRM provider, a codec selector and a listener event. The event constructor
 * ignores its arguments.
 */
public final class k_2 implements com.google.android.exoplayer2.drm.f_2.c, com.google.android.exoplayer2.mediacodec.e_2, ListenerList.Event {
    public k_2(PlaybackListener.EventInfo eventInfo, com.google.android.exoplayer2.q_2 item, int count) {}

    @Override
    public void dispatch(Object obj) {
        ((PlaybackListener) obj).onInputFormatChanged();
    }

// e: common.BundleKeys.appendText stands nowhere.
    public static String e(int i, String str) {
        return BundleKeys.appendText(new StringBuilder(i), str);
    }
