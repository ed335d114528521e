/*
 * Gives typed access to the views of the item_more_1 layout. The inflate methods build the tree
 * and pass it to bind. bind casts the root, finds the three required children by id and builds the
 * instance only when all are present; otherwise it throws and names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.mivivel.altafi.tvonline.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import androidx.viewbinding.ViewBindings;

public final class MoreItemOneBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, kept as a public field so callers can reach the root without calling
   * getRoot.
   */
  public final ConstraintLayout cvRoot;

  public final ShapeableImageView ivTv;

  public final LinearLayoutCompat llMore;

  public final MaterialTextView tvTitle;

  private MoreItemOneBinding(ConstraintLayout rootView, ConstraintLayout cvRoot,
      ShapeableImageView ivTv, LinearLayoutCompat llMore, MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.ivTv = ivTv;
    this.llMore = llMore;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MoreItemOneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MoreItemOneBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is never left to the inflater; the root is added by hand when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_more_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MoreItemOneBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The root cast comes first, so a root that is not a ConstraintLayout throws
      // ClassCastException before any lookup.
      final ConstraintLayout cvRoot = (ConstraintLayout) rootView;

      id = R.id.ivTv;
      ShapeableImageView ivTv = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTv == null) {
        break missingId;
      }

      id = R.id.llMore;
      LinearLayoutCompat llMore = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MoreItemOneBinding((ConstraintLayout) rootView, cvRoot, ivTv, llMore, tvTitle);
    }
    // Example: if ivTv is found but llMore is not, id holds R.id.llMore and the message ends with
    // <package>:id/llMore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
