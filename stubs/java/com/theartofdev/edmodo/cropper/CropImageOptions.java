// Stand-in for Android-Image-Cropper, which no registry here serves: the options CropImageActivity crops with, passed to it in the intent.
package com.theartofdev.edmodo.cropper;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class CropImageOptions implements Parcelable {
    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            return new CropImageOptions(in);
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };

    /** Shape of the crop frame; OVAL also makes the corners of the result transparent. */
    public CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;
    /** How the image is first fitted to the view. */
    public CropImageView.ScaleType scaleType = CropImageView.ScaleType.FIT_CENTER;
    /** Whether the crop frame is shown and can be moved; without it the starting frame is cropped. */
    public boolean showCropOverlay = true;
    /** Whether the image zooms, after each move of the frame, so the frame fills a good part of the view. */
    public boolean autoZoomEnabled = true;
    /** Whether the frame keeps the aspectRatioX : aspectRatioY proportion. */
    public boolean fixAspectRatio;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    /** Title of the crop activity; empty keeps the activity's own title. */
    public CharSequence activityTitle = "";
    /** Size the result is fitted to by outputRequestSizeOptions; 0 means no request. */
    public int outputRequestWidth;
    public int outputRequestHeight;
    public CropImageView.RequestSizeOptions outputRequestSizeOptions = CropImageView.RequestSizeOptions.NONE;
    /** Whether the activity offers a button that turns the image a quarter turn clockwise. */
    public boolean allowRotation = true;
    /** Whether the activity offers a button that flips the image left to right. */
    public boolean allowFlipping = true;
    /** Whether, with allowRotation, the activity also offers a quarter turn anticlockwise. */
    public boolean allowCounterRotation;

    public CropImageOptions() {
    }

    protected CropImageOptions(Parcel in) {
        cropShape = CropImageView.CropShape.values()[in.readInt()];
        scaleType = CropImageView.ScaleType.values()[in.readInt()];
        showCropOverlay = in.readInt() != 0;
        autoZoomEnabled = in.readInt() != 0;
        fixAspectRatio = in.readInt() != 0;
        aspectRatioX = in.readInt();
        aspectRatioY = in.readInt();
        activityTitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        outputRequestWidth = in.readInt();
        outputRequestHeight = in.readInt();
        outputRequestSizeOptions = CropImageView.RequestSizeOptions.values()[in.readInt()];
        allowRotation = in.readInt() != 0;
        allowFlipping = in.readInt() != 0;
        allowCounterRotation = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cropShape.ordinal());
        dest.writeInt(scaleType.ordinal());
        dest.writeInt(showCropOverlay ? 1 : 0);
        dest.writeInt(autoZoomEnabled ? 1 : 0);
        dest.writeInt(fixAspectRatio ? 1 : 0);
        dest.writeInt(aspectRatioX);
        dest.writeInt(aspectRatioY);
        TextUtils.writeToParcel(activityTitle, dest, flags);
        dest.writeInt(outputRequestWidth);
        dest.writeInt(outputRequestHeight);
        dest.writeInt(outputRequestSizeOptions.ordinal());
        dest.writeInt(allowRotation ? 1 : 0);
        dest.writeInt(allowFlipping ? 1 : 0);
        dest.writeInt(allowCounterRotation ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Throws IllegalArgumentException when an option has a value the activity cannot work with. */
    public void validate() {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("Aspect ratio values must be greater than 0");
        }
        if (outputRequestWidth < 0 || outputRequestHeight < 0) {
            throw new IllegalArgumentException("Requested output size must not be negative");
        }
    }
}
