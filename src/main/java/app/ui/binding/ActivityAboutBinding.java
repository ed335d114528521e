/*
 * Holds typed references to the views of the about screen layout, so callers reach its buttons,
 * image, scroll view, shimmer, toolbar and text views without doing their own lookups. Both
 * inflate overloads build the layout and hand its root to bind. bind looks up each required child
 * by id and builds the object only when every one of them is found. An absent child stops
 * construction with a NullPointerException naming that id, so a caller either gets every field set
 * or no binding at all.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.mivivel.altafi.tvonline.R;
import com.mivivel.altafi.tvonline.utils.CustomToolbar;
import com.mivivel.altafi.tvonline.utils.textViewJustify.TextViewJustify;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private; each public field is final and
 * set once from a lookup that returned non-null.
 */
public final class ActivityAboutBinding implements ViewBinding {
    /**
     * The layout root, kept private and returned by getRoot with its LinearLayoutCompat type
     * instead of the plain View the interface declares.
     */
    private final LinearLayoutCompat rootView;

    public final MaterialButton btnEmail;

    public final MaterialButton btnGithub;

    public final MaterialButton btnWebSite;

    public final ShapeableImageView ivMain;

    public final NestedScrollView nestedScrollView;

    public final ShimmerFrameLayout shimmerWebsite;

    public final CustomToolbar toolbar;

    public final MaterialTextView tvAbout;

    public final TextViewJustify tvMain;

    /**
     * Kept as a plain View, so bind stores the lookup result without any cast.
     */
    public final View view;

    private ActivityAboutBinding(LinearLayoutCompat rootView, MaterialButton btnEmail,
            MaterialButton btnGithub, MaterialButton btnWebSite, ShapeableImageView ivMain,
            NestedScrollView nestedScrollView, ShimmerFrameLayout shimmerWebsite,
            CustomToolbar toolbar, MaterialTextView tvAbout, TextViewJustify tvMain, View view) {
        this.rootView = rootView;
        this.btnEmail = btnEmail;
        this.btnGithub = btnGithub;
        this.btnWebSite = btnWebSite;
        this.ivMain = ivMain;
        this.nestedScrollView = nestedScrollView;
        this.shimmerWebsite = shimmerWebsite;
        this.toolbar = toolbar;
        this.tvAbout = tvAbout;
        this.tvMain = tvMain;
        this.view = view;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attaching, so the root is inflated with nothing to build layout
     * params against.
     */
    public static ActivityAboutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAboutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, even when a parent is given, so the same root
        // view reaches bind either way; attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        // A true attachToParent with a null parent fails in parent.addView with a
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already-inflated view whose children carry these ids. The ten lookups run in
     * field order and stop at the first one that fails, so only that one id is reported even when
     * several are absent.
     */
    public static ActivityAboutBinding bind(View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Each null result breaks out of this labelled block with id still holding the id just
        // searched for; reaching the return means all ten lookups succeeded.
        missingId: {
            id = R.id.btnEmail;
            MaterialButton btnEmail = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnEmail == null) {
                break missingId;
            }

            id = R.id.btnGithub;
            MaterialButton btnGithub = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnGithub == null) {
                break missingId;
            }

            id = R.id.btnWebSite;
            MaterialButton btnWebSite = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnWebSite == null) {
                break missingId;
            }

            id = R.id.ivMain;
            ShapeableImageView ivMain = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMain == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.shimmerWebsite;
            ShimmerFrameLayout shimmerWebsite = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (shimmerWebsite == null) {
                break missingId;
            }

            id = R.id.toolbar;
            CustomToolbar toolbar = (CustomToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvAbout;
            MaterialTextView tvAbout = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAbout == null) {
                break missingId;
            }

            id = R.id.tvMain;
            TextViewJustify tvMain = (TextViewJustify) ViewBindings.findChildViewById(rootView, id);
            if (tvMain == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The root is cast only after all children are found, so a root of another type throws
            // ClassCastException rather than the missing-view error.
            return new ActivityAboutBinding((LinearLayoutCompat) rootView, btnEmail, btnGithub,
                    btnWebSite, ivMain, nestedScrollView, shimmerWebsite, toolbar, tvAbout, tvMain,
                    view);
        }
        // getResourceName gives the full package:type/entry form. For example, if btnEmail and
        // btnGithub are found but btnWebSite is not, id holds R.id.btnWebSite and the message ends
        // in id/btnWebSite.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
