package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.mivivel.altafi.tvonline.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of popup_menu_item, the content of PopupUtil's popup window: ll receives one row per menu
 * item.
 */
public final class PopupMenuItemBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final LinearLayoutCompat ll;

  private PopupMenuItemBinding(MaterialCardView rootView, LinearLayoutCompat ll) {
    this.rootView = rootView;
    this.ll = ll;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static PopupMenuItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, so bind gets the layout's own root; parent must not be null when
   * attachToParent is true.
   */
  public static PopupMenuItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view that is missing, and ClassCastException
   * when a view or the root is not of the class declared here.
   */
  public static PopupMenuItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ll;
      LinearLayoutCompat ll = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      return new PopupMenuItemBinding((MaterialCardView) rootView, ll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
