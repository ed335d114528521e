/*
 * Handles a click on an activity by running one of four coded navigation actions; every other code
 * opens the chat from a VideoDetailsActivity. The target is stored as BaseBindingActivity and cast
 * in each case, so the code must match the concrete activity or the click throws
 * ClassCastException. The cases open a web page, the list screen, the login screen or a full image
 * view.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.mivivel.altafi.tvonline.R;
import com.mivivel.altafi.tvonline.ui.about.AboutActivity;
import com.mivivel.altafi.tvonline.ui.all.iran.AllIranActivity;
import com.mivivel.altafi.tvonline.ui.auth.LoginActivity;
import com.mivivel.altafi.tvonline.ui.auth.VerifyActivity;
import com.mivivel.altafi.tvonline.ui.image.ImageActivity;
import com.mivivel.altafi.tvonline.ui.more.MoreActivity;
import com.mivivel.altafi.tvonline.ui.profile.ProfileActivity;
import com.mivivel.altafi.tvonline.ui.video.VideoDetailsActivity;

import app.ui.BaseBindingActivity;
import app.ui2.ContextUtilsKt;

public final class NavClickListener implements View.OnClickListener {

    public final BaseBindingActivity target;
    public final int action;

    public NavClickListener(BaseBindingActivity activity, int action) {
        this.action = action;
        target = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                AboutActivity activity = (AboutActivity) target;
                ContextUtilsKt.openUrl(activity, "https://developer.example/");
                break;
            }

            case 1: {
                AllIranActivity activity = (AllIranActivity) target;
                Intent intent = new Intent(activity, MoreActivity.class);
                intent.putExtra("TV_STATE", "TV_PROVINCIAL");
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                break;
            }

            case 2: {
                // Code 2 starts LoginActivity and finishes the verify screen, so it is not on the
                // back stack under login; the transition is overridden after both calls.
                VerifyActivity activity = (VerifyActivity) target;
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
                activity.overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit);
                break;
            }

            case 3: {
                ProfileActivity activity = (ProfileActivity) target;
                Intent intent = new Intent(activity, ImageActivity.class);
                // Passes the profile's image and name as extras; the profile screen is not
                // finished, so it stays below ImageActivity.
                intent.putExtra("IMAGE", activity.getProfile().getImage());
                intent.putExtra("NAME", activity.getProfile().getName());
                activity.startActivity(intent);
                break;
            }

            default:
                // The default covers any code other than 0 to 3 and passes the clicked view to the
                // static onChatClick.
                VideoDetailsActivity.onChatClick((VideoDetailsActivity) target, view);
        }
    }
}
