/*
 * Inflates or wraps the video details layout and exposes its nine child views as final fields.
 * These are an ArcView, three ShapeableImageView instances, two FloatingActionButton instances, a
 * NestedScrollView and two text views. Both inflate overloads pass the new root to bind, which
 * finds each child by id, stops at the first one missing and throws naming it. Otherwise bind
 * builds the binding through the private constructor, so every field of a returned instance is
 * non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.mivivel.altafi.tvonline.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import io.github.florent37.shapeofview.shapes.ArcView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class VideoDetailsBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final ArcView arcLayout;

  public final ShapeableImageView fabPlay;

  public final ShapeableImageView ivAvatar;

  public final ShapeableImageView ivAvatarBack;

  public final FloatingActionButton ivBack;

  public final FloatingActionButton ivMore;

  public final NestedScrollView nestedScrollView;

  public final MaterialTextView tvDescription;

  public final MaterialTextView tvTitle;

  /**
   * Private and called only from bind once every lookup has returned a view, which is what keeps
   * the public fields non-null.
   */
  private VideoDetailsBinding(LinearLayoutCompat rootView, ArcView arcLayout,
      ShapeableImageView fabPlay, ShapeableImageView ivAvatar, ShapeableImageView ivAvatarBack,
      FloatingActionButton ivBack, FloatingActionButton ivMore, NestedScrollView nestedScrollView,
      MaterialTextView tvDescription, MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.arcLayout = arcLayout;
    this.fabPlay = fabPlay;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBack = ivAvatarBack;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.nestedScrollView = nestedScrollView;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to place getRoot in a window
   * or container.
   */
  public static VideoDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added by addView after inflation, so parent must not
   * be null then; otherwise parent only shapes the root's layout params.
   */
  public static VideoDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoDetailsBinding bind(View rootView) {
    int id;
    // The id is updated before each lookup so that a break leaves it at the first view not found.
    // For example, if arcLayout and fabPlay are found but ivAvatar is not, the thrown message
    // names ivAvatar and the remaining six are not searched.
    missingId: {
      id = R.id.arcLayout;
      ArcView arcLayout = (ArcView) ViewBindings.findChildViewById(rootView, R.id.arcLayout);
      if (arcLayout == null) {
        break missingId;
      }

      id = R.id.fabPlay;
      // The cast follows the declared field type, so the view with this id must be a
      // ShapeableImageView or a ClassCastException is thrown instead of the missing-view error.
      ShapeableImageView fabPlay = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.fabPlay);
      if (fabPlay == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.ivAvatar);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarBack;
      ShapeableImageView ivAvatarBack = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.ivAvatarBack);
      if (ivAvatarBack == null) {
        break missingId;
      }

      id = R.id.ivBack;
      FloatingActionButton ivBack = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.ivBack);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMore;
      FloatingActionButton ivMore = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.ivMore);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.nestedScrollView);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      MaterialTextView tvDescription = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.tvDescription);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, since it is cast without a check.
      return new VideoDetailsBinding((LinearLayoutCompat) rootView, arcLayout, fabPlay, ivAvatar,
          ivAvatarBack, ivBack, ivMore, nestedScrollView, tvDescription, tvTitle);
    }
    // getResourceName makes the message show the resource name of the failed id rather than its
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
