/*
 * Gives typed access to one card item of the item_tv_main layout: two images, a rating row with
 * five image views, and two text views. The inflate overloads create the layout and pass its root
 * to bind. bind casts the root to the card and then resolves the ten children by id in a fixed
 * order. The binding is returned only when every lookup succeeds; otherwise a NullPointerException
 * names the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.mivivel.altafi.tvonline.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTvMainBinding implements ViewBinding {
    /**
     * The card at the layout root, returned by getRoot with its MaterialCardView type.
     */
    private final MaterialCardView rootView;

    /**
     * The same reference as rootView, because bind stores the cast root in both fields.
     */
    public final MaterialCardView cvRoot;

    public final ShapeableImageView ivIsIran;

    public final ShapeableImageView ivTv;

    /**
     * Looked up as a separate child; bind does not check that the five rating views are inside it.
     */
    public final LinearLayoutCompat llRating;

    /**
     * rating1 through rating5 are five separate required fields, each with its own id lookup, so
     * an item layout lacking any one of them cannot be bound.
     */
    public final ShapeableImageView rating1;

    public final ShapeableImageView rating2;

    public final ShapeableImageView rating3;

    public final ShapeableImageView rating4;

    public final ShapeableImageView rating5;

    public final MaterialTextView tvDescription;

    public final MaterialTextView tvTv;

    private ItemTvMainBinding(MaterialCardView rootView, MaterialCardView cvRoot,
            ShapeableImageView ivIsIran, ShapeableImageView ivTv, LinearLayoutCompat llRating,
            ShapeableImageView rating1, ShapeableImageView rating2, ShapeableImageView rating3,
            ShapeableImageView rating4, ShapeableImageView rating5, MaterialTextView tvDescription,
            MaterialTextView tvTv) {
        this.rootView = rootView;
        this.cvRoot = cvRoot;
        this.ivIsIran = ivIsIran;
        this.ivTv = ivTv;
        this.llRating = llRating;
        this.rating1 = rating1;
        this.rating2 = rating2;
        this.rating3 = rating3;
        this.rating4 = rating4;
        this.rating5 = rating5;
        this.tvDescription = tvDescription;
        this.tvTv = tvTv;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemTvMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemTvMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching; the root returned is always the card itself.
        View root = inflater.inflate(R.layout.item_tv_main, parent, false);
        // Needs a non-null parent when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Ten id lookups run after the root cast, in the order the fields are declared, ending at
     * tvTv.
     */
    public static ItemTvMainBinding bind(View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            // The card is the root itself, so it is cast rather than searched for. A root that is
            // not a MaterialCardView throws ClassCastException before any child is checked.
            MaterialCardView cvRoot = (MaterialCardView) rootView;

            id = R.id.ivIsIran;
            ShapeableImageView ivIsIran = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIsIran == null) {
                break missingId;
            }

            id = R.id.ivTv;
            ShapeableImageView ivTv = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTv == null) {
                break missingId;
            }

            id = R.id.llRating;
            LinearLayoutCompat llRating = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llRating == null) {
                break missingId;
            }

            // The five rating lookups follow llRating in numeric order; if rating3 is absent,
            // rating1 and rating2 pass and the break leaves id as R.id.rating3.
            id = R.id.rating1;
            ShapeableImageView rating1 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (rating1 == null) {
                break missingId;
            }

            id = R.id.rating2;
            ShapeableImageView rating2 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (rating2 == null) {
                break missingId;
            }

            id = R.id.rating3;
            ShapeableImageView rating3 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (rating3 == null) {
                break missingId;
            }

            id = R.id.rating4;
            ShapeableImageView rating4 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (rating4 == null) {
                break missingId;
            }

            id = R.id.rating5;
            ShapeableImageView rating5 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (rating5 == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            MaterialTextView tvDescription = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvTv;
            MaterialTextView tvTv = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTv == null) {
                break missingId;
            }

            // The root appears twice in the call, as rootView and as cvRoot.
            return new ItemTvMainBinding((MaterialCardView) rootView, cvRoot, ivIsIran, ivTv,
                    llRating, rating1, rating2, rating3, rating4, rating5, tvDescription, tvTv);
        }
        // Only the first failing id reaches the message, even when later lookups would also fail.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
