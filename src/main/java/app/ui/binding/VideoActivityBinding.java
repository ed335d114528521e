/*
 * Inflates or wraps the video screen layout and exposes twelve child views as final fields. These
 * cover two BoxedVertical controls with their icons, labels and containers, a swipe container, a
 * progress bar, a CustomToolbar and a player view. inflate always hands the new root to bind,
 * which resolves each child by id in the order of the constructor parameters. A returned binding
 * therefore has every field set, and bind throws as soon as any lookup fails.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.mivivel.altafi.tvonline.R;
import com.mivivel.altafi.tvonline.utils.BoxedVertical;
import com.mivivel.altafi.tvonline.utils.CustomToolbar;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class VideoActivityBinding implements ViewBinding {
  /**
   * Private so that callers reach the root only through getRoot, typed as LinearLayoutCompat.
   */
  private final LinearLayoutCompat rootView;

  public final BoxedVertical csBrightness;

  public final BoxedVertical csVolume;

  public final AppCompatImageView ivBrightness;

  public final AppCompatImageView ivVolume;

  public final LinearLayoutCompat llBrightness;

  public final LinearLayoutCompat llSwipe;

  public final LinearLayoutCompat llVolume;

  public final ProgressBar progressBar;

  public final CustomToolbar toolbar;

  public final MaterialTextView tvBrightness;

  public final MaterialTextView tvVolume;

  public final StyledPlayerView videoPlayer;

  /**
   * Only bind calls this, and only after all twelve lookups succeed, so no field is ever assigned
   * null.
   */
  private VideoActivityBinding(LinearLayoutCompat rootView, BoxedVertical csBrightness,
      BoxedVertical csVolume, AppCompatImageView ivBrightness, AppCompatImageView ivVolume,
      LinearLayoutCompat llBrightness, LinearLayoutCompat llSwipe, LinearLayoutCompat llVolume,
      ProgressBar progressBar, CustomToolbar toolbar, MaterialTextView tvBrightness,
      MaterialTextView tvVolume, StyledPlayerView videoPlayer) {
    this.rootView = rootView;
    this.csBrightness = csBrightness;
    this.csVolume = csVolume;
    this.ivBrightness = ivBrightness;
    this.ivVolume = ivVolume;
    this.llBrightness = llBrightness;
    this.llSwipe = llSwipe;
    this.llVolume = llVolume;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvBrightness = tvBrightness;
    this.tvVolume = tvVolume;
    this.videoPlayer = videoPlayer;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the caller places getRoot, for example by passing it to
   * setContentView.
   */
  public static VideoActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself; when attachToParent is true the root is added
   * with addView, which needs a non-null parent.
   */
  public static VideoActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoActivityBinding bind(View rootView) {
    int id;
    // Several views may be absent at once, but the first failed check breaks out, so only that one
    // is reported. For example, if csBrightness and csVolume are both absent, the break happens at
    // csBrightness and csVolume is never searched.
    missingId: {
      id = R.id.csBrightness;
      BoxedVertical csBrightness = (BoxedVertical) ViewBindings.findChildViewById(rootView, R.id.csBrightness);
      if (csBrightness == null) {
        break missingId;
      }

      id = R.id.csVolume;
      BoxedVertical csVolume = (BoxedVertical) ViewBindings.findChildViewById(rootView, R.id.csVolume);
      if (csVolume == null) {
        break missingId;
      }

      id = R.id.ivBrightness;
      AppCompatImageView ivBrightness = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivBrightness);
      if (ivBrightness == null) {
        break missingId;
      }

      id = R.id.ivVolume;
      AppCompatImageView ivVolume = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivVolume);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.llBrightness;
      LinearLayoutCompat llBrightness = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.llBrightness);
      if (llBrightness == null) {
        break missingId;
      }

      id = R.id.llSwipe;
      LinearLayoutCompat llSwipe = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.llSwipe);
      if (llSwipe == null) {
        break missingId;
      }

      id = R.id.llVolume;
      LinearLayoutCompat llVolume = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.llVolume);
      if (llVolume == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The cast requires the view with this id to be a CustomToolbar; a plain toolbar under the
      // same id would throw ClassCastException rather than break to the error below.
      CustomToolbar toolbar = (CustomToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBrightness;
      MaterialTextView tvBrightness = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.tvBrightness);
      if (tvBrightness == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      MaterialTextView tvVolume = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.tvVolume);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      StyledPlayerView videoPlayer = (StyledPlayerView) ViewBindings.findChildViewById(rootView, R.id.videoPlayer);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root is cast without a check, so it must be a LinearLayoutCompat even when every child
      // was found.
      return new VideoActivityBinding((LinearLayoutCompat) rootView, csBrightness, csVolume,
          ivBrightness, ivVolume, llBrightness, llSwipe, llVolume, progressBar, toolbar,
          tvBrightness, tvVolume, videoPlayer);
    }
    // Only reached through a break, with id left at the failed lookup, and it turns that id into
    // its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
