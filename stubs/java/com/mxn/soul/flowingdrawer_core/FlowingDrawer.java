// Stand-in for FlowingDrawer, which no registry here serves: a side drawer whose first child is the menu, slid in over the second child, the content, from the start edge.
package com.mxn.soul.flowingdrawer_core;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class FlowingDrawer extends FrameLayout {
    private static final long ANIMATION_MS = 250;
    private static final int SCRIM_ALPHA = 0x99;

    private final Paint scrimPaint = new Paint();
    private final ValueAnimator animator = new ValueAnimator();
    /** The content width the menu leaves uncovered at least. */
    private final int contentMargin;
    private View menu;
    /** How far the menu is in: 0 hidden, 1 fully shown. */
    private float openness;
    private boolean menuOpen;

    public FlowingDrawer(Context context) {
        this(context, null);
    }

    public FlowingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentMargin = Math.round(64 * getResources().getDisplayMetrics().density);
        animator.addUpdateListener(animation -> setOpenness((Float) animation.getAnimatedValue()));
    }

    /** Takes the first child as the menu and puts it above the content, hidden. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        menu = getChildAt(0);
        menu.bringToFront();
        // The menu takes every touch on it, so none falls through to the content below.
        menu.setClickable(true);
        setOpenness(0);
    }

    public void openMenu(boolean animate) {
        moveMenu(true, animate);
    }

    public void closeMenu(boolean animate) {
        moveMenu(false, animate);
    }

    public void closeMenu() {
        closeMenu(true);
    }

    public void toggleMenu() {
        moveMenu(!menuOpen, true);
    }

    /** True from the moment the menu starts opening until it starts closing. */
    public boolean isMenuVisible() {
        return menuOpen;
    }

    private void moveMenu(boolean open, boolean animate) {
        menuOpen = open;
        animator.cancel();
        float target = open ? 1f : 0f;
        if (animate) {
            animator.setFloatValues(openness, target);
            animator.setDuration((long) (ANIMATION_MS * Math.abs(target - openness)));
            animator.start();
        } else {
            setOpenness(target);
        }
    }

    private void setOpenness(float value) {
        openness = value;
        float hiddenOffset = getLayoutDirection() == LAYOUT_DIRECTION_RTL ? menu.getWidth() : -menu.getWidth();
        menu.setTranslationX(hiddenOffset * (1 - openness));
        menu.setVisibility(openness > 0 ? VISIBLE : INVISIBLE);
        invalidate();
    }

    /** The menu is never wider than the drawer less contentMargin. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxWidth = getMeasuredWidth() - contentMargin;
        if (menu.getMeasuredWidth() > maxWidth) {
            menu.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(menu.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    /** The hidden offset depends on the menu's width, known only now. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        setOpenness(openness);
    }

    /** Darkens the content under the menu as the menu comes in. */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (child == menu && openness > 0) {
            scrimPaint.setColor(Color.argb(Math.round(SCRIM_ALPHA * openness), 0, 0, 0));
            canvas.drawRect(0, 0, getWidth(), getHeight(), scrimPaint);
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    private boolean onMenu(MotionEvent event) {
        float left = menu.getLeft() + menu.getTranslationX();
        return event.getX() >= left && event.getX() < left + menu.getWidth();
    }

    /** While the menu shows, a touch beside it is kept from the content: lifting it closes the menu. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return (openness > 0 && !onMenu(event)) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (openness == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !onMenu(event)) {
            closeMenu();
        }
        return true;
    }
}
