/*
 * Dispatches clicks by action code: four adapter cases pass their row's model to the adapter's
 * item or more-options callback when one is set, one opens the about screen from the main
 * activity, and every other code toggles mute on the floating player service. Target carries the
 * receiver and item the argument, and their runtime types must match the code or the casts throw.
 */
package app.backpress;

import android.view.View;

import com.mivivel.altafi.tvonline.R;
import com.mivivel.altafi.tvonline.domain.model.TvGlobalItem;
import com.mivivel.altafi.tvonline.domain.model.TvRadioItem;
import com.mivivel.altafi.tvonline.domain.model.TvSatelliteItem;
import com.mivivel.altafi.tvonline.ui.all.iran.RadioTvAdapter;
import com.mivivel.altafi.tvonline.ui.all.satellite.SatelliteTvAdapter;
import com.mivivel.altafi.tvonline.ui.main.MainActivity;
import com.mivivel.altafi.tvonline.ui.video.floatingWindow.VideoFloatingService;

import app.tvlist.GlobalTvAdapter2;
import app.tvlist.TvRadioAdapter;
import app.ui.BaseBindingAdapter;
import app.ui.binding.ActivityMainBinding;
import app.ui.binding.FloatingPlayerBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class RadioTvClickListener implements View.OnClickListener {
    /**
     * Chooses the case in onClick; codes above 4 all reach the mute toggle.
     */
    public final int action;
    /**
     * The row model, the main activity for case 3, or the floating player binding for the default
     * case.
     */
    public final Object item;
    /**
     * The adapter, the main screen binding, or the floating video service, according to the code.
     */
    public final Object target;


    public RadioTvClickListener(Object target, int action, Object item) {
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
            // Radio row: hands the item to itemClickListener when set.
            case 0:
                BaseBindingAdapter radioTvAdapter = (RadioTvAdapter) target;
                TvRadioItem tvRadioItem = (TvRadioItem) item;
                Intrinsics.checkNotNullParameter(radioTvAdapter, "this$0");
                Intrinsics.checkNotNullParameter(tvRadioItem, "$movie");
                Function1 itemClickListener = radioTvAdapter.itemClickListener;
                if (itemClickListener != null) {
                    itemClickListener.invoke(tvRadioItem);
                    return;
                }
                return;
            // Satellite row in the all-satellite list.
            case 1:
                BaseBindingAdapter satelliteTvAdapter = (SatelliteTvAdapter) target;
                TvSatelliteItem tvSatelliteItem = (TvSatelliteItem) item;
                Intrinsics.checkNotNullParameter(satelliteTvAdapter, "this$0");
                Intrinsics.checkNotNullParameter(tvSatelliteItem, "$movie");
                Function1 itemClickListener2 = satelliteTvAdapter.itemClickListener;
                if (itemClickListener2 != null) {
                    itemClickListener2.invoke(tvSatelliteItem);
                    return;
                }
                return;
            // Uses the adapter's moreClickListener, so this is the more-options tap on a global
            // row, not the row tap.
            case 2:
                GlobalTvAdapter2 globalTvAdapter2 = (GlobalTvAdapter2) target;
                TvGlobalItem tvGlobalItem = (TvGlobalItem) item;
                Intrinsics.checkNotNullParameter(globalTvAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(tvGlobalItem, "$movie");
                Function1 itemClickListener3 = globalTvAdapter2.moreClickListener;
                if (itemClickListener3 != null) {
                    itemClickListener3.invoke(tvGlobalItem);
                    return;
                }
                return;
            // Opens the about screen; the main activity is passed twice and no null checks run.
            case 3:
                ((MainActivity) item).openAbout((ActivityMainBinding) target, (MainActivity) item);
                return;
            // More-options tap on a radio row via onMoreClick.
            case 4:
                TvRadioAdapter tvRadioAdapter = (TvRadioAdapter) target;
                TvRadioItem tvRadioItem2 = (TvRadioItem) item;
                Intrinsics.checkNotNullParameter(tvRadioAdapter, "this$0");
                Intrinsics.checkNotNullParameter(tvRadioItem2, "$movie");
                Function1 itemClickListener4 = tvRadioAdapter.onMoreClick;
                if (itemClickListener4 != null) {
                    itemClickListener4.invoke(tvRadioItem2);
                    return;
                }
                return;
            // Mute toggle for the floating player. The player is read with no null check, unlike
            // the video screen's toggle.
            default:
                VideoFloatingService videoFloatingService = (VideoFloatingService) target;
                FloatingPlayerBinding floatingPlayerBinding = (FloatingPlayerBinding) item;
                Intrinsics.checkNotNullParameter(videoFloatingService, "this$0");
                Intrinsics.checkNotNullParameter(floatingPlayerBinding, "$binding");
                // Only a volume of exactly 0.0f counts as muted. At 0.5f the player is set to 0
                // and the icon to sound-off; at 0.0f it goes back to full 1.0f and the icon to
                // sound-on, so a volume below 1 before muting is not restored.
                boolean isMuted = videoFloatingService.getPlayer().getVolume() == 0.0f;
                if (!isMuted) {
                    videoFloatingService.getPlayer().setVolume(0.0f);
                    floatingPlayerBinding.btnMute.setImageResource(R.drawable.ic_sound_off_player);
                    return;
                } else {
                    if (isMuted) {
                        videoFloatingService.getPlayer().setVolume(1.0f);
                        floatingPlayerBinding.btnMute.setImageResource(R.drawable.ic_sound_on_player);
                        return;
                    }
                    return;
                }
        }
    }
}
