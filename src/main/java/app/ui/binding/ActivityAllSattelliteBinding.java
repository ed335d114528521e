/*
 * Finds the views of the activity_all_sattellite layout and holds them as typed fields. inflate
 * builds the layout and hands its root to bind. bind looks up each required child by id in a fixed
 * order. It either constructs the binding or throws for the first id it could not find, so a
 * binding only exists when all views are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.mivivel.altafi.tvonline.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.mivivel.altafi.tvonline.utils.CustomToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of activity_all_sattellite (spelled so): the satellite and international sections under a
 * banner.
 */
public final class ActivityAllSattelliteBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  /**
   * Each public field is non-null once constructed, because bind throws before reaching the
   * constructor if any lookup returned null.
   */
  public final ConstraintLayout clInternational;

  public final ConstraintLayout clSatellite;

  public final ShapeableImageView ivBanner;

  public final ShapeableImageView ivMoreInternational;

  public final ShapeableImageView ivMoreSatellite;

  public final NestedScrollView nestedScrollView;

  public final RecyclerView rvInternational;

  public final RecyclerView rvSatellite;

  public final CustomToolbar toolbar;

  private ActivityAllSattelliteBinding(LinearLayoutCompat rootView, ConstraintLayout
      clInternational, ConstraintLayout clSatellite, ShapeableImageView ivBanner, ShapeableImageView
      ivMoreInternational, ShapeableImageView ivMoreSatellite, NestedScrollView nestedScrollView,
      RecyclerView rvInternational, RecyclerView rvSatellite, CustomToolbar toolbar) {
    this.rootView = rootView;
    this.clInternational = clInternational;
    this.clSatellite = clSatellite;
    this.ivBanner = ivBanner;
    this.ivMoreInternational = ivMoreInternational;
    this.ivMoreSatellite = ivMoreSatellite;
    this.nestedScrollView = nestedScrollView;
    this.rvInternational = rvInternational;
    this.rvSatellite = rvSatellite;
    this.toolbar = toolbar;
  }

  /**
   * Declared as LinearLayoutCompat, so callers get the layout root without casting.
   */
  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ActivityAllSattelliteBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout_ attributes on the layout's root.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, so bind gets the layout's own root; parent must not be null when
   * attachToParent is true.
   */
  public static ActivityAllSattelliteBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A non-null parent still lets those attributes become LayoutParams for it, even though the
    // view is only added below.
    View root = inflater.inflate(R.layout.activity_all_sattellite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view that is missing, and ClassCastException
   * when a view or the root is not of the class declared here.
   */
  public static ActivityAllSattelliteBinding bind(View rootView) {
    // Set before every lookup, so when a lookup fails and the block is left early, this holds the
    // id that was not found.
    int id;
    // Breaking out of this labelled block skips the constructor and goes straight to the error
    // below. The lookup order decides which id is reported when several are missing.
    missingId: {
      id = R.id.clInternational;
      // findChildViewById searches below rootView rather than matching the root itself.
      ConstraintLayout clInternational = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clInternational == null) {
        break missingId;
      }

      id = R.id.clSatellite;
      ConstraintLayout clSatellite = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSatellite == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ShapeableImageView ivBanner = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivMoreInternational;
      ShapeableImageView ivMoreInternational = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMoreInternational == null) {
        break missingId;
      }

      id = R.id.ivMoreSatellite;
      ShapeableImageView ivMoreSatellite = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMoreSatellite == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rvInternational;
      RecyclerView rvInternational = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvInternational == null) {
        break missingId;
      }

      id = R.id.rvSatellite;
      RecyclerView rvSatellite = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSatellite == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = (CustomToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a root of the wrong class shows up
      // as a ClassCastException here.
      return new ActivityAllSattelliteBinding((LinearLayoutCompat) rootView, clInternational,
          clSatellite, ivBanner, ivMoreInternational, ivMoreSatellite, nestedScrollView,
          rvInternational, rvSatellite, toolbar);
    }
    // getResourceName gives the full name in the form package:id/entry, so if clSatellite is
    // absent the message ends in :id/clSatellite.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
