package app.backpress;

import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivivel.altafi.tvonline.R;
import com.mivivel.altafi.tvonline.domain.model.ResponseComment;
import com.mivivel.altafi.tvonline.ui.all.iran.AllIranActivity;
import com.mivivel.altafi.tvonline.ui.banner.ImageSliderVpAdapter;
import com.mivivel.altafi.tvonline.ui.main.MainActivity;
import com.mivivel.altafi.tvonline.ui.more.MoreActivity;
import com.mivivel.altafi.tvonline.ui.video.VideoActivity;
import com.google.android.exoplayer2.k_2;
import com.google.android.exoplayer2.w;

import app.ui.binding.ActivityMainBinding;
import app.ui.tooltip.TooltipHelper;

import inputs.PasswordInput;
import inputs.SearchInput;

import intrinsics.Checks;

import tracks.TrackParameters;

/**
 * Shared click handler. The action picks the branch, and the target must be the type that branch
 * casts to, or the click throws ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;


    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean isPasswordHidden;
        int action = this.action;
        Object target = this.target;
        isPasswordHidden = false;


        // Any action outside 0 to 8 falls to the default branch and is handled as a password
        // toggle.
        switch (action) {
            case 0:
                AllIranActivity allIranActivity = (AllIranActivity) target;
                int initialState = AllIranActivity.INITIAL_STATE;
                Checks.checkNotNullParameter(allIranActivity, "this$0");
                Intent intent = new Intent(allIranActivity, MoreActivity.class);
                intent.putExtra("TV_STATE", "TV_GLOBAL");
                allIranActivity.startActivity(intent);
                allIranActivity.overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                return;
            case 1:
                ImageSliderVpAdapter imageSliderVpAdapter = (ImageSliderVpAdapter) target;
                Checks.checkNotNullParameter(imageSliderVpAdapter, "this$0");
                k_2 sliderPlayer = imageSliderVpAdapter.player;
                // A missing player reads as position 0 and duration 0. Since 0 >= 0, the
                // end-reached branch runs, and it does nothing because the player is still null.
                long position = sliderPlayer != null ? sliderPlayer.f0() : 0L;
                k_2 sliderPlayer2 = imageSliderVpAdapter.player;
                // At or past the duration, j0(5, 0L) is called; otherwise i() is. For example, a
                // position of 30000 against a duration of 30000 takes the j0 branch.
                if (position >= (sliderPlayer2 != null ? sliderPlayer2.getDuration() : 0L)) {
                    com.google.android.exoplayer2.d_2 seekPlayer = imageSliderVpAdapter.player;
                    if (seekPlayer != null) {
                        seekPlayer.j0(5, 0L);
                        return;
                    }
                    return;
                }
                com.google.android.exoplayer2.d_2 resumePlayer = imageSliderVpAdapter.player;
                if (resumePlayer != null) {
                    resumePlayer.i();
                    return;
                }
                return;
            case 2:
                ResponseComment responseComment = (ResponseComment) target;
                Checks.checkNotNullParameter(responseComment, "$comment");
                Checks.checkNotNullExpressionValue(view, "it");
                TooltipHelper.showTooltip(view, responseComment.getComment());
                return;
            case 3:
                ActivityMainBinding activityMainBinding = (ActivityMainBinding) target;
                int defaultIndex = MainActivity.DEFAULT_INDEX;
                Checks.checkNotNullParameter(activityMainBinding, "$this_apply");
                activityMainBinding.getRoot().f(true);
                return;
            case 4:
                MainActivity mainActivity = (MainActivity) target;
                int defaultIndex2 = MainActivity.DEFAULT_INDEX;
                Checks.checkNotNullParameter(mainActivity, "this$0");
                Intent intent2 = new Intent(mainActivity, MoreActivity.class);
                intent2.putExtra("TV_STATE", "TV_PROVINCIAL");
                mainActivity.startActivity(intent2);
                mainActivity.overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                return;
            case 5:
                VideoActivity videoActivity = (VideoActivity) target;
                int defaultFlag = VideoActivity.DEFAULT_FLAG;
                Checks.checkNotNullParameter(videoActivity, "this$0");
                com.google.android.exoplayer2.d_2 videoPlayer = videoActivity.player;
                if (videoPlayer != null) {
                    videoPlayer.b();
                    return;
                }
                return;
            case 6:
                com.google.android.exoplayer2.ui.c.a((com.google.android.exoplayer2.ui.c) target);
                return;
            case 7:
                com.google.android.exoplayer2.ui.c controlView = ((com.google.android.exoplayer2.ui.c.i_2) target).this$0$;
                w trackPlayer = controlView.s0;
                // With no player, or when O(29) is false, the click does nothing.
                if (trackPlayer != null && trackPlayer.O(29)) {
                    TrackParameters parameters = controlView.s0.X();
                    // Starts from the player's current parameters, so only what clearType(3) and
                    // applyDefaults() change differs from before.
                    controlView.s0.c0(parameters.toBuilder().clearType(3).applyDefaults().build());
                    controlView.v.dismiss();
                }
                return;
            case 8:
                SearchInput searchInput = (SearchInput) target;
                EditText editText = searchInput.editText;
                // Without an EditText, nothing is cleared and clearText() is not called.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    searchInput.clearText();
                    return;
                }
                return;
            default:
                PasswordInput passwordInput = (PasswordInput) target;
                TextView textView = passwordInput.textView;
                if (textView != null) {
                    // Read before the transformation is swapped so the cursor can be put back; -1
                    // means no selection and is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordInput.textView;
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        isPasswordHidden = true;
                    }
                    // Hidden text becomes visible. Any other transformation, or none, counts as
                    // visible and switches to hidden.
                    if (isPasswordHidden) {
                        passwordInput.textView.setTransformationMethod(null);
                    } else {
                        passwordInput.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordInput.textView.setSelection(selectionEnd);
                    }
                    passwordInput.refresh();
                    return;
                }
                return;
        }
    }
}
