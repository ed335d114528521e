/*
 * Passes each touch on the slider to the slider's touchListener and returns false, so the view's
 * own handling still runs.
 */
package app.banner.ui;

import android.view.MotionEvent;
import android.view.View;

import com.mivivel.altafi.tvonline.ui.banner.ImageSlider;

import kotlin.jvm.internal.Intrinsics;

public final class ImageSliderTouchForwarder implements View.OnTouchListener {
    public final ImageSlider slider;

    public ImageSliderTouchForwarder(ImageSlider imageSlider) {
        this.slider = imageSlider;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ImageSlider imageSlider = this.slider;
        Intrinsics.checkNotNullParameter(imageSlider, "this$0");
        View.OnTouchListener onTouchListener = imageSlider.touchListener;
        // Throws NullPointerException if no touchListener has been assigned.
        Intrinsics.checkNotNull(onTouchListener);
        onTouchListener.onTouch(view, motionEvent);
        return false;
    }
}
