// Stand-in for Alerter, which no registry here serves: a banner with icon, title and text that slides in at the top (or bottom) of an activity's window and hides itself after a while or on a tap.
package com.tapadoo.alerter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.TextViewCompat;

public final class Alerter {
    private static final long ANIMATION_MS = 300;

    private final Activity activity;
    private final FrameLayout alert;
    private final ImageView icon;
    private final TextView title;
    private final TextView text;
    private int layoutGravity = Gravity.TOP;
    private long duration = 3000;
    private boolean iconPulse = true;
    private boolean clickAnimation = true;
    private boolean hiding;

    private Alerter(Activity activity) {
        this.activity = activity;
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = Math.round(16 * density);

        icon = new ImageView(activity);
        icon.setVisibility(View.GONE);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(Math.round(32 * density), Math.round(32 * density));
        iconParams.setMarginEnd(padding);
        icon.setLayoutParams(iconParams);

        title = new TextView(activity);
        title.setVisibility(View.GONE);
        title.setTextColor(Color.WHITE);
        text = new TextView(activity);
        text.setVisibility(View.GONE);
        text.setTextColor(Color.WHITE);
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.addView(title);
        texts.addView(text);

        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        row.addView(icon);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        alert = new FrameLayout(activity);
        alert.addView(row);
        TypedValue accent = new TypedValue();
        boolean found = activity.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT;
        alert.setBackgroundColor(found ? accent.data : 0xFF455A64);
        alert.setOnClickListener(view -> hide());
    }

    /** A new alert for the activity; showing it removes any alert the activity still shows. */
    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setTitle(CharSequence value) {
        title.setText(value);
        title.setVisibility(View.VISIBLE);
        return this;
    }

    public Alerter setText(CharSequence value) {
        text.setText(value);
        text.setVisibility(View.VISIBLE);
        return this;
    }

    public Alerter setTitleAppearance(int textAppearance) {
        TextViewCompat.setTextAppearance(title, textAppearance);
        return this;
    }

    public Alerter setTextAppearance(int textAppearance) {
        TextViewCompat.setTextAppearance(text, textAppearance);
        return this;
    }

    public Alerter setBackgroundResource(int drawableRes) {
        alert.setBackgroundResource(drawableRes);
        return this;
    }

    public Alerter setIcon(int drawableRes) {
        icon.setImageResource(drawableRes);
        icon.setVisibility(View.VISIBLE);
        return this;
    }

    /** Gravity.TOP or Gravity.BOTTOM: the window edge the alert stands at. */
    public Alerter setLayoutGravity(int gravity) {
        layoutGravity = gravity;
        return this;
    }

    /** How long the alert stays before it hides itself, in milliseconds. */
    public Alerter setDuration(long milliseconds) {
        duration = milliseconds;
        return this;
    }

    /** Whether the icon pulses while the alert is shown. */
    public Alerter enableIconPulse(boolean pulse) {
        iconPulse = pulse;
        return this;
    }

    /** Whether a tap on the alert shows a ripple. */
    public Alerter enableClickAnimation(boolean animate) {
        clickAnimation = animate;
        return this;
    }

    /**
     * Returns nothing here, whereas the library's show hands back the Alert view it shows.
     */
    public void show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Earlier alerts are removed at once, with no exit animation, when this one is shown; the
        // library clears them already in create and fades them out.
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i).getTag() == Alerter.class) {
                decor.removeViewAt(i);
            }
        }
        alert.setTag(Alerter.class);
        boolean top = layoutGravity != Gravity.BOTTOM;
        // Keeps the texts clear of the status or navigation bar behind the alert.
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decor);
        if (insets != null) {
            int bar = top
                    ? insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                    : insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            alert.setPadding(0, top ? bar : 0, 0, top ? 0 : bar);
        }
        if (clickAnimation) {
            alert.setForeground(new RippleDrawable(ColorStateList.valueOf(0x33FFFFFF), null, new ColorDrawable(Color.WHITE)));
        }
        decor.addView(alert, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, top ? Gravity.TOP : Gravity.BOTTOM));
        alert.startAnimation(slide(top, true));
        if (iconPulse && icon.getVisibility() == View.VISIBLE) {
            ScaleAnimation pulse = new ScaleAnimation(1f, 0.8f, 1f, 0.8f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            pulse.setDuration(500);
            pulse.setRepeatMode(Animation.REVERSE);
            pulse.setRepeatCount(Animation.INFINITE);
            icon.startAnimation(pulse);
        }
        alert.postDelayed(this::hide, duration);
    }

    /** Slides the alert out and removes it; does nothing once it is gone or going. */
    private void hide() {
        if (alert.getParent() == null || hiding) {
            return;
        }
        hiding = true;
        Animation out = slide(layoutGravity != Gravity.BOTTOM, false);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                icon.clearAnimation();
                // Removed on the next frame: a view may not leave its parent while that parent draws.
                alert.post(() -> {
                    if (alert.getParent() != null) {
                        ((ViewGroup) alert.getParent()).removeView(alert);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        alert.startAnimation(out);
    }

    /** Moves the alert between its place and just past its window edge. */
    private static Animation slide(boolean top, boolean in) {
        float outside = top ? -1f : 1f;
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, in ? outside : 0f, Animation.RELATIVE_TO_SELF, in ? 0f : outside);
        animation.setDuration(ANIMATION_MS);
        animation.setFillAfter(!in);
        return animation;
    }
}
