package app.banner.ui;

import android.view.View;

import com.mivivel.altafi.tvonline.domain.model.BannerItem;
import com.mivivel.altafi.tvonline.ui.banner.ImageSliderVpAdapter;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.d_2;

import app.ui.binding.ImageSliderItemBinding;
import functions.Action1;
import runtime.Checks;

public final class BannerSelectClickListener implements View.OnClickListener {
    public final ImageSliderItemBinding binding;
    public final ImageSliderVpAdapter adapter;
    public final BannerItem item;

    public BannerSelectClickListener(ImageSliderItemBinding imageSliderItemBinding, ImageSliderVpAdapter imageSliderVpAdapter, BannerItem bannerItem) {
        this.binding = imageSliderItemBinding;
        this.adapter = imageSliderVpAdapter;
        this.item = bannerItem;
    }

    /**
     * Calls b() on the view's player and then on the adapter's player, skipping either if absent.
     * Only then is the item handed to onItemClick. If no onItemClick is set, the click ends after
     * those calls.
     */
    public final void onClick(View view) {
        BannerItem bannerItem = this.item;
        ImageSliderItemBinding imageSliderItemBinding = this.binding;
        Checks.checkParameterNotNull(imageSliderItemBinding, "$this_apply");
        ImageSliderVpAdapter imageSliderVpAdapter = this.adapter;
        Checks.checkParameterNotNull(imageSliderVpAdapter, "this$0");
        Player player = imageSliderItemBinding.videoPlayer.getPlayer();
        if (player != null) {
            player.b();
        }
        d_2 basePlayer = imageSliderVpAdapter.player;
        if (basePlayer != null) {
            basePlayer.b();
        }
        Action1 clickCallback = imageSliderVpAdapter.onItemClick;
        if (clickCallback != null) {
            Checks.checkExpressionNotNull(bannerItem, "item");
            clickCallback.invoke(bannerItem);
        }
    }
}
