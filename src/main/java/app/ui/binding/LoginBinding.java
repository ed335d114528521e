package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivivel.altafi.tvonline.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of activity_login. btnLogin is a direct child of the root ConstraintLayout, so its layout
 * params are ConstraintLayout.LayoutParams (LoginActivity.toggleButtonPosition moves it);
 * etPhone holds the phone field.
 */
public final class LoginBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton btnLogin;

  public final TextInputLayout etPhone;

  private LoginBinding(ConstraintLayout rootView, MaterialButton btnLogin, TextInputLayout etPhone)
      {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etPhone = etPhone;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, so bind gets the layout's own root; parent must not be null when
   * attachToParent is true.
   */
  public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view that is missing, and ClassCastException
   * when a view or the root is not of the class declared here.
   */
  public static LoginBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnLogin;
      MaterialButton btnLogin = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputLayout etPhone = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      return new LoginBinding((ConstraintLayout) rootView, btnLogin, etPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
