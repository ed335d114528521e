/*
 * Starts inline video playback for one banner slide when its play control is clicked. A new
 * ExoPlayer is built and stored in the adapter's shared player field. It is given the banner's
 * stream as an HLS item, prepared, started and attached to the slide's player view, while the
 * still image and its buttons are hidden. The player's fullscreen, mute, pause and play controls
 * are then wired to listeners that read the same adapter, and a player listener is added last. The
 * audioOnly flag chooses between the banner image shown behind the player and the player's own
 * artwork.
 */
package app.banner.ui;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.mivivel.altafi.tvonline.R;
import com.mivivel.altafi.tvonline.domain.model.BannerItem;
import com.mivivel.altafi.tvonline.ui.banner.ImageSliderVpAdapter;
import com.mivivel.altafi.tvonline.ui.banner.ImageSliderPlayerListener;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;

import app.backpress.ActionClickListener;
import app.ui.binding.ImageSliderItemBinding;
import app.ui3.SecondaryClickListener;
import app.ui.listener.MultiClickListener;
import app.ui2.ViewVisibility;
import kotlin.jvm.functions.Function1;
import app.util.ImageLoader;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the slide's context, adapter, item, view binding and audio flag, all final and set at
 * construction, so one instance always plays the item it was created for.
 */
public final class BannerPlayClickListener implements View.OnClickListener {
    public final Context context;
    public final ImageSliderVpAdapter adapter;
    public final BannerItem item;
    public final ImageSliderItemBinding binding;
    public final boolean audioOnly;

    public BannerPlayClickListener(Context context, ImageSliderVpAdapter imageSliderVpAdapter, BannerItem bannerItem, ImageSliderItemBinding imageSliderItemBinding, boolean isAudio) {
        this.context = context;
        this.adapter = imageSliderVpAdapter;
        this.item = bannerItem;
        this.binding = imageSliderItemBinding;
        this.audioOnly = isAudio;
    }

