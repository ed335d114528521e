/*
 * Stops inline banner playback and reports the banner as selected; the play listener installs it
 * on the player view's fullscreen button.
 */
package app.banner.ui;

import android.view.View;

import com.mivivel.altafi.tvonline.domain.model.BannerItem;
import com.mivivel.altafi.tvonline.ui.banner.ImageSliderVpAdapter;
import com.google.android.exoplayer2.Player;

import app.ui.binding.ImageSliderItemBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the binding, adapter and item captured when playback started, so the item reported is the
 * one that was playing.
 */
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
     * Pauses the view's player and then the adapter's player, skipping either if absent. Only
     * then is the item handed to the adapter's itemClickListener. If none is set, the click ends
     * after those calls.
     */
    public final void onClick(View view) {
        BannerItem bannerItem = this.item;
        ImageSliderItemBinding imageSliderItemBinding = this.binding;
        // Throws NullPointerException before anything is paused if the binding or adapter is null.
        Intrinsics.checkNotNullParameter(imageSliderItemBinding, "$this_apply");
        ImageSliderVpAdapter imageSliderVpAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(imageSliderVpAdapter, "this$0");
        Player player = imageSliderItemBinding.videoPlayer.getPlayer();
        if (player != null) {
            player.pause();
        }
        // After a play click both references name the same player, and pausing it a second time
        // leaves it paused.
        Player basePlayer = imageSliderVpAdapter.player;
        if (basePlayer != null) {
            basePlayer.pause();
        }
        Function1 clickCallback = imageSliderVpAdapter.itemClickListener;
        if (clickCallback != null) {
            Intrinsics.checkNotNullExpressionValue(bannerItem, "item");
            clickCallback.invoke(bannerItem);
        }
    }
}
