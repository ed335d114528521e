/*
 * Finds the views of the floating_player layout, six image buttons and one StyledPlayerView, and
 * keeps them as typed fields under an XConstraintLayout root. inflate builds the layout and passes
 * its root to bind. bind looks the children up in declaration order, stops at the first id it
 * cannot find and throws. Otherwise it constructs the binding, so every field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.mivivel.altafi.tvonline.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.mivivel.altafi.tvonline.ui.video.floatingWindow.view.XConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of floating_player, the mini player that VideoFloatingService shows over other apps. The
 * root is an XConstraintLayout, so the service can follow every touch on it to drag the window.
 */
public final class FloatingPlayerBinding implements ViewBinding {
  /**
   * Returned by getRoot as an XConstraintLayout, so callers reach its own methods without a cast.
   */
  private final XConstraintLayout rootView;

  public final AppCompatImageView btnClose;

  public final AppCompatImageView btnForward;

  public final AppCompatImageView btnFullScreen;

  public final AppCompatImageView btnMute;

  /**
   * btnPause and btnPlay are both required views; this binding does not decide which one is
   * visible.
   */
  public final AppCompatImageView btnPause;

  public final AppCompatImageView btnPlay;

  public final StyledPlayerView playerView;

  private FloatingPlayerBinding(XConstraintLayout rootView, AppCompatImageView btnClose,
      AppCompatImageView btnForward, AppCompatImageView btnFullScreen, AppCompatImageView btnMute,
      AppCompatImageView btnPause, AppCompatImageView btnPlay, StyledPlayerView playerView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnForward = btnForward;
    this.btnFullScreen = btnFullScreen;
    this.btnMute = btnMute;
    this.btnPause = btnPause;
    this.btnPlay = btnPlay;
    this.playerView = playerView;
  }

  @Override
  public XConstraintLayout getRoot() {
    return rootView;
  }

  public static FloatingPlayerBinding inflate(LayoutInflater inflater) {
    // With no parent and no attach, the inflater ignores the layout_ attributes on the root.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, so bind gets the layout's own root; parent must not be null when
   * attachToParent is true.
   */
  public static FloatingPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A given parent only shapes the root's LayoutParams. Attaching is done below, so the root,
    // not the parent, reaches bind.
    View root = inflater.inflate(R.layout.floating_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view that is missing, and ClassCastException
   * when a view or the root is not of the class declared here.
   */
  public static FloatingPlayerBinding bind(View rootView) {
    // Updated before every lookup so that, after a break, it names the view that was missing.
    int id;
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnForward;
      AppCompatImageView btnForward = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.btnFullScreen;
      AppCompatImageView btnFullScreen = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnFullScreen == null) {
        break missingId;
      }

      id = R.id.btnMute;
      AppCompatImageView btnMute = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnMute == null) {
        break missingId;
      }

      id = R.id.btnPause;
      AppCompatImageView btnPause = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      AppCompatImageView btnPlay = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      // playerView is checked last, so it is named only when all six buttons were found.
      id = R.id.playerView;
      StyledPlayerView playerView = (StyledPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // Only here is the root cast to XConstraintLayout, so a root of another class fails after
      // all children were found.
      return new FloatingPlayerBinding((XConstraintLayout) rootView, btnClose, btnForward,
          btnFullScreen, btnMute, btnPause, btnPlay, playerView);
    }
    // Turns the failing id into its full name, for example package:id/btnMute when btnMute is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
