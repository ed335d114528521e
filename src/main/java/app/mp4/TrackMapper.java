/*
 * A Guava Function that holds a FragmentedMp4Extractor reference and whose apply hands back its
 * argument as is, so mapping a collection with it leaves every element the same.
 */
package app.mp4;

import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;

public final class TrackMapper implements com.google.common.base.Function {

    public final FragmentedMp4Extractor owner;

    public TrackMapper(FragmentedMp4Extractor owner) {
        this.owner = owner;
    }

    // Returns the track unchanged.
    @Override
    public final Object apply(Object track) {
        return track;
    }

}
