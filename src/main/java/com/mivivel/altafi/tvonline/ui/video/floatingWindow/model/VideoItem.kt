/*
 * Holds one video's metadata and lets Android pass it between components as a Parcel.
 * writeToParcel writes the eight fields in declaration order, and CREATOR.createFromParcel
 * rebuilds the object by reading them back in that same order.
 */
package com.mivivel.altafi.tvonline.ui.video.floatingWindow.model

import android.os.Parcel
import android.os.Parcelable

data class VideoItem(
    val title: String,
    val videoUrl: String,
    val videoID: String,
    val videoImageLink: String,
    val duration: Long,
    val isLive: Boolean,
    val videoHeight: Int,
    val videoWidth: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<VideoItem> {
        override fun createFromParcel(parcel: Parcel): VideoItem {
            // The reads must keep exactly the order and types used in writeToParcel, or later
            // fields pick up the wrong bytes.
            return VideoItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt()!= 0,
                parcel.readInt(),
                parcel.readInt(),
                )
        }

        override fun newArray(size: Int): Array<VideoItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return  0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
       out.writeString(title);
        out.writeString(videoUrl);
        out.writeString(videoID);
        out.writeString(videoImageLink);
        out.writeLong(duration);
        // Booleans travel as an int: 1 or 0 here, and on reading any nonzero value counts as true.
        out.writeInt(if (isLive) 1 else 0);
        out.writeInt(videoHeight);
        out.writeInt(videoWidth);
    }
}
