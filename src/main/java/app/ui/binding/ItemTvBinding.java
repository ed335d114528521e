/*
 * Binds one card item from the item_tv layout, holding the card, two image views and two text
 * views. The inflate overloads inflate that layout and pass its root to bind. bind uses the root
 * itself as the card and looks up the other four children by id. The first child that is not found
 * ends binding with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivivel.altafi.tvonline.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTvBinding implements ViewBinding {
    /**
     * Root of the item layout, kept private; getRoot returns it as MaterialCardView.
     */
    private final MaterialCardView rootView;

    /**
     * Holds the same reference as rootView, since bind stores the cast root in both.
     */
    public final MaterialCardView cvRoot;

    public final ShapeableImageView ivIsIran;

    public final ShapeableImageView ivTv;

    public final MaterialTextView tvDescription;

    public final MaterialTextView tvTv;

    private ItemTvBinding(MaterialCardView rootView, MaterialCardView cvRoot,
            ShapeableImageView ivIsIran, ShapeableImageView ivTv, MaterialTextView tvDescription,
            MaterialTextView tvTv) {
        this.rootView = rootView;
        this.cvRoot = cvRoot;
        this.ivIsIran = ivIsIran;
        this.ivTv = ivTv;
        this.tvDescription = tvDescription;
        this.tvTv = tvTv;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemTvBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemTvBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even with a parent, so the returned view is always the item root
        // itself.
        View root = inflater.inflate(R.layout.item_tv, parent, false);
        // Attaching is done by hand; a null parent with attachToParent true throws before bind
        // runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order ivIsIran, ivTv, tvDescription, tvTv, and stop at the first null.
     */
    public static ItemTvBinding bind(View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            // Cast before any lookup: a root that is not a MaterialCardView throws
            // ClassCastException ahead of every missing-view check, and the card itself needs no
            // id lookup.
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

            // rootView and cvRoot receive the same object.
            return new ItemTvBinding((MaterialCardView) rootView, cvRoot, ivIsIran, ivTv,
                    tvDescription, tvTv);
        }
        // id keeps the value of the lookup that failed; if ivTv is absent, the message names ivTv
        // even when the text views are absent too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
