/*
 * Mutable cursor state over a list of entries, each pairing a long time value with an index;
 * position starts at 0, and lastIndex is 0 by default. Two shared Guava splitters, one on ':' and
 * one on '*', are built once when the class loads.
 */
package app.mp4;

import com.google.common.base.Splitter;

import java.util.ArrayList;

public final class TimelineState {

    public final ArrayList entries;
    public int position;
    public int lastIndex;

    public static final Splitter colonTokenizer;
    public static final Splitter starTokenizer;

    public static final class Entry {

        public final long timeUs;
        public final int index;

        public Entry(long timeUs, int index) {
            this.timeUs = timeUs;
            this.index = index;
        }
    }

    public TimelineState() {
        this.entries = new ArrayList();
        this.position = 0;
    }

    static {
        colonTokenizer = Splitter.on(':');
        starTokenizer = Splitter.on('*');
    }

}
