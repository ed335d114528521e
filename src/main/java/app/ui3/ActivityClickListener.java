/*
 * Routes clicks for several screens through one View.OnClickListener, where the kind fixed at
 * construction picks the action and the target must be the matching object. Activities open other
 * screens with fade or diagonal transitions, a binding forwards the click to its slider image, a
 * toolbar opens search, a profile screen launches the image cropper, a video screen shows a
 * playback speed picker and a floating service pauses playback. Any kind outside 0 to 7 hands the
 * target, as a ClickDelegate, and the view to ClickDelegate.handleClick. A target of the wrong
 * type fails with a ClassCastException only when clicked.
 */
package app.ui3;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivivel.altafi.tvonline.R;
import com.mivivel.altafi.tvonline.ui.all.satellite.AllSatelliteActivity;
import com.mivivel.altafi.tvonline.ui.comment.CommentActivity;
import com.mivivel.altafi.tvonline.ui.comment.NewCommentActivity;
import com.mivivel.altafi.tvonline.ui.more.MoreActivity;
import com.mivivel.altafi.tvonline.ui.profile.ProfileActivity;
import com.mivivel.altafi.tvonline.ui.video.VideoActivity;
import com.mivivel.altafi.tvonline.ui.video.VideoDetailsActivity;
import com.mivivel.altafi.tvonline.ui.video.floatingWindow.VideoFloatingService;
import com.mivivel.altafi.tvonline.utils.CustomToolbar;
import com.google.android.exoplayer2.ExoPlayer;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.ui2.PlaybackSpeedClickListener;
import app.ui2.StringUtilsKt;

import app.ui.binding.ImageSliderItemBinding;

