/*
 * Gives typed access to the four required child views of the activity_more layout. As with the
 * other bindings, the inflate overloads build the tree and call bind. bind finds each child by id,
 * casts it and either builds the binding or throws a NullPointerException naming the first id it
 * could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivivel.altafi.tvonline.R;
import com.mivivel.altafi.tvonline.utils.CustomToolbar;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityMoreBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final ShimmerRecyclerView rvShimmer;

  public final RecyclerView rvTv;

  public final SwipeRefreshLayout srMore;

  public final CustomToolbar toolbar;

  private ActivityMoreBinding(LinearLayoutCompat rootView, ShimmerRecyclerView rvShimmer,
      RecyclerView rvTv, SwipeRefreshLayout srMore, CustomToolbar toolbar) {
    this.rootView = rootView;
    this.rvShimmer = rvShimmer;
    this.rvTv = rvTv;
    this.srMore = srMore;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ActivityMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMoreBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind casts to
    // LinearLayoutCompat.
    View root = inflater.inflate(R.layout.activity_more, parent, false);
    if (attachToParent) {
      // parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMoreBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in the order rvShimmer, rvTv, srMore, toolbar. If both rvTv and toolbar are
    // absent, only rvTv is reported.
    missingId: {
      id = R.id.rvShimmer;
      ShimmerRecyclerView rvShimmer = (ShimmerRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvShimmer == null) {
        break missingId;
      }

      id = R.id.rvTv;
      RecyclerView rvTv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTv == null) {
        break missingId;
      }

      id = R.id.srMore;
      SwipeRefreshLayout srMore = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (srMore == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The found view must really be a CustomToolbar, or this cast throws a ClassCastException.
      CustomToolbar toolbar = (CustomToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null views.
      return new ActivityMoreBinding((LinearLayoutCompat) rootView, rvShimmer, rvTv, srMore,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
