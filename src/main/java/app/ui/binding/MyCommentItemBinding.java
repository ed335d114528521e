/*
 * Gives typed access to the views of the item_my_comment layout. The inflate methods build the
 * tree and pass it to bind. bind casts the root card, finds seven children by id and builds the
 * instance only when every one is present. It has the same shape as CommentItemBinding, except
 * that tvCategory takes the place of tvDate. If a child is missing, bind throws with the resource
 * name of the first missing id, so a returned binding never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import com.mivivel.altafi.tvonline.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.willy.ratingbar.ScaleRatingBar;
import androidx.viewbinding.ViewBindings;

public final class MyCommentItemBinding implements ViewBinding {
  private final MaterialCardView rootView;

  /**
   * Same object as rootView; bind passes the single cast root for both arguments.
   */
  public final MaterialCardView cvRoot;

  public final ShapeableImageView ivAvatar;

  public final MaterialTextView materialTextView1;

  public final MaterialTextView materialTextView2;

  public final ScaleRatingBar ratingComment;

  public final MaterialTextView tvCategory;

  public final MaterialTextView tvComment;

  public final MaterialTextView tvName;

  /**
   * The three MaterialTextView parameters tvCategory, tvComment and tvName share a type, so their
   * order must match bind's call or the fields would silently bind the wrong views.
   */
  private MyCommentItemBinding(MaterialCardView rootView, MaterialCardView cvRoot,
      ShapeableImageView ivAvatar, MaterialTextView materialTextView1,
      MaterialTextView materialTextView2, ScaleRatingBar ratingComment,
      MaterialTextView tvCategory, MaterialTextView tvComment, MaterialTextView tvName) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.ivAvatar = ivAvatar;
    this.materialTextView1 = materialTextView1;
    this.materialTextView2 = materialTextView2;
    this.ratingComment = ratingComment;
    this.tvCategory = tvCategory;
    this.tvComment = tvComment;
    this.tvName = tvName;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's layout_ attributes are not
   * resolved against a container.
   */
  public static MyCommentItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MyCommentItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is always done by hand below rather than by the inflater, and with attachToParent
    // true a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_my_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MyCommentItemBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Casting the root first means a root of the wrong type fails with ClassCastException before
      // any child lookup.
      final MaterialCardView cvRoot = (MaterialCardView) rootView;

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.materialTextView1;
      MaterialTextView materialTextView1 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (materialTextView1 == null) {
        break missingId;
      }

      id = R.id.materialTextView2;
      MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (materialTextView2 == null) {
        break missingId;
      }

      id = R.id.ratingComment;
      ScaleRatingBar ratingComment = (ScaleRatingBar) ViewBindings.findChildViewById(rootView, id);
      if (ratingComment == null) {
        break missingId;
      }

      // tvCategory is looked up in the slot where CommentItemBinding looks up tvDate; the layout
      // has to define this id or bind throws.
      id = R.id.tvCategory;
      MaterialTextView tvCategory = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvComment;
      MaterialTextView tvComment = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new MyCommentItemBinding((MaterialCardView) rootView, cvRoot, ivAvatar,
          materialTextView1, materialTextView2, ratingComment, tvCategory, tvComment, tvName);
    }
    // Example: if every view up to ratingComment is found but tvCategory is not, id holds
    // R.id.tvCategory and the message ends with <package>:id/tvCategory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
