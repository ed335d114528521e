package androidx.activity;

import analytics.PlaybackListener;

import support.ListenerList;
import support.Logs;

import views.ViewFinder;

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

    public static String b(String a, String b) {
        return a + b;
    }

    public static String d(StringBuilder b, String first, String second) {
        b.append(first);
        b.append(second);
        return b.toString();
    }

    /**
     * bufferSize only sets the builder's starting capacity. It does not limit the length.
     */
    public static String a(int bufferSize, String text) {
        return ViewFinder.append(new StringBuilder(bufferSize), text);
    }

    /**
     * For example, e("id=", 7, ";") returns a builder holding "id=7;". It is returned unfinished
     * so callers can keep appending.
     */
    public static StringBuilder e(String text, int number, String suffix) {
        StringBuilder b = new StringBuilder(text);
        b.append(number);
        b.append(suffix);
        return b;
    }

    /**
     * message follows prefix with no separator between them.
     */
    public static void f(String prefix, String message, String tag) {
        StringBuilder b = new StringBuilder(prefix);
        b.append(message);
        Logs.log(tag, b.toString());
    }
}
