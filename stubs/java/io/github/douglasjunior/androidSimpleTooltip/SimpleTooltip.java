// Stand-in for android-simple-tooltip, which no registry here serves: a text bubble with an arrow pointing at an anchor view, shown in a PopupWindow above or below it.
package io.github.douglasjunior.androidSimpleTooltip;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SimpleTooltip {
    public interface OnDismissListener {
        void onDismiss(SimpleTooltip tooltip);
    }

    private final Builder options;
    private final float density;
    private PopupWindow popup;
    private ObjectAnimator floating;

    private SimpleTooltip(Builder options) {
        this.options = options;
        this.density = options.context.getResources().getDisplayMetrics().density;
    }

    private int dp(float value) {
        return Math.round(value * density);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void show() {
        Context context = options.context;
        View anchor = options.anchorView;
        // Any gravity but Gravity.TOP puts the bubble below the anchor here, while the library can
        // also place it at the start, end or centre.
        boolean above = options.gravity == Gravity.TOP;

        TextView bubble = new TextView(context);
        bubble.setText(options.text);
        bubble.setTextColor(options.textColor);
        bubble.setPadding(dp(12), dp(8), dp(12), dp(8));
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(options.backgroundColor);
        shape.setCornerRadius(dp(8));
        bubble.setBackground(shape);

        View arrow = new ArrowView(context, options.arrowColor, above);
        LinearLayout tip = new LinearLayout(context);
        tip.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams bubbleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(dp(16), dp(8));
        if (above) {
            tip.addView(bubble, bubbleParams);
            tip.addView(arrow, arrowParams);
        } else {
            tip.addView(arrow, arrowParams);
            tip.addView(bubble, bubbleParams);
        }
        tip.setOnTouchListener((view, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && options.dismissOnInsideTouch) {
                dismiss();
            }
            return true;
        });

        View root = anchor.getRootView();
        int maxWidth = root.getWidth() - dp(16);
        bubble.setMaxWidth(maxWidth);
        if (options.modal) {
            // A window over the whole screen: touches outside the bubble never reach the views below.
            FrameLayout overlay = new FrameLayout(context) {
                @Override
                protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
                    super.onLayout(changed, left, top, right, bottom);
                    int[] own = new int[2];
                    getLocationOnScreen(own);
                    int[] place = place(tip, arrow);
                    tip.layout(place[0] - own[0], place[1] - own[1],
                            place[0] - own[0] + tip.getMeasuredWidth(), place[1] - own[1] + tip.getMeasuredHeight());
                }
            };
            overlay.setBackgroundColor(options.transparentOverlay ? Color.TRANSPARENT : 0x66000000);
            overlay.addView(tip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            overlay.setOnTouchListener((view, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && options.dismissOnOutsideTouch) {
                    dismiss();
                }
                return true;
            });
            popup = new PopupWindow(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            tip.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
            popup = new PopupWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setOutsideTouchable(options.dismissOnOutsideTouch);
        }
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setFocusable(options.focusable);
        popup.setOnDismissListener(() -> {
            if (floating != null) {
                floating.cancel();
            }
            if (options.onDismissListener != null) {
                options.onDismissListener.onDismiss(this);
            }
        });
        if (options.modal) {
            popup.showAtLocation(root, Gravity.NO_GRAVITY, 0, 0);
        } else {
            int[] place = place(tip, arrow);
            popup.showAtLocation(root, Gravity.NO_GRAVITY, place[0], place[1]);
        }
        if (options.animated) {
            // Floats a little towards the anchor and back while shown.
            floating = ObjectAnimator.ofFloat(tip, View.TRANSLATION_Y, 0f, above ? dp(4) : -dp(4));
            floating.setDuration(800);
            floating.setRepeatMode(ValueAnimator.REVERSE);
            floating.setRepeatCount(ValueAnimator.INFINITE);
            floating.start();
        }
    }

    /**
     * Screen position of the measured bubble: centred on the anchor, kept on screen, just above
     * or below it. The arrow moves along the bubble's edge to stay under the anchor's centre.
     */
    private int[] place(View tip, View arrow) {
        View anchor = options.anchorView;
        int[] anchorAt = new int[2];
        anchor.getLocationOnScreen(anchorAt);
        int width = tip.getMeasuredWidth();
        int screenWidth = anchor.getRootView().getWidth();
        int centerX = anchorAt[0] + anchor.getWidth() / 2;
        int x = Math.max(0, Math.min(centerX - width / 2, screenWidth - width));
        int y = options.gravity == Gravity.TOP ? anchorAt[1] - tip.getMeasuredHeight() : anchorAt[1] + anchor.getHeight();
        arrow.setTranslationX(Math.max(0, Math.min(centerX - x - arrow.getMeasuredWidth() / 2, width - arrow.getMeasuredWidth())));
        return new int[]{x, y};
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /** A triangle pointing down at an anchor below it, or up at one above. */
    private static final class ArrowView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final boolean pointsDown;

        ArrowView(Context context, int color, boolean pointsDown) {
            super(context);
            paint.setColor(color);
            this.pointsDown = pointsDown;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            path.reset();
            if (pointsDown) {
                path.moveTo(0, 0);
                path.lineTo(w, 0);
                path.lineTo(w / 2, h);
            } else {
                path.moveTo(0, h);
                path.lineTo(w, h);
                path.lineTo(w / 2, 0);
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private CharSequence text;
        private int gravity = Gravity.BOTTOM;
        private boolean transparentOverlay = true;
        private int arrowColor = 0xFF616161;
        private boolean animated;
        private boolean focusable;
        private boolean dismissOnOutsideTouch = true;
        private boolean dismissOnInsideTouch = true;
        private boolean modal;
        private int backgroundColor = 0xFF616161;
        private int textColor = Color.WHITE;
        private OnDismissListener onDismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        /** Gravity.TOP shows the bubble above the anchor, Gravity.BOTTOM below it. */
        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** False dims the screen behind a modal tooltip. */
        public Builder transparentOverlay(boolean transparentOverlay) {
            this.transparentOverlay = transparentOverlay;
            return this;
        }

        public Builder arrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            return this;
        }

        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder focusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismissOnOutsideTouch) {
            this.dismissOnOutsideTouch = dismissOnOutsideTouch;
            return this;
        }

        public Builder dismissOnInsideTouch(boolean dismissOnInsideTouch) {
            this.dismissOnInsideTouch = dismissOnInsideTouch;
            return this;
        }

        /** True covers the screen, so touches outside the bubble do not reach the views below. */
        public Builder modal(boolean modal) {
            this.modal = modal;
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder onDismissListener(OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        /**
         * Neither the context nor the anchor view is checked here, unlike the library, which
         * throws when either is missing; without an anchor view, show() fails at its first use of
         * the anchor.
         */
        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
