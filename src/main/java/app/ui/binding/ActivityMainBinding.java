/*
 * Wraps the view tree of the activity_main layout so callers get typed references to its named
 * child views without repeated lookups. Either inflate overload turns the layout resource into a
 * view tree and hands its root to bind. bind resolves each required child by id, casts it to its
 * declared widget type and passes them all to the private constructor. Every field is final, so
 * the object keeps the views that were found at bind time. A tree lacking any required id yields a
 * NullPointerException naming that id, never a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.mivivel.altafi.tvonline.R;
import com.mivivel.altafi.tvonline.ui.banner.ImageSlider;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview;
import com.mxn.soul.flowingdrawer_core.FlowingDrawer;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind, through inflate or directly, because the constructor is private.
 * Once an instance exists, each of its 35 public view fields is non-null and callers can use them
 * without checks.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. bind casts the root it was given to FlowingDrawer,
   * so a layout whose top view is of another type fails there with a ClassCastException.
   */
  private final FlowingDrawer rootView;

  /**
   * The public view fields below are plain references into the bound tree. They are assigned once
   * in the constructor and never replaced, so re-inflating the layout requires a new binding.
   */
  public final ConstraintLayout clExclusive;

  public final ConstraintLayout clInternational;

  public final ConstraintLayout clProvincial;

  public final FloatingActionButton fabMainActivity;

  public final ShapeableImageView ivAvatar;

  public final ShapeableImageView ivIran;

  public final ShapeableImageView ivMenu;

  public final ShapeableImageView ivMoreExclusive;

  public final ShapeableImageView ivMoreInternational;

  public final ShapeableImageView ivMoreProvincial;

  /**
   * Unlike the neighbouring iv fields this one is a LottieAnimationView, and bind casts the found
   * view to that type.
   */
  public final LottieAnimationView ivNetwork;

  public final ShapeableImageView ivSatellite;

  public final ShapeableImageView ivSearch;

  public final LinearLayoutCompat layoutLoading;

  public final LinearLayoutCompat llAbout;

  public final LinearLayoutCompat llBack;

  public final LinearLayoutCompat llComment;

  public final LinearLayoutCompat llExit;

  public final LinearLayoutCompat llOtherApps;

  public final LinearLayoutCompat llProfile;

  public final LinearLayoutCompat llSetting;

  public final NestedScrollView nestedScrollView;

  /**
   * Three of the rv fields use CarouselRecyclerview and three use a plain RecyclerView. bind casts
   * each to exactly the type declared here, so changing a widget in the layout means changing its
   * field type as well.
   */
  public final CarouselRecyclerview rvExclusive;

  public final RecyclerView rvGlobal;

  public final CarouselRecyclerview rvInternational;

  public final CarouselRecyclerview rvProvincial;

  public final RecyclerView rvRadio;

  public final RecyclerView rvSatellite;

  public final ImageSlider slider;

  public final SwipeRefreshLayout srBanner;

  public final MaterialToolbar toolbar;

  public final MaterialTextView tvAppName;

  public final MaterialTextView tvName;

  public final MaterialTextView tvPhone;

  public final MaterialTextView tvVersion;

  /**
   * Takes the root plus one argument per field, in the same order bind passes them. Swapping two
   * arguments of the same type would compile and silently mix up two views, so the order must
   * match the parameter list.
   */
  private ActivityMainBinding(FlowingDrawer rootView, ConstraintLayout clExclusive,
      ConstraintLayout clInternational, ConstraintLayout clProvincial,
      FloatingActionButton fabMainActivity, ShapeableImageView ivAvatar,
      ShapeableImageView ivIran, ShapeableImageView ivMenu, ShapeableImageView ivMoreExclusive,
      ShapeableImageView ivMoreInternational, ShapeableImageView ivMoreProvincial,
      LottieAnimationView ivNetwork, ShapeableImageView ivSatellite, ShapeableImageView ivSearch,
      LinearLayoutCompat layoutLoading, LinearLayoutCompat llAbout, LinearLayoutCompat llBack,
      LinearLayoutCompat llComment,
      LinearLayoutCompat llExit, LinearLayoutCompat llOtherApps, LinearLayoutCompat llProfile,
      LinearLayoutCompat llSetting, NestedScrollView nestedScrollView,
      CarouselRecyclerview rvExclusive, RecyclerView rvGlobal, CarouselRecyclerview rvInternational,
      CarouselRecyclerview rvProvincial, RecyclerView rvRadio, RecyclerView rvSatellite,
      ImageSlider slider, SwipeRefreshLayout srBanner, MaterialToolbar toolbar,
      MaterialTextView tvAppName, MaterialTextView tvName, MaterialTextView tvPhone,
      MaterialTextView tvVersion) {
    this.rootView = rootView;
    this.clExclusive = clExclusive;
    this.clInternational = clInternational;
    this.clProvincial = clProvincial;
    this.fabMainActivity = fabMainActivity;
    this.ivAvatar = ivAvatar;
    this.ivIran = ivIran;
    this.ivMenu = ivMenu;
    this.ivMoreExclusive = ivMoreExclusive;
    this.ivMoreInternational = ivMoreInternational;
    this.ivMoreProvincial = ivMoreProvincial;
    this.ivNetwork = ivNetwork;
    this.ivSatellite = ivSatellite;
    this.ivSearch = ivSearch;
    this.layoutLoading = layoutLoading;
    this.llAbout = llAbout;
    this.llBack = llBack;
    this.llComment = llComment;
    this.llExit = llExit;
    this.llOtherApps = llOtherApps;
    this.llProfile = llProfile;
    this.llSetting = llSetting;
    this.nestedScrollView = nestedScrollView;
    this.rvExclusive = rvExclusive;
    this.rvGlobal = rvGlobal;
    this.rvInternational = rvInternational;
    this.rvProvincial = rvProvincial;
    this.rvRadio = rvRadio;
    this.rvSatellite = rvSatellite;
    this.slider = slider;
    this.srBanner = srBanner;
    this.toolbar = toolbar;
    this.tvAppName = tvAppName;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvVersion = tvVersion;
  }

  @Override
  public FlowingDrawer getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent, so the root gets no layout parameters from a container.
   * The caller is then responsible for attaching it, for example as an activity's content view.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls parent.addView
   * on it. When parent is given but attachToParent is false, parent only supplies layout
   * parameters and the root stays detached.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent. bind needs that root to find the children and to cast it to FlowingDrawer.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // The root is added only after the tree is fully built.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the required children in alphabetical order of field name. When several ids are
   * absent, that order decides which one is reported: with both ivMenu and toolbar missing, the
   * loop stops at ivMenu first, so ivMenu is the id named in the exception.
   */
  public static ActivityMainBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labelled block lets any failed lookup jump straight past the constructor call to the
    // exception code below. id always holds the last id tried, which is the one that was not
    // found.
    missingId: {
      id = R.id.clExclusive;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id. A view that exists but has a different class fails this cast with a
      // ClassCastException, not with the missing-view exception.
      ConstraintLayout clExclusive = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clExclusive == null) {
        // Leaves the block right away, so no later ids are looked up and id keeps the value of the
        // missing one.
        break missingId;
      }

      id = R.id.clInternational;
      ConstraintLayout clInternational = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clInternational == null) {
        break missingId;
      }

      id = R.id.clProvincial;
      ConstraintLayout clProvincial = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clProvincial == null) {
        break missingId;
      }

      id = R.id.fabMainActivity;
      FloatingActionButton fabMainActivity = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabMainActivity == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivIran;
      ShapeableImageView ivIran = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIran == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ShapeableImageView ivMenu = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivMoreExclusive;
      ShapeableImageView ivMoreExclusive = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMoreExclusive == null) {
        break missingId;
      }

      id = R.id.ivMoreInternational;
      ShapeableImageView ivMoreInternational = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMoreInternational == null) {
        break missingId;
      }

      id = R.id.ivMoreProvincial;
      ShapeableImageView ivMoreProvincial = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMoreProvincial == null) {
        break missingId;
      }

      id = R.id.ivNetwork;
      LottieAnimationView ivNetwork = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ivNetwork == null) {
        break missingId;
      }

      id = R.id.ivSatellite;
      ShapeableImageView ivSatellite = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSatellite == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ShapeableImageView ivSearch = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayoutCompat layoutLoading = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.llAbout;
      LinearLayoutCompat llAbout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayoutCompat llBack = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llComment;
      LinearLayoutCompat llComment = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.llExit;
      LinearLayoutCompat llExit = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llExit == null) {
        break missingId;
      }

      id = R.id.llOtherApps;
      LinearLayoutCompat llOtherApps = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llOtherApps == null) {
        break missingId;
      }

      id = R.id.llProfile;
      LinearLayoutCompat llProfile = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llProfile == null) {
        break missingId;
      }

      id = R.id.llSetting;
      LinearLayoutCompat llSetting = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rvExclusive;
      CarouselRecyclerview rvExclusive = (CarouselRecyclerview) ViewBindings.findChildViewById(rootView, id);
      if (rvExclusive == null) {
        break missingId;
      }

      id = R.id.rvGlobal;
      RecyclerView rvGlobal = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvGlobal == null) {
        break missingId;
      }

      id = R.id.rvInternational;
      CarouselRecyclerview rvInternational = (CarouselRecyclerview) ViewBindings.findChildViewById(rootView, id);
      if (rvInternational == null) {
        break missingId;
      }

      id = R.id.rvProvincial;
      CarouselRecyclerview rvProvincial = (CarouselRecyclerview) ViewBindings.findChildViewById(rootView, id);
      if (rvProvincial == null) {
        break missingId;
      }

      id = R.id.rvRadio;
      RecyclerView rvRadio = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRadio == null) {
        break missingId;
      }

      id = R.id.rvSatellite;
      RecyclerView rvSatellite = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSatellite == null) {
        break missingId;
      }

      id = R.id.slider;
      ImageSlider slider = (ImageSlider) ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.srBanner;
      SwipeRefreshLayout srBanner = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (srBanner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      MaterialTextView tvAppName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      MaterialTextView tvPhone = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      MaterialTextView tvVersion = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all 35 lookups succeed. rootView itself is never searched for an id,
      // only cast.
      return new ActivityMainBinding((FlowingDrawer) rootView, clExclusive, clInternational,
          clProvincial, fabMainActivity, ivAvatar, ivIran, ivMenu, ivMoreExclusive,
          ivMoreInternational, ivMoreProvincial, ivNetwork, ivSatellite, ivSearch, layoutLoading,
          llAbout, llBack, llComment, llExit,
          llOtherApps, llProfile, llSetting, nestedScrollView, rvExclusive, rvGlobal,
          rvInternational, rvProvincial, rvRadio, rvSatellite, slider, srBanner, toolbar,
          tvAppName, tvName, tvPhone, tvVersion);
    }
    // Statement labels and local variables live in separate namespaces, so this local can share
    // the label's name. getResourceName returns the full package:type/entry form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always surfaces as this NullPointerException. It is thrown here, at bind
    // time, and never later on field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
