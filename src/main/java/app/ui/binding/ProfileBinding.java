/*
 * Gives typed access to the views of the activity_profile layout, so callers need no findViewById
 * call at each use. The inflate overloads inflate that layout, optionally add its root to a
 * parent, and hand the root to bind. bind looks up sixteen child views one by one and either
 * builds the binding or throws. The constructor is private, so bind is the only source of
 * instances, and all view fields are final, so a binding is fixed once created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.mivivel.altafi.tvonline.R;
import com.github.florent37.diagonallayout.DiagonalLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ProfileBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot; it is the very view passed to
   * bind, cast to LinearLayoutCompat.
   */
  private final LinearLayoutCompat rootView;

  /**
   * Each public view field is non-null in any instance, because bind throws before calling the
   * constructor whenever a lookup returns null.
   */
  public final MaterialButton btnUpdate;

  public final DiagonalLayout diagonalLayout;

  public final TextInputLayout etName;

  public final ShapeableImageView ivAvatar;

  public final ShapeableImageView ivAvatarBack;

  public final FloatingActionButton ivBack;

  public final ShapeableImageView ivChangeAvatar;

  public final LinearLayoutCompat llChangeAvatar;

  public final LinearLayoutCompat llUserProfile;

  public final MaterialTextView materialTextView2;

  public final MaterialTextView materialTextView3;

  public final MaterialTextView materialTextView4;

  public final ProgressBar progressbar;

  public final MaterialTextView tvDate;

  public final MaterialTextView tvName;

  public final MaterialTextView tvPhone;

  /**
   * Stores its arguments without checking them; it relies on bind, its only caller, having already
   * rejected every null.
   */
  private ProfileBinding(LinearLayoutCompat rootView, MaterialButton btnUpdate,
      DiagonalLayout diagonalLayout, TextInputLayout etName, ShapeableImageView ivAvatar,
      ShapeableImageView ivAvatarBack, FloatingActionButton ivBack, ShapeableImageView ivChangeAvatar,
      LinearLayoutCompat llChangeAvatar, LinearLayoutCompat llUserProfile,
      MaterialTextView materialTextView2, MaterialTextView materialTextView3,
      MaterialTextView materialTextView4, ProgressBar progressbar, MaterialTextView tvDate,
      MaterialTextView tvName, MaterialTextView tvPhone) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.diagonalLayout = diagonalLayout;
    this.etName = etName;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBack = ivAvatarBack;
    this.ivBack = ivBack;
    this.ivChangeAvatar = ivChangeAvatar;
    this.llChangeAvatar = llChangeAvatar;
    this.llUserProfile = llUserProfile;
    this.materialTextView2 = materialTextView2;
    this.materialTextView3 = materialTextView3;
    this.materialTextView4 = materialTextView4;
    this.progressbar = progressbar;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot, so callers can use LinearLayoutCompat
   * methods on the root without a cast.
   */
  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first required view that is absent under rootView; it
   * never returns null. rootView must be the root of an activity_profile inflation, since it is
   * cast to LinearLayoutCompat.
   */
  public static ProfileBinding bind(View rootView) {
    // id is set before each lookup and never cleared, so when a null check fails and control falls
    // out of the nesting, it still holds the ID of the missing view.
    int id;
    id = R.id.btnUpdate;
    final MaterialButton btnUpdate;
    // ViewBindings.findChildViewById searches the children of rootView and their descendants, not
    // rootView itself. It returns null when rootView is not a ViewGroup, so in that case this
    // first lookup fails and the error names btnUpdate.
    btnUpdate = (MaterialButton)ViewBindings.findChildViewById(rootView, R.id.btnUpdate);
    if (btnUpdate != null) {
      id = R.id.diagonalLayout;
      final DiagonalLayout diagonalLayout;
      diagonalLayout = (DiagonalLayout)ViewBindings.findChildViewById(rootView, R.id.diagonalLayout);
      if (diagonalLayout != null) {
        id = R.id.etName;
        final TextInputLayout etName;
        etName = (TextInputLayout)ViewBindings.findChildViewById(rootView, R.id.etName);
        // Example: if btnUpdate and diagonalLayout are found but etName is not, this check fails
        // with id equal to R.id.etName, every deeper block is skipped, and the message names
        // etName.
        if (etName != null) {
          id = R.id.ivAvatar;
          final ShapeableImageView ivAvatar;
          ivAvatar = (ShapeableImageView)ViewBindings.findChildViewById(rootView, R.id.ivAvatar);
          if (ivAvatar != null) {
            id = R.id.ivAvatarBack;
            final ShapeableImageView ivAvatarBack;
            ivAvatarBack = (ShapeableImageView)ViewBindings.findChildViewById(rootView, R.id.ivAvatarBack);
            if (ivAvatarBack != null) {
              id = R.id.ivBack;
              final FloatingActionButton ivBack;
              ivBack = (FloatingActionButton)ViewBindings.findChildViewById(rootView, R.id.ivBack);
              if (ivBack != null) {
                id = R.id.ivChangeAvatar;
                final ShapeableImageView ivChangeAvatar;
                ivChangeAvatar = (ShapeableImageView)ViewBindings.findChildViewById(rootView, R.id.ivChangeAvatar);
                if (ivChangeAvatar != null) {
                  id = R.id.llChangeAvatar;
                  final LinearLayoutCompat llChangeAvatar;
                  llChangeAvatar = (LinearLayoutCompat)ViewBindings.findChildViewById(rootView, R.id.llChangeAvatar);
                  if (llChangeAvatar != null) {
                    id = R.id.llUserProfile;
                    final LinearLayoutCompat llUserProfile;
                    llUserProfile = (LinearLayoutCompat)ViewBindings.findChildViewById(rootView, R.id.llUserProfile);
                    if (llUserProfile != null) {
                      id = R.id.materialTextView2;
                      final MaterialTextView materialTextView2;
                      materialTextView2 = (MaterialTextView)ViewBindings.findChildViewById(rootView, R.id.materialTextView2);
                      if (materialTextView2 != null) {
                        id = R.id.materialTextView3;
                        final MaterialTextView materialTextView3;
                        materialTextView3 = (MaterialTextView)ViewBindings.findChildViewById(rootView, R.id.materialTextView3);
                        if (materialTextView3 != null) {
                          id = R.id.materialTextView4;
                          final MaterialTextView materialTextView4;
                          materialTextView4 = (MaterialTextView)ViewBindings.findChildViewById(rootView, R.id.materialTextView4);
                          if (materialTextView4 != null) {
                            id = R.id.progressbar;
                            final ProgressBar progressbar;
                            progressbar = (ProgressBar)ViewBindings.findChildViewById(rootView, R.id.progressbar);
                            if (progressbar != null) {
                              id = R.id.tvDate;
                              final MaterialTextView tvDate;
                              tvDate = (MaterialTextView)ViewBindings.findChildViewById(rootView, R.id.tvDate);
                              if (tvDate != null) {
                                id = R.id.tvName;
                                final MaterialTextView tvName;
                                tvName = (MaterialTextView)ViewBindings.findChildViewById(rootView, R.id.tvName);
                                if (tvName != null) {
                                  id = R.id.tvPhone;
                                  final MaterialTextView tvPhone;
                                  tvPhone = (MaterialTextView)ViewBindings.findChildViewById(rootView, R.id.tvPhone);
                                  if (tvPhone != null) {
                                    // Reached only after all sixteen lookups succeed; rootView is
                                    // cast last, so a root of the wrong class throws
                                    // ClassCastException only once every child has been found.
                                    return new ProfileBinding((LinearLayoutCompat) rootView, btnUpdate, diagonalLayout, etName, ivAvatar, ivAvatarBack, ivBack, ivChangeAvatar, llChangeAvatar, llUserProfile, materialTextView2, materialTextView3, materialTextView4, progressbar, tvDate, tvName, tvPhone);
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    String missingId;
    // getResourceName yields the full name in the form package:type/entry, for instance ending in
    // id/tvDate; an ID these resources do not know raises Resources.NotFoundException instead.
    missingId = rootView.getResources().getResourceName(id);
    // Because NullPointerException is unchecked, callers of bind need no throws clause or catch
    // block for a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes a null parent, so LayoutInflater builds no LayoutParams for the root and the layout_
   * attributes on the root element are ignored.
   */
  public static ProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; true with a null parent throws
   * NullPointerException at addView.
   */
  public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is fixed at false so the call returns the layout root rather than parent, while
    // a non-null parent still supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind then throws, the root stays inside parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
