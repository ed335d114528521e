/*
 * Holds the per-sample tables of one track as parallel arrays indexed by sample number: file
 * offset, size, timestamp and flags. The constructor requires all four arrays to have the same
 * length and marks the final sample as the last. findSyncSample then searches the timestamps for a
 * seek point.
 */
package app.mp4;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

public final class SampleTable {

    public final Track track;
    public final int sampleCount;
    public final int maximumSize;
    public final long[] offsets;
    public final int[] sizes;
    public final long[] timestamps;
    public final int[] flags;
    public final long durationUs;

    public SampleTable(Track track, long[] offsets, int[] sizes, int maximumSize, long[] timestamps, int[] flags, long durationUs) {
        Assertions.checkArgument(sizes.length == timestamps.length);
        Assertions.checkArgument(offsets.length == timestamps.length);
        Assertions.checkArgument(flags.length == timestamps.length);
        this.track = track;
        this.offsets = offsets;
        this.sizes = sizes;
        this.maximumSize = maximumSize;
        this.timestamps = timestamps;
        this.flags = flags;
        this.durationUs = durationUs;
        this.sampleCount = offsets.length;
        // The flag is ORed into the caller's array itself, and an empty table gets no mark.
        if (flags.length > 0) {
            // Marks the last sample.
            int lastIndex = flags.length - 1;
            flags[lastIndex] |= C.BUFFER_FLAG_LAST_SAMPLE;
        }

    }

    /**
     * Scans forward from the index Util.binarySearchCeil gives for timeUs and returns the first index with flag
     * bit 0 set. Returns -1 when no later sample has it.
     */
    public final int findSyncSample(long timeUs) {
        long[] timestamps = this.timestamps;

        // With timestamps {0, 100, 200}, key frames at indexes 0 and 2, and timeUs 50, the search
        // starts at 1 and returns 2. A timeUs past 200 starts at the array length and yields -1.
        for (int index = Util.binarySearchCeil(timestamps, timeUs, true, false); index < timestamps.length; ++index) {
            if ((flags[index] & C.BUFFER_FLAG_KEY_FRAME) != 0) {
                return index;
            }
        }

        return -1;
    }

}
