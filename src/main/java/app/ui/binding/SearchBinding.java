/*
 * Gives typed access to the three views of the activity_search layout. inflate builds the layout
 * and optionally adds its root to a parent. bind then looks up lottie, rvTv and toolbar in that
 * order and either returns a binding rooted at a LinearLayoutCompat or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.mivivel.altafi.tvonline.R;
import com.mivivel.altafi.tvonline.utils.CustomToolbar;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SearchBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final LottieAnimationView lottie;

  public final RecyclerView rvTv;

  public final CustomToolbar toolbar;

  private SearchBinding(LinearLayoutCompat rootView, LottieAnimationView lottie, RecyclerView rvTv,
      CustomToolbar toolbar) {
    this.rootView = rootView;
    this.lottie = lottie;
    this.rvTv = rvTv;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * id keeps the ID of the lookup in progress, so if lottie and rvTv are found but toolbar is not,
   * the exception message ends in id/toolbar. A root that is not a LinearLayoutCompat fails its
   * cast only after all three views are found.
   */
  public static SearchBinding bind(View rootView) {
    int id;
    id = R.id.lottie;
    final LottieAnimationView lottie;
    lottie = (LottieAnimationView)ViewBindings.findChildViewById(rootView, R.id.lottie);
    if (lottie != null) {
      id = R.id.rvTv;
      final RecyclerView rvTv;
      rvTv = (RecyclerView)ViewBindings.findChildViewById(rootView, R.id.rvTv);
      if (rvTv != null) {
        id = R.id.toolbar;
        final CustomToolbar toolbar;
        toolbar = (CustomToolbar)ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar != null) {
          return new SearchBinding((LinearLayoutCompat) rootView, lottie, rvTv, toolbar);
        }
      }
    }
    String missingId;
    missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so root is the layout root, not parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
