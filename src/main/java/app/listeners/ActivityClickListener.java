/*
 * Handles a view click by running one of seven actions chosen by an integer code, each acting on a
 * target object supplied with the code. onClick casts the target to the type that code expects, so
 * a mismatched pair throws ClassCastException at click time, and an unknown code does nothing. The
 * actions send an email intent, open the list screen, close a screen, drive a video player, make a
 * floating video service broadcast its playback state and stop, or run a callback.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mivivel.altafi.tvonline.R;
import com.mivivel.altafi.tvonline.ui.about.AboutActivity;
import com.mivivel.altafi.tvonline.ui.all.iran.AllIranActivity;
import com.mivivel.altafi.tvonline.ui.more.MoreActivity;
import com.mivivel.altafi.tvonline.ui.profile.ProfileActivity;
import com.mivivel.altafi.tvonline.ui.video.VideoActivity;
import com.mivivel.altafi.tvonline.ui.video.VideoDetailsActivity;
import com.mivivel.altafi.tvonline.ui.video.floatingWindow.VideoFloatingService;
import com.google.android.exoplayer2.ExoPlayer;

import app.ui2.ContextUtilsKt;
import kotlin.jvm.functions.Function0;

public final class ActivityClickListener implements View.OnClickListener {

    /**
     * Its runtime type depends on action; see the cast in each case of onClick.
     */
    public final Object target;
    public final int action;

    public ActivityClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.action) {

            // Code 0 builds an email with one recipient and empty CC, BCC, subject and body; the
            // mailto: data limits SENDTO to email handlers.
            case 0: {
                Context context = (AboutActivity) target;
                String[] to = {"developer@mail.example"};
                String[] cc = new String[0];
                String[] bcc = new String[0];
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", to);
                intent.putExtra("android.intent.extra.CC", cc);
                intent.putExtra("android.intent.extra.BCC", bcc);
                intent.putExtra("android.intent.extra.SUBJECT", "");
                intent.putExtra("android.intent.extra.TEXT", "");
                // resolveActivity returns null when no installed app handles the intent, and then
                // a toast is shown instead of letting startActivity throw
                // ActivityNotFoundException.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                } else {
                    ContextUtilsKt.showToast(context, context.getString(R.string.action_view_email_not_found));
                }
                break;
            }

            // Code 1 opens MoreActivity with TV_STATE set to TV_EXCLUSIVE, using the fade
            // animation pair.
            case 1: {
                AllIranActivity activity = (AllIranActivity) target;
                Intent intent = new Intent(activity, MoreActivity.class);
                intent.putExtra("TV_STATE", "TV_EXCLUSIVE");
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                break;
            }

            case 2: {
                Activity activity = (ProfileActivity) target;
                activity.finish();
                // overridePendingTransition runs after finish so the slide-left animation replaces
                // the default exit transition.
                activity.overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit);
                break;
            }

            case 3: {
                VideoActivity activity = (VideoActivity) target;
                ExoPlayer player = activity.player;
                // A null player counts as position 0 and duration 0, so 0 >= 0 chooses the seek
                // branch, which then does nothing because the player is null.
                long position = player != null ? player.getCurrentPosition() : 0L;
                ExoPlayer currentPlayer = activity.player;
                // Restart from the beginning once playback has reached the end, otherwise toggle playback.
                if (position >= (currentPlayer != null ? currentPlayer.getDuration() : 0L)) {
                    ExoPlayer basePlayer = activity.player;
                    if (basePlayer != null) {
                        basePlayer.seekTo(0L);
                    }
                } else {
                    ExoPlayer basePlayer = activity.player;
                    if (basePlayer != null) {
                        basePlayer.play();
                    }
                }
                break;
            }

            case 4: {
                VideoDetailsActivity activity = (VideoDetailsActivity) target;
                activity.onBackClick();
                break;
            }

            // Code 5 copies the video's title, URL, id, image link, player position and live flag
            // into the broadcast. All of these are read before stopSelf, while the service still
            // holds its player.
            case 5: {
                VideoFloatingService service = (VideoFloatingService) target;
                Intent intent = new Intent("BACK_FROM_VIDEO_PLAYER_FRAGMENT");
                intent.putExtra("VIDEO_PLAYER_TITLE", service.videoTitle);
                intent.putExtra("PIP_VIDEO_URL", service.videoURl);
                intent.putExtra("PIP_VIDEO_ID", service.videoID);
                intent.putExtra("PIP_VIDEO_IMAGE_LINK", service.videoImageLink);
                intent.putExtra("PIP_CURRENT_POSITION", service.getPlayer().getCurrentPosition());
                intent.putExtra("PIP_IS_LIVE", service.isLive);
                service.sendBroadcast(intent);
                service.stopSelf();
                break;
            }

            case 6: {
                // The target may be null here; the null check turns such a click into a no-op.
                Function0 callback = (Function0) target;
                if (callback != null) {
                    callback.invoke();
                }
                break;
            }

        }
    }
}
