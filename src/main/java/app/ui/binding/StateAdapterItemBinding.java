/*
 * Gives typed access to the item_state_adapter layout: a retry button, a loading indicator and a
 * text view under a RelativeLayout root. inflate builds the tree and passes it to bind. bind looks
 * up the three children by id and then builds the instance, or throws naming the first id it could
 * not find. No public field holds the root; it is reached only through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import com.mivivel.altafi.tvonline.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.wang.avi.AVLoadingIndicatorView;
import androidx.viewbinding.ViewBindings;

public final class StateAdapterItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final MaterialButton btnRetryLoadState;

  public final AVLoadingIndicatorView prgLoadState;

  public final MaterialTextView txtRetryLoadState;

  /**
   * Unlike the item bindings, no cvRoot argument is taken; rootView is the only reference to the
   * root.
   */
  private StateAdapterItemBinding(RelativeLayout rootView, MaterialButton btnRetryLoadState,
      AVLoadingIndicatorView prgLoadState, MaterialTextView txtRetryLoadState) {
    this.rootView = rootView;
    this.btnRetryLoadState = btnRetryLoadState;
    this.prgLoadState = prgLoadState;
    this.txtRetryLoadState = txtRetryLoadState;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static StateAdapterItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StateAdapterItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches by itself; a true attachToParent adds the root by hand and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_state_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StateAdapterItemBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Lookups run in the order button, indicator, text, so if several are missing the button's
      // id is reported first.
      id = R.id.btnRetryLoadState;
      MaterialButton btnRetryLoadState = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnRetryLoadState == null) {
        break missingId;
      }

      id = R.id.prgLoadState;
      AVLoadingIndicatorView prgLoadState = (AVLoadingIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (prgLoadState == null) {
        break missingId;
      }

      id = R.id.txtRetryLoadState;
      MaterialTextView txtRetryLoadState = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRetryLoadState == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups succeed, so a root that is not a
      // RelativeLayout fails with ClassCastException only when every child exists.
      return new StateAdapterItemBinding((RelativeLayout) rootView, btnRetryLoadState, prgLoadState,
          txtRetryLoadState);
    }
    // Example: if btnRetryLoadState is found but prgLoadState is not, id holds R.id.prgLoadState
    // and the message ends with <package>:id/prgLoadState.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
