/*
 * Carries the fixed properties of one track, from timing and format to encryption boxes and the
 * edit-list arrays, for code such as SampleTable that refers back to it. The constructor stores
 * every argument as given, without validation. Arrays are kept by reference, so later changes the
 * caller makes to them show through here. Nothing requires editStartTimes and editDurations to
 * have the same length.
 */
package app.mp4;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.mp4.TrackEncryptionBox;

public final class Track {

    public final int type;
    public final int trackId;
    public final long timescale;
    public final long duration;
    public final long movieTimescale;
    public final Format format;
    public final int maxInputSize;
    public final TrackEncryptionBox[] sampleDescriptions;
    public final int nalUnitLengthFieldLength;
    public final long[] editStartTimes;
    public final long[] editDurations;

    public Track(int type, int trackId, long timescale, long duration, long movieTimescale, Format format, int maxInputSize,
                 TrackEncryptionBox[] sampleDescriptions, int nalUnitLengthFieldLength, long[] editStartTimes, long[] editDurations) {
        this.type = type;
        this.trackId = trackId;
        this.timescale = timescale;
        this.duration = duration;
        this.movieTimescale = movieTimescale;
        this.format = format;
        this.maxInputSize = maxInputSize;
        this.sampleDescriptions = sampleDescriptions;
        this.nalUnitLengthFieldLength = nalUnitLengthFieldLength;
        this.editStartTimes = editStartTimes;
        this.editDurations = editDurations;
    }
}
