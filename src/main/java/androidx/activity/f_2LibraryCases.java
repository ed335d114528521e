// Out of the build (build/excluded.txt): parts of androidx.activity.f_2 that can't compile. Nothing creates an f_2 or
// calls a or f; the SDK calls only the static d (CallbackAdapter), which stays in f_2.java with b and e. Their lines are
// kept here unchanged.

// Imports of the parts below:
import analytics.PlaybackListener;
import support.ListenerList;
import support.Logs;
import views.ViewFinder;

// The class header, constructor and dispatch: ExoPlayer's AnalyticsListener (analytics.PlaybackListener) has no no-argument onDecoderInitialized/onDecoderInitializedAt/onDecoderCreated, and the event's arguments were never stored, so the decompiled calls can't be pointed at the real callbacks.
/**
 * The constructor arguments are not stored. Each listener gets the same three decoder callbacks in
 * this fixed order.
 */
public final class f_2 implements ListenerList.Event {
    public f_2(PlaybackListener.EventInfo eventInfo, String name, long first, long second) {}

    @Override
    public void dispatch(Object obj) {
        PlaybackListener listener = (PlaybackListener) obj;
        listener.onDecoderInitialized();
        listener.onDecoderInitializedAt();
        listener.onDecoderCreated();
    }

// a: views.ViewFinder.append stands nowhere.
    /**
     * bufferSize only sets the builder's starting capacity. It does not limit the length.
     */
    public static String a(int bufferSize, String text) {
        return ViewFinder.append(new StringBuilder(bufferSize), text);
    }

// f: support.Logs.log names no member of ExoPlayer's util.Log (which has d, i, w and e; which level it stood for is unknown).
    /**
     * message follows prefix with no separator between them.
     */
    public static void f(String prefix, String message, String tag) {
        StringBuilder b = new StringBuilder(prefix);
        b.append(message);
        Logs.log(tag, b.toString());
    }
