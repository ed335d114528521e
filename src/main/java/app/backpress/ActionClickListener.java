/*
 * Turns a view click into one of six actions picked by the action code given at construction: open
 * the more-channels screen with a global or provincial extra, restart or resume the slider player,
 * show a comment tooltip, open the main menu, or pause the video player. The target holds the
 * object that case acts on, so a listener's code and target must be chosen together. Codes with no
 * case here fall through the switch and the click does nothing.
 */
package app.backpress;

import android.content.Intent;
import android.view.View;

import com.mivivel.altafi.tvonline.R;
import com.mivivel.altafi.tvonline.domain.model.ResponseComment;
import com.mivivel.altafi.tvonline.ui.all.iran.AllIranActivity;
import com.mivivel.altafi.tvonline.ui.banner.ImageSliderVpAdapter;
import com.mivivel.altafi.tvonline.ui.main.MainActivity;
import com.mivivel.altafi.tvonline.ui.more.MoreActivity;
import com.mivivel.altafi.tvonline.ui.video.VideoActivity;
import com.google.android.exoplayer2.ExoPlayer;

import app.ui.binding.ActivityMainBinding;
import app.ui.tooltip.TooltipHelper;


import kotlin.jvm.internal.Intrinsics;


public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the switch case in onClick; it is fixed for the listener's life.
     */
    public final int action;
    /**
     * The object the chosen case casts and acts on; its runtime type must match the case for the
     * action, or the cast throws ClassCastException on click.
     */
    public final Object target;


    /**
     * Argument order here is action then target, unlike the other click listeners in this package,
     * which take target first.
     */
    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;


        // Actions 6 to 8 and the password toggle reach library internals: they are kept out of the
        // build, in ActionClickListenerLibraryCases.
        switch (action) {
            // Sends a global-channel request to the more-channels screen. Passing a null target
            // passes the cast but fails the Kotlin null check, which throws.
            case 0:
                AllIranActivity allIranActivity = (AllIranActivity) target;
                Intrinsics.checkNotNullParameter(allIranActivity, "this$0");
                Intent intent = new Intent(allIranActivity, MoreActivity.class);
                intent.putExtra("TV_STATE", "TV_GLOBAL");
                allIranActivity.startActivity(intent);
                // Called after startActivity so the fade pair applies to that launch.
                allIranActivity.overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                return;
            // Restarts the slider clip once it has reached its end, otherwise resumes it. For
            // example, position 30000 with duration 30000 gives 30000 >= 30000, so the player
            // seeks to 0 without calling play; position 10000 just plays.
            case 1:
                ImageSliderVpAdapter imageSliderVpAdapter = (ImageSliderVpAdapter) target;
                Intrinsics.checkNotNullParameter(imageSliderVpAdapter, "this$0");
                ExoPlayer sliderPlayer = imageSliderVpAdapter.player;
                // With no player, both position and duration read as 0, the test 0 >= 0 holds, and
                // the seek branch finds no player and returns. ExoPlayer reports an unknown
                // duration as a negative constant, so any position also takes the seek branch
                // then.
                long position = sliderPlayer != null ? sliderPlayer.getCurrentPosition() : 0L;
                ExoPlayer sliderPlayer2 = imageSliderVpAdapter.player;
                if (position >= (sliderPlayer2 != null ? sliderPlayer2.getDuration() : 0L)) {
                    ExoPlayer seekPlayer = imageSliderVpAdapter.player;
                    if (seekPlayer != null) {
                        seekPlayer.seekTo(0L);
                        return;
                    }
                    return;
                }
                ExoPlayer resumePlayer = imageSliderVpAdapter.player;
                if (resumePlayer != null) {
                    resumePlayer.play();
                    return;
                }
                return;
            // Shows the comment's text in a tooltip anchored to the clicked view.
            case 2:
                ResponseComment responseComment = (ResponseComment) target;
                Intrinsics.checkNotNullParameter(responseComment, "$comment");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                TooltipHelper.showTooltip(view, responseComment.getComment());
                return;
            // Opens the menu on the main binding's root view, passing true.
            case 3:
                ActivityMainBinding activityMainBinding = (ActivityMainBinding) target;
                Intrinsics.checkNotNullParameter(activityMainBinding, "$this_apply");
                activityMainBinding.getRoot().openMenu(true);
                return;
            // Same launch as case 0 but from the main screen and with the provincial extra.
            case 4:
                MainActivity mainActivity = (MainActivity) target;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intent intent2 = new Intent(mainActivity, MoreActivity.class);
                intent2.putExtra("TV_STATE", "TV_PROVINCIAL");
                mainActivity.startActivity(intent2);
                mainActivity.overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                return;
            // Pauses playback if the video screen has a player; without one the click has no
            // effect.
            case 5:
                VideoActivity videoActivity = (VideoActivity) target;
                Intrinsics.checkNotNullParameter(videoActivity, "this$0");
                ExoPlayer videoPlayer = videoActivity.player;
                if (videoPlayer != null) {
                    videoPlayer.pause();
                    return;
                }
                return;
        }
    }
}
