/*
 * Handles a view click by running one of eight coded actions or, for any other code, by passing
 * the click to a ClickReceiver, casting the stored target to the type that code expects. Each code
 * must be paired with a matching target or the cast throws at click time. The actions open a web
 * page or the list screen, show a comment tooltip, toggle the main menu, forward the click to
 * another view, control the floating player or run the toolbar's back behaviour.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mivivel.altafi.tvonline.R;
import com.mivivel.altafi.tvonline.domain.model.ResponseMyComment;
import com.mivivel.altafi.tvonline.ui.about.AboutActivity;
import com.mivivel.altafi.tvonline.ui.all.iran.AllIranActivity;
import com.mivivel.altafi.tvonline.ui.more.MoreActivity;
import com.mivivel.altafi.tvonline.ui.video.floatingWindow.VideoFloatingService;
import com.mivivel.altafi.tvonline.utils.CustomToolbar;

import app.ui.binding.ActivityMainBinding;
import app.ui.binding.ProfileBinding;
import app.ui.binding.VideoDetailsBinding;
import app.ui.tooltip.TooltipHelper;
import app.ui2.ContextUtilsKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import widget.ClickReceiver;

public final class ClickActionListener implements View.OnClickListener {

    public final Object target;
    public final int action;

    public ClickActionListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.action) {

            // Code 0 opens a fixed web page through ContextUtilsKt.openUrl.
            case 0: {
                AboutActivity activity = (AboutActivity) target;
                ContextUtilsKt.openUrl(activity, "https://github.com/sample-dev");
                break;
            }

            case 1: {
                AllIranActivity activity = (AllIranActivity) target;
                Intent intent = new Intent(activity, MoreActivity.class);
                intent.putExtra("TV_STATE", "TV_RADIO");
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                break;
            }

            case 2: {
                ResponseMyComment comment = (ResponseMyComment) target;
                // The tooltip is anchored to the clicked view, so it appears beside whichever view
                // carries this listener.
                TooltipHelper.showTooltip(view, comment.getComment());
                break;
            }

            case 3: {
                ActivityMainBinding binding = (ActivityMainBinding) target;
                binding.getRoot().toggleMenu();
                break;
            }

            case 4: {
                ProfileBinding binding = (ProfileBinding) target;
                // performClick runs the avatar view's own click handling, so both views trigger
                // the same action.
                binding.ivChangeAvatar.performClick();
                break;
            }

            case 5: {
                VideoDetailsBinding binding = (VideoDetailsBinding) target;
                binding.fabPlay.performClick();
                break;
            }

            case 6: {
                VideoFloatingService service = (VideoFloatingService) target;
                // Restart from the beginning once playback has reached the end, otherwise toggle playback.
                if (service.getPlayer().getCurrentPosition() >= service.getPlayer().getDuration()) {
                    service.getPlayer().seekTo(0L);
                } else {
                    service.getPlayer().play();
                }
                break;
            }

            case 7: {
                CustomToolbar toolbar = (CustomToolbar) target;
                Function0<Unit> backAction = toolbar.backAction;
                if (backAction != null) {
                    backAction.invoke();
                } else {
                    // Without a custom back action, close the hosting activity.
                    Context context = toolbar.getContext();
                    Activity activity;
                    // A context that is not an AppCompatActivity leaves activity null, and the
                    // click then does nothing.
                    if (context instanceof androidx.appcompat.app.AppCompatActivity) {
                        activity = (androidx.appcompat.app.AppCompatActivity) context;
                    } else {
                        activity = null;
                    }
                    if (activity != null) {
                        activity.finish();
                    }
                }
                break;
            }

            // Any code outside 0 to 7 treats the target as a ClickReceiver.
            default:
                ((ClickReceiver) target).handleClick();
        }
    }
}
