/*
 * Inflates or wraps one slider page layout and exposes its ten child views, among them image
 * views, buttons, text views, a progress bar, a player view and an animation view. The inflate
 * overloads funnel into bind, which finds every child by id in a fixed order. bind then passes the
 * children to the private constructor, so a returned binding never carries a null field. A missing
 * child makes bind throw instead of returning a partly filled object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.mivivel.altafi.tvonline.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ImageSliderItemBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which narrows the return type to RelativeLayout
   * for callers.
   */
  private final RelativeLayout rootView;

  public final ShapeableImageView ivBackground;

  public final FloatingActionButton ivFullScreen;

  public final FloatingActionButton ivImagePlayer;

  public final AppCompatImageView ivImageSlider;

  public final LinearLayoutCompat llClick;

  public final ProgressBar progressBar;

  public final MaterialTextView tvHelper;

  public final MaterialTextView tvTitle;

  public final StyledPlayerView videoPlayer;

  public final LottieAnimationView visualizer;

  /**
   * Reached only from bind, after every argument has been checked non-null, so each public field
   * can be used without a null check.
   */
  private ImageSliderItemBinding(RelativeLayout rootView, ShapeableImageView ivBackground,
      FloatingActionButton ivFullScreen, FloatingActionButton ivImagePlayer,
      AppCompatImageView ivImageSlider, LinearLayoutCompat llClick, ProgressBar progressBar,
      MaterialTextView tvHelper, MaterialTextView tvTitle, StyledPlayerView videoPlayer,
      LottieAnimationView visualizer) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivFullScreen = ivFullScreen;
    this.ivImagePlayer = ivImagePlayer;
    this.ivImageSlider = ivImageSlider;
    this.llClick = llClick;
    this.progressBar = progressBar;
    this.tvHelper = tvHelper;
    this.tvTitle = tvTitle;
    this.videoPlayer = videoPlayer;
    this.visualizer = visualizer;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and is not
   * attached; the caller must add getRoot to a container itself.
   */
  public static ImageSliderItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the root is added by hand only when attachToParent is true,
   * so a null parent with true throws at addView.
   */
  public static ImageSliderItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_item_image_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageSliderItemBinding bind(View rootView) {
    int id;
    // The id variable always holds the id of the lookup in progress, which lets the single throw
    // below report exactly which view was absent. For example, if ivBackground through llClick are
    // found but progressBar is not, id equals R.id.progressBar at the break and the last four
    // views are never searched.
    missingId: {
      id = R.id.ivBackground;
      ShapeableImageView ivBackground = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.ivBackground);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivFullScreen;
      FloatingActionButton ivFullScreen = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.ivFullScreen);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.ivImagePlayer;
      FloatingActionButton ivImagePlayer = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.ivImagePlayer);
      if (ivImagePlayer == null) {
        break missingId;
      }

      id = R.id.ivImageSlider;
      AppCompatImageView ivImageSlider = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivImageSlider);
      if (ivImageSlider == null) {
        break missingId;
      }

      id = R.id.llClick;
      LinearLayoutCompat llClick = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.llClick);
      if (llClick == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvHelper;
      MaterialTextView tvHelper = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.tvHelper);
      if (tvHelper == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      StyledPlayerView videoPlayer = (StyledPlayerView) ViewBindings.findChildViewById(rootView, R.id.videoPlayer);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.visualizer;
      LottieAnimationView visualizer = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.visualizer);
      if (visualizer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ImageSliderItemBinding((RelativeLayout) rootView, ivBackground, ivFullScreen,
          ivImagePlayer, ivImageSlider, llClick, progressBar, tvHelper, tvTitle, videoPlayer,
          visualizer);
    }
    // getResourceName turns the numeric id into its full resource name, so the error message shows
    // a readable id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
