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

import util.ViewFinder;
import base.RootBinding;

/**
 * Binding for activity_new_comment. Instances exist only once all seven views have been found, so
 * no field is null.
 */
public final class ActivityNewCommentBinding implements RootBinding {
  private final LinearLayoutCompat rootView;

  public final MaterialButton btnSend;

  /**
   * Typed as the TextInputLayout container, so this field holds the layout wrapping the input
   * rather than an EditText.
   */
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

  public static ActivityNewCommentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation, so bind always receives the layout's own root. A null
    // parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.activity_new_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNewCommentBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.Id.btnSend;
      MaterialButton btnSend = (MaterialButton) ViewFinder.findChildView(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.Id.etComment;
      TextInputLayout etComment = (TextInputLayout) ViewFinder.findChildView(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      // ivAvatar and tvName share their ids with activity_main. Lookups are scoped to rootView, so
      // each binding gets the views of its own layout.
      id = R.Id.ivAvatar;
      ShapeableImageView ivAvatar = (ShapeableImageView) ViewFinder.findChildView(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.Id.llUser;
      LinearLayoutCompat llUser = (LinearLayoutCompat) ViewFinder.findChildView(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.Id.ratingComment;
      ScaleRatingBar ratingComment = (ScaleRatingBar) ViewFinder.findChildView(rootView, id);
      if (ratingComment == null) {
        break missingId;
      }

      id = R.Id.toolbar;
      CustomToolbar toolbar = (CustomToolbar) ViewFinder.findChildView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.Id.tvName;
      MaterialTextView tvName = (MaterialTextView) ViewFinder.findChildView(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast comes last. A root that is not a LinearLayoutCompat throws
      // ClassCastException after all lookups have succeeded.
      return new ActivityNewCommentBinding((LinearLayoutCompat) rootView, btnSend, etComment,
          ivAvatar, llUser, ratingComment, toolbar, tvName);
    }
    // getResourceName gives the full resource name for the message. It throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
