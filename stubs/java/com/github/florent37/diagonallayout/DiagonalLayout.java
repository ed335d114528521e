// Stand-in for DiagonalLayout, which no registry here serves: a FrameLayout whose bottom edge is cut on a diagonal.
package com.github.florent37.diagonallayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DiagonalLayout extends FrameLayout {
    /** Angle of the bottom edge against the horizontal, in degrees; it falls from left to right. */
    private static final float ANGLE = 15f;

    private final Path clipPath = new Path();

    public DiagonalLayout(Context context) {
        this(context, null);
    }

    public DiagonalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this a layout with no background skips draw() and its children would not be clipped.
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float drop = Math.min(h, (float) (w * Math.tan(Math.toRadians(ANGLE))));
        clipPath.reset();
        clipPath.moveTo(0, 0);
        clipPath.lineTo(w, 0);
        clipPath.lineTo(w, h);
        clipPath.lineTo(0, h - drop);
        clipPath.close();
    }

    /** Clips the background and the children alike. */
    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