import kotlin.jvm.internal.Intrinsics;
import widgets.ClickDelegate;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Fixed per listener; picks the case in onClick.
     */
    public final int kind;
    /**
     * The object the action works on. Its required type depends on kind, and it is cast on every
     * click.
     */
    public final Object target;

    public ActivityClickListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 0:
                // Opens MoreActivity with the TV_STATE extra set to TV_SATELLITE;
                // SecondaryClickListener's case 0 opens the same screen with TV_INTERNATIONAL.
                final AllSatelliteActivity allSatelliteActivity = (AllSatelliteActivity) target;
                Intrinsics.checkNotNullParameter(allSatelliteActivity, "this$0");
                final Intent intent = new Intent(allSatelliteActivity, MoreActivity.class);
                intent.putExtra("TV_STATE", "TV_SATELLITE");
                allSatelliteActivity.startActivity(intent);
                // The transition override comes right after startActivity so that it applies to
                // this launch.
                allSatelliteActivity.overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                return;
            case 1:
                final ImageSliderItemBinding imageSliderItemBinding = (ImageSliderItemBinding) target;
                Intrinsics.checkNotNullParameter(imageSliderItemBinding, "$this_apply");
                // Re-dispatches the click to ivImageSlider so that view's own listener handles it.
                imageSliderItemBinding.ivImageSlider.performClick();
                return;
            case 2:
                final CommentActivity commentActivity = (CommentActivity) target;
                Intrinsics.checkNotNullParameter(commentActivity, "this$0");
                final Intent intent2 = new Intent(commentActivity, NewCommentActivity.class);
                // Forwards the TV_ID extra this activity was started with; if it is absent, null
                // is passed on.
                intent2.putExtra("TV_ID", commentActivity.getIntent().getStringExtra("TV_ID"));
                commentActivity.startActivity(intent2);
                commentActivity.overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                return;
            case 3:
                final ProfileActivity profileActivity = (ProfileActivity) target;
                Intrinsics.checkNotNullParameter(profileActivity, "this$0");
                final String appName = profileActivity.getString(R.string.app_name);
                Intrinsics.checkNotNull(appName, "getString(R.string.app_name)");
                // Crop options are a 500 by 500 request with RESIZE_INSIDE, an oval shape and
                // CENTER scale. The app name string is also set on the options. The boolean
                // fields are set as they stand, and validate() runs after all of them.
                final CropImageOptions cropImageOptions = new CropImageOptions();
                cropImageOptions.allowRotation = true;
                cropImageOptions.allowFlipping = true;
                cropImageOptions.autoZoomEnabled = true;
                cropImageOptions.showCropOverlay = true;
                cropImageOptions.allowCounterRotation = true;
                final CropImageView.RequestSizeOptions resize_INSIDE = CropImageView.RequestSizeOptions.RESIZE_INSIDE;
                cropImageOptions.outputRequestWidth = 500;
                cropImageOptions.outputRequestHeight = 500;
                cropImageOptions.outputRequestSizeOptions = resize_INSIDE;
                // A fixed 1:1 aspect ratio matches the square 500 by 500 output request.
                cropImageOptions.aspectRatioX = 1;
                cropImageOptions.aspectRatioY = 1;
                cropImageOptions.fixAspectRatio = true;
                cropImageOptions.cropShape = CropImageView.CropShape.OVAL;
                cropImageOptions.scaleType = CropImageView.ScaleType.CENTER;
                cropImageOptions.activityTitle = appName;
                cropImageOptions.validate();
                final Intent intent3 = new Intent();
                intent3.setClass(profileActivity, CropImageActivity.class);
                final Bundle bundle = new Bundle();
                // The options travel inside a Bundle under CROP_IMAGE_EXTRA_BUNDLE, next to a null
                // source, instead of as direct intent extras.
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropImageOptions);
                intent3.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                profileActivity.cropImageLauncher.launch(intent3);
                return;
            case 4:
                final CustomToolbar customToolbar = (CustomToolbar) target;
                Intrinsics.checkNotNullParameter(customToolbar, "$this_apply");
                customToolbar.openSearch();
                return;
            case 5:
                final VideoActivity videoActivity = (VideoActivity) target;
                Intrinsics.checkNotNullParameter(videoActivity, "this$0");
                final ExoPlayer player = videoActivity.player;
                // Without a player the click does nothing, because the dialog hands the player to
                // PlaybackSpeedClickListener.
                if (player != null) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(videoActivity);
                    builder.setTitle(videoActivity.getString(R.string.video_speed));
                    // Each of these getString calls reads the same speed_media text; each copy
                    // gets its own argument when the items are built below.
                    final String s = videoActivity.getString(R.string.speed_media);
                    Intrinsics.checkNotNull(s, "getString(R.string.speed_media)");
                    final String s2 = videoActivity.getString(R.string.speed_media);
                    Intrinsics.checkNotNull(s2, "getString(R.string.speed_media)");
                    final String s3 = videoActivity.getString(R.string.speed_media);
                    Intrinsics.checkNotNull(s3, "getString(R.string.speed_media)");
                    final String s4 = videoActivity.getString(R.string.normal);
                    Intrinsics.checkNotNull(s4, "getString(R.string.normal)");
                    final String s5 = videoActivity.getString(R.string.speed_media);
                    Intrinsics.checkNotNull(s5, "getString(R.string.speed_media)");
                    final String s6 = videoActivity.getString(R.string.speed_media);
                    Intrinsics.checkNotNull(s6, "getString(R.string.speed_media)");
                    final String s7 = videoActivity.getString(R.string.speed_media);
                    Intrinsics.checkNotNull(s7, "getString(R.string.speed_media)");
                    // Seven items in this order: speed_media formatted with "0/25", "0/5" and
                    // "0/75", then the normal string, then speed_media with "1/25", "1/5" and "2".
                    // PlaybackSpeedClickListener receives the chosen item together with the
                    // player.
                    builder.setItems(new String[]{StringUtilsKt.format2(s, "0/25"), StringUtilsKt.format2(s2, "0/5"), StringUtilsKt.format2(s3, "0/75"), s4, StringUtilsKt.format2(s5, "1/25"), StringUtilsKt.format2(s6, "1/5"), StringUtilsKt.format2(s7, "2")}, new PlaybackSpeedClickListener(player));
                    builder.show();
                    return;
                }
                return;
            case 6:
                final VideoDetailsActivity videoDetailsActivity = (VideoDetailsActivity) target;
                Intrinsics.checkNotNullParameter(videoDetailsActivity, "this$0");
                final Intent intent4 = new Intent(videoDetailsActivity, VideoActivity.class);
                // Carries the stored id, URL, name and icon link to VideoActivity under the TV_
                // keys.
                intent4.putExtra("TV_ID", videoDetailsActivity.tvId);
                intent4.putExtra("TV_URL", videoDetailsActivity.tvUrl);
                intent4.putExtra("TV_NAME", videoDetailsActivity.tvName);
                intent4.putExtra("TV_ICON_LINK", videoDetailsActivity.tvIconLink);
                videoDetailsActivity.startActivity(intent4);
                // Uses the diagonal-right transition, unlike the fade used by the other launches
                // here.
                videoDetailsActivity.overridePendingTransition(R.anim.animate_diagonal_right_enter, R.anim.animate_diagonal_right_exit);
                return;
            case 7:
                final VideoFloatingService videoFloatingService = (VideoFloatingService) target;
                Intrinsics.checkNotNullParameter(videoFloatingService, "this$0");
                // Pauses the service's player; SecondaryClickListener's case 3 seeks on the same
                // player.
                videoFloatingService.getPlayer().pause();
                return;
            default:
                // Any other kind, negative values included, delegates to ClickDelegate with the
                // clicked view.
                ClickDelegate.handleClick((ClickDelegate) target, view);
        }
    }
}
