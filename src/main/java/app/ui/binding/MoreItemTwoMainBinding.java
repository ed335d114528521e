/*
 * Gives typed access to the item_more_2_main layout. It matches MoreItemTwoBinding field for field
 * and differs only in the layout it inflates. bind casts the root card, looks up ivMore and builds
 * the instance, or throws naming the id when ivMore is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import com.mivivel.altafi.tvonline.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBindings;

public final class MoreItemTwoMainBinding implements ViewBinding {
  private final MaterialCardView rootView;

  /**
   * Same object as rootView; both come from one cast in bind.
   */
  public final MaterialCardView cvRoot;

  public final ShapeableImageView ivMore;

  private MoreItemTwoMainBinding(MaterialCardView rootView, MaterialCardView cvRoot,
      ShapeableImageView ivMore) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.ivMore = ivMore;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static MoreItemTwoMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MoreItemTwoMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches by itself; with attachToParent true the root is added by hand,
    // so parent must be non-null.
    View root = inflater.inflate(R.layout.item_more_2_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MoreItemTwoMainBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // A root that is not a MaterialCardView fails here with ClassCastException before ivMore is
      // looked up.
      final MaterialCardView cvRoot = (MaterialCardView) rootView;

      id = R.id.ivMore;
      ShapeableImageView ivMore = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      return new MoreItemTwoMainBinding((MaterialCardView) rootView, cvRoot, ivMore);
    }
    // id can only be R.id.ivMore here, because that is the only lookup that can break out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
