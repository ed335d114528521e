/*
 * Binds the activity_new_comment layout, exposing its seven required child views as final typed
 * fields. The inflate overloads build the view tree and pass its root to bind. bind resolves every
 * child by id and returns a fully populated binding. If any id is absent, bind instead throws a
 * NullPointerException carrying that id's full resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.mivivel.altafi.tvonline.R;
import com.mivivel.altafi.tvonline.utils.CustomToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.willy.ratingbar.ScaleRatingBar;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Only bind constructs this class, so every public field of a returned instance refers to a real
 * view in the bound tree.
 */
public final class ActivityNewCommentBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final MaterialButton btnSend;

  public final TextInputLayout etComment;

  public final ShapeableImageView ivAvatar;

  public final LinearLayoutCompat llUser;

  public final ScaleRatingBar ratingComment;

  public final CustomToolbar toolbar;

  public final MaterialTextView tvName;

  private ActivityNewCommentBinding(LinearLayoutCompat rootView, MaterialButton btnSend,
      TextInputLayout etComment, ShapeableImageView ivAvatar, LinearLayoutCompat llUser,
      ScaleRatingBar ratingComment, CustomToolbar toolbar, MaterialTextView tvName) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etComment = etComment;
    this.ivAvatar = ivAvatar;
    this.llUser = llUser;
    this.ratingComment = ratingComment;
    this.toolbar = toolbar;
    this.tvName = tvName;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ActivityNewCommentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached, with parent used only for layout parameters. It is
   * then added to parent when attachToParent is true, which requires a non-null parent.
   */
  public static ActivityNewCommentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNewCommentBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // The order btnSend, etComment, ivAvatar, llUser, ratingComment, toolbar, tvName decides which
    // id is reported. With ivAvatar and tvName both missing, ivAvatar is named because the block
    // exits at the first null.
    missingId: {
      id = R.id.btnSend;
      MaterialButton btnSend = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etComment;
      // etComment is the TextInputLayout wrapper, so the text itself must be read through that
      // layout, not from this field as an edit field.
      TextInputLayout etComment = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llUser;
      LinearLayoutCompat llUser = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.ratingComment;
      // A view with this id but another class throws a ClassCastException here rather than the
      // missing-view exception.
      ScaleRatingBar ratingComment = (ScaleRatingBar) ViewBindings.findChildViewById(rootView, id);
      if (ratingComment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = (CustomToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView is cast to LinearLayoutCompat. This fails with a ClassCastException if the tree's
      // top view is of another type.
      return new ActivityNewCommentBinding((LinearLayoutCompat) rootView, btnSend, etComment,
          ivAvatar, llUser, ratingComment, toolbar, tvName);
    }
    // id still holds the id whose lookup returned null when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
