/*
 * Gives typed access to the two views of the activity_splash layout and its ConstraintLayout root.
 * inflate builds the layout, optionally attaches it to a parent, and passes the root to bind, the
 * only caller of the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.mivivel.altafi.tvonline.R;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SplashBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LottieAnimationView lottie;

  public final MaterialTextView tvAppVersion;

  private SplashBinding(ConstraintLayout rootView, LottieAnimationView lottie,
      MaterialTextView tvAppVersion) {
    this.rootView = rootView;
    this.lottie = lottie;
    this.tvAppVersion = tvAppVersion;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming lottie or tvAppVersion, whichever is missing first.
   * rootView must be a ConstraintLayout, or the cast throws.
   */
  public static SplashBinding bind(View rootView) {
    // id is updated before each lookup, so after a failed check it holds the ID of the view that
    // was not found; with lottie present and tvAppVersion absent, the message ends in
    // id/tvAppVersion.
    int id;
    id = R.id.lottie;
    final LottieAnimationView lottie;
    lottie = (LottieAnimationView)ViewBindings.findChildViewById(rootView, R.id.lottie);
    if (lottie != null) {
      id = R.id.tvAppVersion;
      final MaterialTextView tvAppVersion;
      tvAppVersion = (MaterialTextView)ViewBindings.findChildViewById(rootView, R.id.tvAppVersion);
      if (tvAppVersion != null) {
        return new SplashBinding((ConstraintLayout) rootView, lottie, tvAppVersion);
      }
    }
    String missingId;
    missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SplashBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false, so root is the layout root; a null parent also leaves its
    // layout_ attributes without LayoutParams.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
