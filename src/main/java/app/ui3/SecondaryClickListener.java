/*
 * Handles a second set of click actions through one listener whose kind picks the case and whose
 * target must be of the matching type. The cases open the international list, pause a slider's
 * player, retry from a load-state footer, skip ahead in the floating video, and clear or close a
 * search toolbar. Kinds outside 0 to 4 go to ClickDelegate.handleClick with the view.
 */
package app.ui3;

import com.google.android.exoplayer2.ExoPlayer;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivivel.altafi.tvonline.R;
import com.mivivel.altafi.tvonline.ui.all.satellite.AllSatelliteActivity;
import com.mivivel.altafi.tvonline.ui.banner.ImageSliderVpAdapter;
import com.mivivel.altafi.tvonline.ui.more.MoreActivity;
import com.mivivel.altafi.tvonline.ui.video.floatingWindow.VideoFloatingService;

import app.ui.binding.SearchToolbarBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.mivivel.altafi.tvonline.utils.base.StateAdapter;
import kotlin.jvm.internal.Intrinsics;
import widgets.ClickDelegate;

public final class SecondaryClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SecondaryClickListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        // Starts true and is cleared only in case 4, when the query has text.
        boolean queryEmpty = true;
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 0:
                final AllSatelliteActivity allSatelliteActivity = (AllSatelliteActivity) target;
                Intrinsics.checkNotNullParameter(allSatelliteActivity, "this$0");
                final Intent intent = new Intent(allSatelliteActivity, MoreActivity.class);
                // The same launch as ActivityClickListener's case 0, but with TV_INTERNATIONAL.
                intent.putExtra("TV_STATE", "TV_INTERNATIONAL");
                allSatelliteActivity.startActivity(intent);
                allSatelliteActivity.overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                return;
            case 1:
                final ImageSliderVpAdapter imageSliderVpAdapter = (ImageSliderVpAdapter) target;
                Intrinsics.checkNotNullParameter(imageSliderVpAdapter, "this$0");
                final ExoPlayer player = imageSliderVpAdapter.player;
                // A slider with no player yet ignores the click.
                if (player != null) {
                    player.pause();
                    return;
                }
                return;
            case 2:
                final StateAdapter loadStateAdapter = (StateAdapter) target;
                Intrinsics.checkNotNullParameter(loadStateAdapter, "this$0");
                final Function0<Unit> onRetry = loadStateAdapter.onRetry;
                // onRetry is a late-set property: a click before it is assigned throws
                // UninitializedPropertyAccessException instead of doing nothing.
                if (onRetry != null) {
                    onRetry.invoke();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("onRetry");
                // Never reached, since the call above always throws; it only ends the case for
                // Java's flow rules.
                throw null;
            case 3:
                // Skips ten seconds ahead, stopping at the end of the media
                final VideoFloatingService videoFloatingService = (VideoFloatingService) target;
                Intrinsics.checkNotNullParameter(videoFloatingService, "this$0");
                // Passes the first value read plus 10000 to seekTo. If the value read again has reached
                // getDuration() minus 1, getDuration() is passed instead. For example, a read of
                // 59999 with a duration of 60000 passes 60000.
                final long position = videoFloatingService.getPlayer().getCurrentPosition();
                videoFloatingService.getPlayer().seekTo(position + 10000L);
                if (videoFloatingService.getPlayer().getCurrentPosition() >= videoFloatingService.getPlayer().getDuration() - 1L) {
                    videoFloatingService.getPlayer().seekTo(videoFloatingService.getPlayer().getDuration());
                    return;
                }
                return;
            case 4:
                // An empty query closes the search, otherwise the query is cleared
                final SearchToolbarBinding searchToolbarBinding = (SearchToolbarBinding) target;
                Intrinsics.checkNotNullParameter(searchToolbarBinding, "$this_apply");
                // The text is read on every click. An empty field sends the click to ivClose so
                // its own listener closes the search.
                if (searchToolbarBinding.etQuery.getText().toString().length() != 0) {
                    queryEmpty = false;
                }
                if (queryEmpty) {
                    searchToolbarBinding.ivClose.performClick();
                } else {
                    searchToolbarBinding.etQuery.setText("");
                }
                return;
            default:
                // Unmatched kinds, negative values included, delegate to ClickDelegate with the
                // clicked view.
                ClickDelegate.handleClick((ClickDelegate) target, view);
        }
    }
}
