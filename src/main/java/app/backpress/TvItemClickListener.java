/*
 * Click dispatcher for exclusive, international and satellite rows, the main screen's profile
 * entry and the video screen's mute button, selected by the action code. Adapter cases pass the
 * row's model to the adapter's item or more-options callback and do nothing when none is set.
 * Every code other than 0 to 3 runs the mute toggle, which casts target to the video activity and
 * item to the mute button.
 */
package app.backpress;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.mivivel.altafi.tvonline.R;
import com.mivivel.altafi.tvonline.domain.model.TvExclusiveItem;
import com.mivivel.altafi.tvonline.domain.model.TvInternationalItem;
import com.mivivel.altafi.tvonline.domain.model.TvSatelliteItem;
import com.mivivel.altafi.tvonline.ui.all.iran.ExclusiveTvAdapter;
import com.mivivel.altafi.tvonline.ui.main.MainActivity;
import com.mivivel.altafi.tvonline.ui.video.VideoActivity;
import com.google.android.exoplayer2.ExoPlayer;

import app.tvlist.InternationalTvAdapter2;
import app.tvlist.TvSatelliteAdapter;
import app.ui.BaseBindingAdapter;
import app.ui.binding.ActivityMainBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class TvItemClickListener implements View.OnClickListener {
    /**
     * Selects the case in onClick; codes other than 0 to 3 fall to the mute toggle.
     */
    public final int action;
    /**
     * The row model, the main activity for case 2, or the mute button image view for the default
     * case.
     */
    public final Object item;
    /**
     * The adapter, the main screen binding, or the video activity, according to the code.
     */
    public final Object target;


    public TvItemClickListener(Object target, int action, Object item) {
        this.action = action;
        this.target = target;
        this.item = item;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        Object item = this.item;
        Object target = this.target;


        switch (action) {
            // Exclusive row tap through the adapter's itemClickListener.
            case 0:
                BaseBindingAdapter exclusiveTvAdapter = (ExclusiveTvAdapter) target;
                TvExclusiveItem tvExclusiveItem = (TvExclusiveItem) item;
                Intrinsics.checkNotNullParameter(exclusiveTvAdapter, "this$0");
                Intrinsics.checkNotNullParameter(tvExclusiveItem, "$movie");
                Function1 itemClickListener = exclusiveTvAdapter.itemClickListener;
                if (itemClickListener != null) {
                    itemClickListener.invoke(tvExclusiveItem);
                    return;
                }
                return;
            // More-options tap on an international row through moreClickListener.
            case 1:
                InternationalTvAdapter2 internationalTvAdapter2 = (InternationalTvAdapter2) target;
                TvInternationalItem tvInternationalItem = (TvInternationalItem) item;
                Intrinsics.checkNotNullParameter(internationalTvAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(tvInternationalItem, "$movie");
                Function1 itemClickListener2 = internationalTvAdapter2.moreClickListener;
                if (itemClickListener2 != null) {
                    itemClickListener2.invoke(tvInternationalItem);
                    return;
                }
                return;
            // Opens the profile screen; the main activity is passed twice without null checks.
            case 2:
                ((MainActivity) item).openProfile((ActivityMainBinding) target, (MainActivity) item);
                return;
            // More-options tap on a satellite row through onMoreClick.
            case 3:
                TvSatelliteAdapter tvSatelliteAdapter = (TvSatelliteAdapter) target;
                TvSatelliteItem tvSatelliteItem = (TvSatelliteItem) item;
                Intrinsics.checkNotNullParameter(tvSatelliteAdapter, "this$0");
                Intrinsics.checkNotNullParameter(tvSatelliteItem, "$movie");
                Function1 itemClickListener3 = tvSatelliteAdapter.onMoreClick;
                if (itemClickListener3 != null) {
                    itemClickListener3.invoke(tvSatelliteItem);
                    return;
                }
                return;
            // Mute toggle for the video screen's button.
            default:
                VideoActivity videoActivity = (VideoActivity) target;
                AppCompatImageView appCompatImageView = (AppCompatImageView) item;
                Intrinsics.checkNotNullParameter(videoActivity, "this$0");
                Intrinsics.checkNotNullParameter(appCompatImageView, "$btnMute");
                ExoPlayer videoPlayer = videoActivity.player;
                Float volume;
                if (videoPlayer != null) {
                    volume = videoPlayer.getVolume();
                } else {
                    volume = null;
                }
                // A missing player yields a null volume, which counts as not muted. For example,
                // volume 0.8f leads to volume 0 and the sound-off icon; volume 0.0f leads to
                // volume 1.0f and the sound-on icon.
                boolean isMuted = volume != null && volume.floatValue() == 0.0f;
                if (!isMuted) {
                    ExoPlayer mutePlayer = videoActivity.player;
                    if (mutePlayer != null) {
                        mutePlayer.setVolume(0.0f);
                    }
                    // The icon changes even when there is no player, so with no player every tap
                    // shows sound-off while nothing is muted.
                    appCompatImageView.setImageResource(R.drawable.ic_sound_off_player);
                    return;
                }
                ExoPlayer unmutePlayer = videoActivity.player;
                if (unmutePlayer != null) {
                    unmutePlayer.setVolume(1.0f);
                }
                appCompatImageView.setImageResource(R.drawable.ic_sound_on_player);
                return;
        }
    }
}
