/*
 * Gives typed access to the views of the item_comment layout. The two inflate methods build the
 * view tree and pass its root to bind. bind looks up each required child by id, casts it and hands
 * all of them to the private constructor. The card at the root is stored twice, as the private
 * rootView that getRoot returns and as the public cvRoot, so both refer to the same object. An
 * instance exists only once every child has been found, so callers never see a binding with some
 * fields unset.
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

public final class CommentItemBinding implements ViewBinding {
  private final MaterialCardView rootView;

  /**
   * Same object as rootView: bind casts the root once and passes it for both constructor
   * arguments.
   */
  public final MaterialCardView cvRoot;

  public final ShapeableImageView ivAvatar;

  public final MaterialTextView materialTextView1;

  public final MaterialTextView materialTextView2;

  public final ScaleRatingBar ratingComment;

  public final MaterialTextView tvComment;

  public final MaterialTextView tvDate;

  public final MaterialTextView tvName;

  private CommentItemBinding(MaterialCardView rootView, MaterialCardView cvRoot,
      ShapeableImageView ivAvatar, MaterialTextView materialTextView1,
      MaterialTextView materialTextView2, ScaleRatingBar ratingComment, MaterialTextView tvComment,
      MaterialTextView tvDate, MaterialTextView tvName) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.ivAvatar = ivAvatar;
    this.materialTextView1 = materialTextView1;
    this.materialTextView2 = materialTextView2;
    this.ratingComment = ratingComment;
    this.tvComment = tvComment;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the XML layout_ attributes of the root are not resolved against any
   * container, and nothing is attached.
   */
  public static CommentItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommentItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach and the root is added by hand, while parent still
    // supplies layout params; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommentItemBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Casting the root first means a root of any other type fails with ClassCastException before
      // any child lookup runs.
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

      id = R.id.tvComment;
      MaterialTextView tvComment = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvDate;
      MaterialTextView tvDate = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new CommentItemBinding((MaterialCardView) rootView, cvRoot, ivAvatar,
          materialTextView1, materialTextView2, ratingComment, tvComment, tvDate, tvName);
    }
    // Example: if ivAvatar is found but materialTextView1 is not, id still holds
    // R.id.materialTextView1, so the message ends with its full resource name, like
    // <package>:id/materialTextView1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
