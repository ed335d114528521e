/*
 * Like ActionClickListener, dispatches a click to one of seven handlers chosen by kind, casting
 * target and extra per branch at click time. Kind 0 validates a phone number and moves to
 * verification, 1 toggles a slider player's sound, 2 hands off to NewCommentActivity.sendComment,
 * 3 to 5 forward an item to an adapter callback, and any other kind passes a drawable to a
 * toolbar's menu callback. No state is kept between clicks; each branch reads and writes only the
 * objects it was built with.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;

import com.mivivel.altafi.tvonline.R;
import com.mivivel.altafi.tvonline.domain.model.MovieResponse;
import com.mivivel.altafi.tvonline.domain.model.TvGlobalItem;
import com.mivivel.altafi.tvonline.domain.model.TvRadioItem;
import com.mivivel.altafi.tvonline.ui.auth.LoginActivity;
import com.mivivel.altafi.tvonline.ui.auth.VerifyActivity;
import com.mivivel.altafi.tvonline.ui.banner.ImageSliderVpAdapter;
import com.mivivel.altafi.tvonline.ui.comment.NewCommentActivity;
import com.mivivel.altafi.tvonline.ui.more.MoreTvAdapter;
import com.mivivel.altafi.tvonline.utils.CustomToolbar;
import com.google.android.exoplayer2.ExoPlayer;

import app.ui.binding.ActivityNewCommentBinding;
import app.ui.binding.LoginBinding;
import app.ui2.ScreenUtilsKt;
import app.tvlist.GlobalTvAdapter2;
import app.tvlist.TvRadioAdapter;

import kotlin.jvm.functions.Function1;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;


public final class MultiClickListener implements View.OnClickListener {
    /**
     * Primary object: a binding or adapter for kinds 0 to 5, and the drawable to forward
     * otherwise.
     */
    public final Object target;
    /**
     * Second object: the activity, mute button or clicked item for kinds 0 to 5, and the
     * CustomToolbar otherwise.
     */
    public final Object extra;
    public final int kind;

    public MultiClickListener(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 1 uses this, as the value picked when the volume is exactly zero, which
        // selects unmute.
        int flag = 1;
        switch (this.kind) {
            case 0: {
                final LoginBinding binding = (LoginBinding) this.target;
                LoginActivity activity = (LoginActivity) this.extra;
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                EditText editText = binding.etPhone.getEditText();
                // A missing EditText gives the text "null", which is non-empty and then fails the
                // length check.
                String text = String.valueOf(editText != null ? editText.getText() : null);
                boolean isEmpty = false;
                String phone = StringsKt.trim(text).toString();
                // Checks run in order: empty, then length 11, then the "09" prefix. For example,
                // "0912345678" (10 chars) fails length, "19123456789" fails prefix, and
                // "09123456789" passes.
                if (phone.length() == 0) {
                    isEmpty = true;
                }
                if (isEmpty) {
                    binding.etPhone.setError(activity.getString(R.string.fill_phone));
                    // Every failure calls toggleButtonPosition(false); only the success path calls
                    // it with true.
                    activity.toggleButtonPosition(false);
                } else if (!(phone.length() == 11)) {
                    binding.etPhone.setError(activity.getString(R.string.fill_phone_correct));
                    activity.toggleButtonPosition(false);
                } else if (phone.startsWith("09")) {
                    activity.toggleButtonPosition(true);
                    Intent intent = new Intent(activity, VerifyActivity.class);
                    // The trimmed number is passed under the "PHONE" key, and finishing afterward
                    // removes the login screen from the back stack.
                    intent.putExtra("PHONE", phone);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right);
                    activity.finish();
                } else {
                    binding.etPhone.setError(activity.getString(R.string.fill_phone_correct_09));
                    activity.toggleButtonPosition(false);
                }
                break;
            }
            case 1: {
                ImageSliderVpAdapter adapter = (ImageSliderVpAdapter) this.target;
                final AppCompatImageView btnMute = (AppCompatImageView) this.extra;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(btnMute, "$btnMute");
                ExoPlayer player = adapter.player;
                // A missing player leaves volume null, which takes the mute branch, so only the
                // icon changes.
                Float volume = null;
                if (player != null) {
                    volume = player.getVolume();
                }
                // Mute unless the player is already at zero volume.
                if ((volume == null || volume.floatValue() != 0.0f ? 0 : flag) == 0) {
                    ExoPlayer mutePlayer = adapter.player;
                    if (mutePlayer != null) {
                        mutePlayer.setVolume(0.0f);
                    }
                    btnMute.setImageResource(R.drawable.ic_sound_off_player);
                } else {
                    // Unmuting sets full volume, not the earlier level: a player at 0.5 goes to
                    // 0.0 on one click and to 1.0 on the next.
                    ExoPlayer unmutePlayer = adapter.player;
                    if (unmutePlayer != null) {
                        unmutePlayer.setVolume(1.0f);
                    }
                    btnMute.setImageResource(R.drawable.ic_sound_on_player);
                }
                break;
            }
            case 2: {
                ActivityNewCommentBinding binding = (ActivityNewCommentBinding) this.target;
                NewCommentActivity activity = (NewCommentActivity) this.extra;
                // Validation and sending happen in the static sendComment, which receives both
                // objects unchanged.
                NewCommentActivity.sendComment(binding, activity);
                break;
            }
            case 3: {
                GlobalTvAdapter2 adapter = (GlobalTvAdapter2) this.target;
                TvGlobalItem movie = (TvGlobalItem) this.extra;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(movie, "$movie");
                // Kinds 3 to 5 differ only in adapter and item type; a null callback means the
                // click is ignored.
                Function1 clickListener = adapter.itemClickListener;
                if (clickListener != null) {
                    clickListener.invoke(movie);
                    break;
                }
                break;
            }
            case 4: {
                TvRadioAdapter adapter = (TvRadioAdapter) this.target;
                TvRadioItem movie = (TvRadioItem) this.extra;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(movie, "$movie");
                Function1 clickListener = adapter.onItemClick;
                if (clickListener != null) {
                    clickListener.invoke(movie);
                    break;
                }
                break;
            }
            case 5: {
                MoreTvAdapter adapter = (MoreTvAdapter) this.target;
                MovieResponse movie = (MovieResponse) this.extra;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(movie, "$movie");
                Function1 clickListener = adapter.itemClickListener;
                if (clickListener != null) {
                    clickListener.invoke(movie);
                    break;
                }
                break;
            }
            default: {
                // target is not cast, so any non-null object reaches the callback; this branch
                // also handles any kind below 0 or above 5.
                Object drawable = this.target;
                CustomToolbar toolbar = (CustomToolbar) this.extra;
                Intrinsics.checkNotNullParameter(drawable, "$drawable");
                Intrinsics.checkNotNullParameter(toolbar, "this$0");
                // Logs the drawable's string form with "onMenuItemClick" before forwarding it.
                ScreenUtilsKt.logMessage("drawable = " + drawable, "onMenuItemClick");
                Function1 clickListener = toolbar.menuItemClickListener;
                if (clickListener != null) {
                    clickListener.invoke(drawable);
                    break;
                }
                break;
            }
        }
    }
}
