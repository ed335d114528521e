/*
 * Dispatches touches by kind. Kind 0 forwards them to the adapter's touchListener, and any other
 * kind treats target as a TapDetector and counts each finger lift as a tap. Both paths return
 * false, so the touch is never consumed.
 */
package app.banner.ui;

import android.view.MotionEvent;
import android.view.View;

import com.mivivel.altafi.tvonline.ui.banner.ImageSliderVpAdapter;

import gestures.TapDetector;
import kotlin.jvm.internal.Intrinsics;

public final class ImageSliderTouchHandler implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public ImageSliderTouchHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int kind = this.kind;
        Object target = this.target;
        // target's type must match kind, or the cast throws ClassCastException.
        switch (kind) {
            case 0: {
                ImageSliderVpAdapter imageSliderVpAdapter = (ImageSliderVpAdapter) target;
                Intrinsics.checkNotNullParameter(imageSliderVpAdapter, "this$0");
                View.OnTouchListener onTouchListener = imageSliderVpAdapter.touchListener;
                if (onTouchListener != null) {
                    onTouchListener.onTouch(view, motionEvent);
                }
                return false;
            }
            default: {
                TapDetector tapDetector = (TapDetector) target;
                // getClass() throws NullPointerException if the detector is null.
                tapDetector.getClass();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    boolean clearRepeat;
                    // a tap more than 300 ms after the previous one clears the repeat flag
                    long sinceLastTap = System.currentTimeMillis() - tapDetector.lastTapTime;
                    Boolean outsideWindow = Boolean.valueOf(true);
                    // clearRepeat ends up true only when the gap is negative or over 300; a gap of
                    // 450 ms clears repeatTap, while gaps of 120 ms or exactly 300 ms keep it.
                    if (!(0 > sinceLastTap || sinceLastTap > 300)) {
                        outsideWindow = null;
                    }
                    if (outsideWindow != null) {
                        clearRepeat = outsideWindow.booleanValue();
                    } else {
                        clearRepeat = false;
                    }
                    if (clearRepeat) {
                        tapDetector.repeatTap = false;
                    }
                    // onTap sees repeatTap false after a long gap and true for a quick follow-up;
                    // the flag and time are then reset for the next tap.
                    tapDetector.onTap();
                    tapDetector.repeatTap = true;
                    tapDetector.lastTapTime = System.currentTimeMillis();
                }
                return false;
            }
        }
    }
}
