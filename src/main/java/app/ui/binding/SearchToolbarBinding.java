package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.mivivel.altafi.tvonline.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of search_toolbar, the CustomToolbar's search mode: the query field and its close button.
 */
public final class SearchToolbarBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatEditText etQuery;

  public final AppCompatImageView ivClose;

  private SearchToolbarBinding(LinearLayoutCompat rootView, AppCompatEditText etQuery,
      AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.etQuery = etQuery;
    this.ivClose = ivClose;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static SearchToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, so bind gets the layout's own root; parent must not be null when
   * attachToParent is true.
   */
  public static SearchToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view that is missing, and ClassCastException
   * when a view or the root is not of the class declared here.
   */
  public static SearchToolbarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.etQuery;
      AppCompatEditText etQuery = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etQuery == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new SearchToolbarBinding((LinearLayoutCompat) rootView, etQuery, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
