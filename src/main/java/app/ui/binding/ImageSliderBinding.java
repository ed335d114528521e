/*
 * Inflates or wraps the image slider card layout and exposes its card, tab strip and pager as
 * final fields, so callers skip their own id lookups. Both inflate methods end in bind, which
 * looks up each child by id and then calls the private constructor. Any instance returned
 * therefore holds three non-null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.mivivel.altafi.tvonline.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ImageSliderBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final MaterialCardView cvRoot;

  public final TabLayout tlImageSlider;

  public final ViewPager2 vpImageSlider;

  private ImageSliderBinding(LinearLayoutCompat rootView, MaterialCardView cvRoot,
      TabLayout tlImageSlider, ViewPager2 vpImageSlider) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.tlImageSlider = tlImageSlider;
    this.vpImageSlider = vpImageSlider;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ImageSliderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false and then added by hand when
   * attachToParent is true, so parent must be non-null in that case or addView throws. A non-null
   * parent that is not attached still lets the inflater build layout params for the root.
   */
  public static ImageSliderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_image_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageSliderBinding bind(View rootView) {
    int id;
    // Each lookup first writes its id, so a break out of this block leaves id naming the first
    // view not found. For example, if cvRoot is found but tlImageSlider is not, the message names
    // tlImageSlider and the pager is never searched.
    missingId: {
      id = R.id.cvRoot;
      MaterialCardView cvRoot = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.cvRoot);
      if (cvRoot == null) {
        break missingId;
      }

      id = R.id.tlImageSlider;
      TabLayout tlImageSlider = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tlImageSlider);
      if (tlImageSlider == null) {
        break missingId;
      }

      id = R.id.vpImageSlider;
      ViewPager2 vpImageSlider = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.vpImageSlider);
      if (vpImageSlider == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root of another type fails here with ClassCastException
      // even when all three children exist.
      return new ImageSliderBinding((LinearLayoutCompat) rootView, cvRoot, tlImageSlider,
          vpImageSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
