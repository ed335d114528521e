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
import com.google.android.exoplayer2.w;

import app.ui.binding.ActivityMainBinding;
import app.ui.binding.ProfileBinding;
import app.ui.binding.VideoDetailsBinding;
import app.ui.tooltip.TooltipHelper;
import app.ui2.ContextUtilsKt;
import functions.Action;
import lang.UnitValue;
import trackselection.TrackParameters;
import widget.ClickReceiver;

/**
 * Dispatches by action code. Target must match the type the chosen branch casts to. Unknown codes
 * end in the ClickReceiver cast.
 */
public final class ClickActionListener implements View.OnClickListener {

    public final Object target;
    public final int action;

    public ClickActionListener(int i, Object o) {
        this.action = i;
        this.target = o;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.action) {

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
                TooltipHelper.show(view, comment.getComment());
                break;
            }

            case 3: {
                ActivityMainBinding binding = (ActivityMainBinding) target;
                // Forwards the click to a call on the binding's root view.
                binding.getRoot().l();
                break;
            }

            case 4: {
                ProfileBinding binding = (ProfileBinding) target;
                // Delegates to the avatar and play buttons so their own click handling runs.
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
                if (service.getPlayer().f0() >= service.getPlayer().getDuration()) {
                    service.getPlayer().z(0L);
                } else {
                    service.getPlayer().i();
                }
                break;
            }

            case 7: {
                CustomToolbar toolbar = (CustomToolbar) target;
                Action<UnitValue> backAction = toolbar.backAction;
                if (backAction != null) {
                    backAction.invoke();
                } else {
                    // Without a custom back action, close the hosting activity.
                    Context context = toolbar.getContext();
                    Activity activity;
                    // Only a context of that activity type gets finished. Any other context leaves
                    // the click without effect.
                    if (context instanceof androidx.appcompat.app.c) {
                        activity = (androidx.appcompat.app.c) context;
                    } else {
                        activity = null;
                    }
                    if (activity != null) {
                        activity.finish();
                    }
                }
                break;
            }

            case 8: {
                com.google.android.exoplayer2.ui.c controlView = ((com.google.android.exoplayer2.ui.c.a_2) target).this$0$;
                w player = controlView.s0;
                // With no player, or when that check fails, nothing changes and the popup stays
                // open.
                if (player != null && player.O(29)) {
                    TrackParameters parameters = controlView.s0.X();
                    w currentPlayer = controlView.s0;
                    // Clears and re-enables track type 1 in one rebuilt parameter set. The label
                    // at index 1 is then set to the localized auto text.
                    currentPlayer.c0(parameters.toBuilder().clearType(1).enableType(1).build());
                    String string = controlView.getResources().getString(R.string.exo_track_selection_auto);
                    controlView.q.e[1] = string;
                    controlView.v.dismiss();
                }
                break;
            }

            default:
                ((ClickReceiver) target).handleClick();
        }
    }
}
