/*
 * Finds the views of the activity_comment layout: a floating add button, a comment list, a
 * swipe-refresh container and the toolbar. inflate hands the inflated root to bind. bind looks up
 * the four children in order and constructs the binding only when all are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivivel.altafi.tvonline.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mivivel.altafi.tvonline.utils.CustomToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of activity_comment: one channel's comments, with fabAdd to write a new one.
 */
public final class ActivityCommentBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final FloatingActionButton fabAdd;

  public final RecyclerView rvComment;

  public final SwipeRefreshLayout srComment;

  public final CustomToolbar toolbar;

  private ActivityCommentBinding(LinearLayoutCompat rootView, FloatingActionButton fabAdd,
      RecyclerView rvComment, SwipeRefreshLayout srComment, CustomToolbar toolbar) {
    this.rootView = rootView;
    this.fabAdd = fabAdd;
    this.rvComment = rvComment;
    this.srComment = srComment;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ActivityCommentBinding inflate(LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent, so the root's layout_ attributes are
    // dropped.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, so bind gets the layout's own root; parent must not be null when
   * attachToParent is true.
   */
  public static ActivityCommentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Had the inflater attached the view itself, it would return the parent, and the lookups in
    // bind would run against the wrong view.
    View root = inflater.inflate(R.layout.activity_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view that is missing, and ClassCastException
   * when a view or the root is not of the class declared here.
   */
  public static ActivityCommentBinding bind(View rootView) {
    // Holds the id under lookup; after an early break it names the one that failed.
    int id;
    missingId: {
      // fabAdd is checked first, so if several views are missing, the error names fabAdd.
      id = R.id.fabAdd;
      FloatingActionButton fabAdd = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.rvComment;
      RecyclerView rvComment = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.srComment;
      SwipeRefreshLayout srComment = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (srComment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = (CustomToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayoutCompat cast of the root happens only here, after all four children were
      // found.
      return new ActivityCommentBinding((LinearLayoutCompat) rootView, fabAdd, rvComment, srComment,
          toolbar);
    }
    // The message carries the full resource name, such as package:id/srComment when srComment is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
