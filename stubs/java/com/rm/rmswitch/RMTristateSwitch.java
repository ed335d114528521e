// Stand-in for RMSwitch's RMTristateSwitch, which no registry here serves: a switch with three positions that a click moves on (left, middle, right, left...) and that tells its observers.
package com.rm.rmswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RMTristateSwitch extends View {
    public static final int STATE_LEFT = 0;
    public static final int STATE_MIDDLE = 1;
    public static final int STATE_RIGHT = 2;

    private static final int TRACK_COLOR = 0xFFBDBDBD;
    private static final int THUMB_COLOR = 0xFFFFFFFF;
    private static final int THUMB_BORDER_COLOR = 0xFF9E9E9E;

    public interface RMTristateSwitchObserver {
        void onCheckStateChange(RMTristateSwitch switchView, int state);
    }

    private final List<RMTristateSwitchObserver> observers = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private int state = STATE_LEFT;

    public RMTristateSwitch(Context context) {
        this(context, null);
    }

    /**
     * Only the standard view attributes in attrs are applied; the switch's own XML attributes,
     * such as its colors, are ignored and the fixed colors above are always drawn, whereas the
     * library reads them from the layout.
     */
    public RMTristateSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public int getState() {
        return state;
    }

    /** Moves the thumb to STATE_LEFT, STATE_MIDDLE or STATE_RIGHT; observers hear of a change. */
    public void setState(int state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
        invalidate();
        for (RMTristateSwitchObserver observer : new ArrayList<>(observers)) {
            observer.onCheckStateChange(this, state);
        }
    }

    public void addSwitchObserver(RMTristateSwitchObserver observer) {
        observers.add(observer);
    }

    @Override
    public boolean performClick() {
        setState((state + 1) % 3);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = (int) (72 * density) + getPaddingLeft() + getPaddingRight();
        int height = (int) (28 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        track.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        float radius = track.height() / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(TRACK_COLOR);
        canvas.drawRoundRect(track, radius, radius, paint);

        float inset = track.height() * 0.1f;
        float thumbRadius = radius - inset;
        float firstX = track.left + radius;
        float lastX = track.right - radius;
        float cx = firstX + (lastX - firstX) * state / 2f;
        paint.setColor(THUMB_COLOR);
        canvas.drawCircle(cx, track.centerY(), thumbRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(inset / 2);
        paint.setColor(THUMB_BORDER_COLOR);
        canvas.drawCircle(cx, track.centerY(), thumbRadius, paint);
    }
}
