/*
 * Gives typed access to the views of the activity_all_iran layout: four ConstraintLayout sections,
 * a banner image, four ivMore images, a scroll view, four RecyclerViews and a toolbar. The inflate
 * overloads create the layout and delegate to bind, which resolves all fifteen children by id in a
 * fixed order. The object is built only after every lookup succeeds. Otherwise bind throws a
 * NullPointerException carrying the resource name of the first id that was not found.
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
import com.mivivel.altafi.tvonline.utils.CustomToolbar;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Built only through bind; every public field is final and non-null once construction completes.
 */
public final class ActivityAllIranBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    /**
     * The cl, ivMore and rv fields share the suffixes Exclusive, Global, Provincial and Radio only
     * by name; bind treats each one as a separate required lookup with no link between them.
     */
    public final ConstraintLayout clExclusive;

    public final ConstraintLayout clGlobal;

    public final ConstraintLayout clProvincial;

    public final ConstraintLayout clRadio;

    /**
     * Looked up right after the four sections, so it is the fifth id checked.
     */
    public final ShapeableImageView ivBanner;

    public final ShapeableImageView ivMoreExclusive;

    public final ShapeableImageView ivMoreGlobal;

    public final ShapeableImageView ivMoreProvincial;

    public final ShapeableImageView ivMoreRadio;

    /**
     * Held as its own field even though the other views may sit inside it; bind finds every child
     * by id beneath the root, whatever its nesting.
     */
    public final NestedScrollView nestedScrollView;

    public final RecyclerView rvExclusive;

    public final RecyclerView rvGlobal;

    public final RecyclerView rvProvincial;

    public final RecyclerView rvRadio;

    /**
     * Checked last, so it is reported only when all fourteen earlier lookups succeeded.
     */
    public final CustomToolbar toolbar;

    private ActivityAllIranBinding(LinearLayoutCompat rootView, ConstraintLayout clExclusive,
            ConstraintLayout clGlobal, ConstraintLayout clProvincial, ConstraintLayout clRadio,
            ShapeableImageView ivBanner, ShapeableImageView ivMoreExclusive,
            ShapeableImageView ivMoreGlobal, ShapeableImageView ivMoreProvincial,
            ShapeableImageView ivMoreRadio, NestedScrollView nestedScrollView,
            RecyclerView rvExclusive, RecyclerView rvGlobal, RecyclerView rvProvincial,
            RecyclerView rvRadio, CustomToolbar toolbar) {
        this.rootView = rootView;
        this.clExclusive = clExclusive;
        this.clGlobal = clGlobal;
        this.clProvincial = clProvincial;
        this.clRadio = clRadio;
        this.ivBanner = ivBanner;
        this.ivMoreExclusive = ivMoreExclusive;
        this.ivMoreGlobal = ivMoreGlobal;
        this.ivMoreProvincial = ivMoreProvincial;
        this.ivMoreRadio = ivMoreRadio;
        this.nestedScrollView = nestedScrollView;
        this.rvExclusive = rvExclusive;
        this.rvGlobal = rvGlobal;
        this.rvProvincial = rvProvincial;
        this.rvRadio = rvRadio;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        // Returns the same view that was handed to bind, not a copy found by id.
        return rootView;
    }

    public static ActivityAllIranBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent with attachToParent false lets the caller add the root later.
     */
    public static ActivityAllIranBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the root returned is the inflated layout itself
        // and not the parent.
        View root = inflater.inflate(R.layout.activity_all_iran, parent, false);
        // Requires a non-null parent; with null, addView throws before any binding exists.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a root inflated elsewhere, as long as it is a LinearLayoutCompat and holds all
     * fifteen ids.
     */
    public static ActivityAllIranBinding bind(View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // id is overwritten before each lookup, so on a break it names exactly the lookup that
        // returned null. For example, with all four sections and the banner present but
        // ivMoreExclusive absent, the block exits with id equal to R.id.ivMoreExclusive.
        missingId: {
            id = R.id.clExclusive;
            ConstraintLayout clExclusive = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clExclusive == null) {
                break missingId;
            }

            id = R.id.clGlobal;
            ConstraintLayout clGlobal = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clGlobal == null) {
                break missingId;
            }

            id = R.id.clProvincial;
            ConstraintLayout clProvincial = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clProvincial == null) {
                break missingId;
            }

            id = R.id.clRadio;
            ConstraintLayout clRadio = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clRadio == null) {
                break missingId;
            }

            id = R.id.ivBanner;
            ShapeableImageView ivBanner = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBanner == null) {
                break missingId;
            }

            id = R.id.ivMoreExclusive;
            ShapeableImageView ivMoreExclusive = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMoreExclusive == null) {
                break missingId;
            }

            id = R.id.ivMoreGlobal;
            ShapeableImageView ivMoreGlobal = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMoreGlobal == null) {
                break missingId;
            }

            id = R.id.ivMoreProvincial;
            ShapeableImageView ivMoreProvincial = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMoreProvincial == null) {
                break missingId;
            }

            id = R.id.ivMoreRadio;
            ShapeableImageView ivMoreRadio = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMoreRadio == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            // The four RecyclerView lookups come after the scroll view, so an absent list is
            // reported only when every earlier view exists.
            id = R.id.rvExclusive;
            RecyclerView rvExclusive = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvExclusive == null) {
                break missingId;
            }

            id = R.id.rvGlobal;
            RecyclerView rvGlobal = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvGlobal == null) {
                break missingId;
            }

            id = R.id.rvProvincial;
            RecyclerView rvProvincial = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvProvincial == null) {
                break missingId;
            }

            id = R.id.rvRadio;
            RecyclerView rvRadio = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvRadio == null) {
                break missingId;
            }

            id = R.id.toolbar;
            CustomToolbar toolbar = (CustomToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast of the root comes after all lookups; a root of another type fails with
            // ClassCastException instead of the missing-view message.
            return new ActivityAllIranBinding((LinearLayoutCompat) rootView, clExclusive, clGlobal,
                    clProvincial, clRadio, ivBanner, ivMoreExclusive, ivMoreGlobal,
                    ivMoreProvincial, ivMoreRadio, nestedScrollView, rvExclusive, rvGlobal,
                    rvProvincial, rvRadio, toolbar);
        }
        // Turns the numeric id into its readable resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
