package app.ui3;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivivel.altafi.tvonline.R;
import com.mivivel.altafi.tvonline.ui.all.satellite.AllSatelliteActivity;
import com.mivivel.altafi.tvonline.ui.banner.ImageSliderVpAdapter;
import com.mivivel.altafi.tvonline.ui.more.MoreActivity;
import com.mivivel.altafi.tvonline.ui.video.floatingWindow.VideoFloatingService;
import com.mivivel.altafi.tvonline.utils.CustomToolbar;

import app.ui.binding.SearchToolbarBinding;

import core.VoidResult;
import functions.NoArgFunction;
import loadstate.LoadStateFooterAdapter;
import util.Checks;
import widgets.ClickDelegate;

/**
 * Same scheme as ActivityClickListener. kind selects the action and the type of target, kinds 0 to
 * 5 are handled here, and any other kind goes to ClickDelegate.
 */
public final class SecondaryClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SecondaryClickListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        boolean b = true;
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 0:
                final AllSatelliteActivity allSatelliteActivity = (AllSatelliteActivity) target;
                final int defaultPosition = AllSatelliteActivity.DEFAULT_POSITION;
                Checks.checkParameterNotNull(allSatelliteActivity, "this$0");
                final Intent intent = new Intent(allSatelliteActivity, MoreActivity.class);
                // Same screen as ActivityClickListener kind 0, but with the international state.
                intent.putExtra("TV_STATE", "TV_INTERNATIONAL");
                allSatelliteActivity.startActivity(intent);
                allSatelliteActivity.overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                return;
            case 1:
                final ImageSliderVpAdapter imageSliderVpAdapter = (ImageSliderVpAdapter) target;
                Checks.checkParameterNotNull(imageSliderVpAdapter, "this$0");
                final com.google.android.exoplayer2.d_2 player = imageSliderVpAdapter.player;
                // Without a player the click does nothing.
                if (player != null) {
                    player.b();
                    return;
                }
                return;
            case 2:
                final LoadStateFooterAdapter loadStateAdapter = (LoadStateFooterAdapter) target;
                final int defaultValue = LoadStateFooterAdapter.FooterViewHolder.DEFAULT_VALUE;
                Checks.checkParameterNotNull(loadStateAdapter, "this$0");
                final NoArgFunction<VoidResult> onRetry = loadStateAdapter.onRetry;
                if (onRetry != null) {
                    onRetry.invoke();
                    return;
                }
                // onRetry must be assigned before the footer is clicked, or the click ends in an
                // exception.
                Checks.throwUninitialized("onRetry");
                throw null;
            case 3:
                // Skips ten seconds ahead, stopping at the end of the media
                final VideoFloatingService videoFloatingService = (VideoFloatingService) target;
                final int defaultFlag = VideoFloatingService.DEFAULT_FLAG;
                Checks.checkParameterNotNull(videoFloatingService, "this$0");
                // Passes the first value read plus 10000 to z. If the value read again has reached
                // getDuration() minus 1, getDuration() is passed instead. For example, a read of
                // 59999 with a duration of 60000 passes 60000.
                final long position = videoFloatingService.getPlayer().f0();
                videoFloatingService.getPlayer().z(position + 10000L);
                if (videoFloatingService.getPlayer().f0() >= videoFloatingService.getPlayer().getDuration() - 1L) {
                    videoFloatingService.getPlayer().z(videoFloatingService.getPlayer().getDuration());
                    return;
                }
                return;
            case 4:
                // An empty query closes the search, otherwise the query is cleared
                final SearchToolbarBinding searchToolbarBinding = (SearchToolbarBinding) target;
                final int defaultState = CustomToolbar.DEFAULT_STATE;
                Checks.checkParameterNotNull(searchToolbarBinding, "$this_apply");
                // Only the length is checked, so a query of spaces counts as non-empty and gets
                // cleared.
                if (searchToolbarBinding.etQuery.getText().toString().length() != 0) {
                    b = false;
                }
                if (b) {
                    searchToolbarBinding.ivClose.performClick();
                } else {
                    searchToolbarBinding.etQuery.setText("");
                }
                return;
            case 5:
                final com.google.android.exoplayer2.ui.c.f_2 holder = (com.google.android.exoplayer2.ui.c.f_2) target;
                final int holderFlag = com.google.android.exoplayer2.ui.c.f_2.y;
                final RecyclerView.Adapter<?> bindingAdapter = holder.s;
                // Stays -1 when the holder has no binding adapter, is not attached, or has no
                // position, and that case falls through to dismiss.
                int relativePosition = -1;
                // Position of the holder within its own adapter, or -1
                if (bindingAdapter != null) {
                    final RecyclerView ownerRecyclerView = holder.r;
                    if (!(ownerRecyclerView == null)) {
                        final RecyclerView.Adapter<?> adapter = ownerRecyclerView.getAdapter();
                        if (adapter != null) {
                            final int adapterPosition;
                            if ((adapterPosition = holder.r.G(holder)) != -1) {
                                relativePosition = adapter.b(holder.s, holder, adapterPosition);
                            }
                        }
                    }
                }
                final com.google.android.exoplayer2.ui.c controlView = holder.this$0;
                final View anchorView = controlView.K;
                // Position 0 calls f with r and position 1 calls it with t. Any other value,
                // including -1, dismisses v.
                if (relativePosition == 0) {
                    // Throws a NullPointerException here if K is null.
                    anchorView.getClass();
                    controlView.f(controlView.r, anchorView);
                    return;
                }
                if (relativePosition == 1) {
                    anchorView.getClass();
                    controlView.f(controlView.t, anchorView);
                    return;
                }
                controlView.v.dismiss();
                return;
            default:
                ClickDelegate.handleClick((ClickDelegate) target, view);
        }
    }
}