    public final void onClick(View view) {
        AppCompatImageView pauseView;
        AppCompatImageView playView;
        // Assumed true and cleared below unless the attached player reports isPlaying().
        boolean playing = true;
        Context context = this.context;
        ImageSliderVpAdapter imageSliderVpAdapter = this.adapter;
        BannerItem bannerItem = this.item;
        ImageSliderItemBinding imageSliderItemBinding = this.binding;
        boolean audioOnly = this.audioOnly;
        // Throws NullPointerException here, before any player is built, if the adapter or binding
        // is null.
        Intrinsics.checkNotNullParameter(imageSliderVpAdapter, "this$0");
        Intrinsics.checkNotNullParameter(imageSliderItemBinding, "$this_apply");
        // configure and build the player
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
        // Every click builds a new player and replaces whatever adapter.player held; the listeners
        // wired below read that field rather than a local copy.
        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(context);
        playerBuilder.setTrackSelector(trackSelector);
        // Every setter is guarded by the builder's build-called flag and build() sets it last. So the
        // seek increments must be set before build(), or the setters fail.
        playerBuilder.setSeekBackIncrementMs(5000L);
        playerBuilder.setSeekForwardIncrementMs(10000L);
        imageSliderVpAdapter.player = playerBuilder.build();
        MediaItem.Builder itemBuilder = new MediaItem.Builder();
        // String.valueOf turns a null video URL into the text "null" rather than throwing, so a
        // Uri is always produced.
        itemBuilder.setUri(Uri.parse(String.valueOf(bannerItem.getVideoUrl())));
        // Declaring the HLS playlist MIME type makes the player use HLS handling even when the URL
        // lacks an .m3u8 extension.
        itemBuilder.setMimeType("application/x-mpegURL");
        MediaMetadata.Builder metadataBuilder = new MediaMetadata.Builder();
        metadataBuilder.setTitle(bannerItem.getTitle());
        itemBuilder.setMediaMetadata(metadataBuilder.build());
        // Leaves the target, minimum and maximum live offsets and the minimum speed unset, but
        // caps playback speed at 1.02, so when behind the live edge the player may speed up by at
        // most 2 percent.
        itemBuilder.setLiveConfiguration(new MediaItem.LiveConfiguration(C.TIME_UNSET, C.TIME_UNSET, C.TIME_UNSET, C.RATE_UNSET, 1.02F));
        MediaItem mediaItem = itemBuilder.build();
        // The adapter's playingListener, if set, hears true before any view changes and before the
        // player is prepared.
        Function1 playingCallback = imageSliderVpAdapter.playingListener;
        if (playingCallback != null) {
            playingCallback.invoke(Boolean.TRUE);
        }
        StyledPlayerView styledPlayerView = imageSliderItemBinding.videoPlayer;
        Intrinsics.checkNotNullExpressionValue(styledPlayerView, "videoPlayer");
        // Shows the player view and hides the still slide image, its play button and its
        // fullscreen button, leaving only the player's own controls.
        ViewVisibility.show(styledPlayerView);
        AppCompatImageView appCompatImageView = imageSliderItemBinding.ivImageSlider;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "ivImageSlider");
        ViewVisibility.hide(appCompatImageView);
        FloatingActionButton floatingActionButton = imageSliderItemBinding.ivImagePlayer;
        Intrinsics.checkNotNullExpressionValue(floatingActionButton, "ivImagePlayer");
        ViewVisibility.hide(floatingActionButton);
        floatingActionButton = imageSliderItemBinding.ivFullScreen;
        Intrinsics.checkNotNullExpressionValue(floatingActionButton, "ivFullScreen");
        ViewVisibility.hide(floatingActionButton);
        // adapter.player is re-read and null-checked before each call. setMediaItem, prepare and
        // setPlayWhenReady(true) run in this order on the player built above.
        Player basePlayer = imageSliderVpAdapter.player;
        if (basePlayer != null) {
            basePlayer.setMediaItem(mediaItem);
        }
        ExoPlayer preparingPlayer = imageSliderVpAdapter.player;
        if (preparingPlayer != null) {
            preparingPlayer.prepare();
        }
        ExoPlayer startingPlayer = imageSliderVpAdapter.player;
        if (startingPlayer != null) {
            startingPlayer.setPlayWhenReady(true);
        }
        // The view receives the player only after playback has been requested on it.
        imageSliderItemBinding.videoPlayer.setPlayer(imageSliderVpAdapter.player);
        imageSliderItemBinding.videoPlayer.requestFocus();
        imageSliderItemBinding.videoPlayer.setShowFastForwardButton(true);
        imageSliderItemBinding.videoPlayer.setShowNextButton(false);
        imageSliderItemBinding.videoPlayer.setShowPreviousButton(false);
        // FIXED_HEIGHT keeps the view's height and derives the width from the video's aspect
        // ratio.
        imageSliderItemBinding.videoPlayer.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
        // For video, the banner image is loaded behind the player with the adapter's placeholder
        // and error images, and player artwork is off; in audio-only mode the background is hidden
        // and the player's artwork is used instead.
        if (!audioOnly) {
            ShapeableImageView shapeableImageView = imageSliderItemBinding.ivBackground;
            Intrinsics.checkNotNullExpressionValue(shapeableImageView, "ivBackground");
            ViewVisibility.show(shapeableImageView);
            ShapeableImageView shapeableImageView2 = imageSliderItemBinding.ivBackground;
            Intrinsics.checkNotNullExpressionValue(shapeableImageView2, "ivBackground");
            ImageLoader.loadImage(shapeableImageView2, bannerItem.getImageUrl(), imageSliderVpAdapter.placeholderImage, imageSliderVpAdapter.errorImage);
            imageSliderItemBinding.videoPlayer.setUseArtwork(false);
        } else {
            ShapeableImageView shapeableImageView = imageSliderItemBinding.ivBackground;
            Intrinsics.checkNotNullExpressionValue(shapeableImageView, "ivBackground");
            ViewVisibility.hide(shapeableImageView);
            imageSliderItemBinding.videoPlayer.setUseArtwork(true);
        }
        // Each control is looked up inside the player view and cast to AppCompatImageView, so the
        // player layout must hold these ids with that type, or the check or the cast throws.
        View findViewById = imageSliderItemBinding.videoPlayer.findViewById(R.id.exo_fullscreen_button);
        Intrinsics.checkNotNullExpressionValue(findViewById, "videoPlayer.findViewById…id.exo_fullscreen_button)");
        View fullscreenView = (AppCompatImageView) findViewById;
        findViewById = imageSliderItemBinding.videoPlayer.findViewById(R.id.exo_pause);
        Intrinsics.checkNotNullExpressionValue(findViewById, "videoPlayer.findViewById…xoplayer2.R.id.exo_pause)");
        pauseView = (AppCompatImageView) findViewById;
        findViewById = imageSliderItemBinding.videoPlayer.findViewById(R.id.exo_play);
        Intrinsics.checkNotNullExpressionValue(findViewById, "videoPlayer.findViewById…exoplayer2.R.id.exo_play)");
        playView = (AppCompatImageView) findViewById;
        View foundMuteView = imageSliderItemBinding.videoPlayer.findViewById(R.id.ivMute);
        Intrinsics.checkNotNullExpressionValue(foundMuteView, "videoPlayer.findViewById(R.id.ivMute)");
        View muteView = (AppCompatImageView) foundMuteView;
        // The fullscreen button pauses playback and hands the item to the adapter's
        // itemClickListener.
        fullscreenView.setOnClickListener(new BannerSelectClickListener(imageSliderItemBinding, imageSliderVpAdapter, bannerItem));
        // The view's player is the one just started, but prepare() leaves it buffering and
        // isPlaying() stays false until it is ready, so this click shows the play control first.
        Player player = imageSliderItemBinding.videoPlayer.getPlayer();
        // while playing, the pause control is shown instead of play
        if (player == null || !player.isPlaying()) {
            playing = false;
        }
        if (playing) {
            ViewVisibility.show(pauseView);
            ViewVisibility.hide(playView);
        } else {
            ViewVisibility.hide(pauseView);
            ViewVisibility.show(playView);
        }
        // The mute, pause and play controls get listeners bound to the adapter; the mute listener
        // also receives the mute view itself.
        muteView.setOnClickListener(new MultiClickListener(imageSliderVpAdapter, 1, muteView));
        pauseView.setOnClickListener(new SecondaryClickListener(1, imageSliderVpAdapter));
        playView.setOnClickListener(new ActionClickListener(1, imageSliderVpAdapter));
        // Registered only on the player built by this click; it receives the pause and play views
        // and the binding.
        ExoPlayer listeningPlayer = imageSliderVpAdapter.player;
        if (listeningPlayer != null) {
            listeningPlayer.addListener(new ImageSliderPlayerListener(imageSliderVpAdapter, pauseView, playView, imageSliderItemBinding));
        }
    }
}
