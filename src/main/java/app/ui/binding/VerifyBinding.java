/*
 * Gives typed access to the views of the activity_verify layout. inflate inflates that layout,
 * optionally adds the root to a parent, and calls bind. bind resolves each view field from the
 * root and constructs the binding only when none is missing. Fields are final and the constructor
 * is private, so every instance comes from bind and keeps the views it was built with.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.mivivel.altafi.tvonline.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class VerifyBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as a LinearLayoutCompat; it is the same view bind was
   * given.
   */
  private final LinearLayoutCompat rootView;

  public final MaterialTextView actionTitle;

  public final MaterialButton btnVerify;

  public final TextInputLayout edtCode;

  public final LinearLayoutCompat llWrongPhone;

  public final LottieAnimationView lottie;

  public final MaterialTextView tvLoginTop;

  public final MaterialTextView tvPhone;

  /**
   * Assigns its arguments unchecked; bind has already ensured that none is null.
   */
  private VerifyBinding(LinearLayoutCompat rootView, MaterialTextView actionTitle,
      MaterialButton btnVerify, TextInputLayout edtCode, LinearLayoutCompat llWrongPhone,
      LottieAnimationView lottie, MaterialTextView tvLoginTop, MaterialTextView tvPhone) {
    this.rootView = rootView;
    this.actionTitle = actionTitle;
    this.btnVerify = btnVerify;
    this.edtCode = edtCode;
    this.llWrongPhone = llWrongPhone;
    this.lottie = lottie;
    this.tvLoginTop = tvLoginTop;
    this.tvPhone = tvPhone;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Looks up seven views in field order. The first one absent makes it throw NullPointerException
   * with that view's resource name, so callers never get a partial binding. rootView must be a
   * LinearLayoutCompat.
   */
  public static VerifyBinding bind(View rootView) {
    // id records the lookup in progress, so a null result leaves it pointing at the missing view
    // when control drops out of the nested checks.
    int id;
    id = R.id.actionTitle;
    final MaterialTextView actionTitle;
    actionTitle = (MaterialTextView)ViewBindings.findChildViewById(rootView, R.id.actionTitle);
    if (actionTitle != null) {
      id = R.id.btnVerify;
      final MaterialButton btnVerify;
      btnVerify = (MaterialButton)ViewBindings.findChildViewById(rootView, R.id.btnVerify);
      if (btnVerify != null) {
        id = R.id.edtCode;
        final TextInputLayout edtCode;
        edtCode = (TextInputLayout)ViewBindings.findChildViewById(rootView, R.id.edtCode);
        // Example: with actionTitle and btnVerify found but no edtCode, this check fails while id
        // equals R.id.edtCode, and the message ends in id/edtCode.
        if (edtCode != null) {
          id = R.id.llWrongPhone;
          final LinearLayoutCompat llWrongPhone;
          // A view with this ID that is not a LinearLayoutCompat throws ClassCastException here
          // instead of the missing-view error.
          llWrongPhone = (LinearLayoutCompat)ViewBindings.findChildViewById(rootView, R.id.llWrongPhone);
          if (llWrongPhone != null) {
            id = R.id.lottie;
            final LottieAnimationView lottie;
            lottie = (LottieAnimationView)ViewBindings.findChildViewById(rootView, R.id.lottie);
            if (lottie != null) {
              id = R.id.tvLoginTop;
              final MaterialTextView tvLoginTop;
              tvLoginTop = (MaterialTextView)ViewBindings.findChildViewById(rootView, R.id.tvLoginTop);
              if (tvLoginTop != null) {
                id = R.id.tvPhone;
                final MaterialTextView tvPhone;
                tvPhone = (MaterialTextView)ViewBindings.findChildViewById(rootView, R.id.tvPhone);
                if (tvPhone != null) {
                  return new VerifyBinding((LinearLayoutCompat) rootView, actionTitle, btnVerify, edtCode, llWrongPhone, lottie, tvLoginTop, tvPhone);
                }
              }
            }
          }
        }
      }
    }
    String missingId;
    // For an id these resources lack, getResourceName throws Resources.NotFoundException, which
    // then propagates in place of the NullPointerException.
    missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static VerifyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VerifyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so the call returns the layout root, which bind then searches.
    View root = inflater.inflate(R.layout.activity_verify, parent, false);
    if (attachToParent) {
      // Runs before bind, so a failed lookup still leaves root inside parent; parent must be
      // non-null here.
      parent.addView(root);
    }
    return bind(root);
  }
}
