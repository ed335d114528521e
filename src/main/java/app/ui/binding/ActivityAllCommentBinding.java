/*
 * Binds the comment list screen. The inflate overloads build its layout and pass the root to bind,
 * which finds the RecyclerView, SwipeRefreshLayout and toolbar by id and returns an object holding
 * all three. If any of them is absent, the call throws a NullPointerException naming the first
 * absent id, so a partly filled binding is never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivivel.altafi.tvonline.R;
import com.mivivel.altafi.tvonline.utils.CustomToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAllCommentBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, typed as LinearLayoutCompat.
     */
    private final LinearLayoutCompat rootView;

    public final RecyclerView rvComment;

    public final SwipeRefreshLayout srComment;

    public final CustomToolbar toolbar;

    private ActivityAllCommentBinding(LinearLayoutCompat rootView, RecyclerView rvComment,
            SwipeRefreshLayout srComment, CustomToolbar toolbar) {
        this.rootView = rootView;
        this.rvComment = rvComment;
        this.srComment = srComment;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static ActivityAllCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAllCommentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here; the root is added below only when attachToParent is
        // true, and a null parent in that case throws.
        View root = inflater.inflate(R.layout.activity_all_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks rvComment, then srComment, then toolbar; that order decides which id is named when
     * more than one is absent.
     */
    public static ActivityAllCommentBinding bind(View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.rvComment;
            RecyclerView rvComment = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvComment == null) {
                break missingId;
            }

            id = R.id.srComment;
            SwipeRefreshLayout srComment = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (srComment == null) {
                break missingId;
            }

            id = R.id.toolbar;
            CustomToolbar toolbar = (CustomToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast after the lookups, so a root of another type fails with
            // ClassCastException rather than the missing-view message.
            return new ActivityAllCommentBinding((LinearLayoutCompat) rootView, rvComment,
                    srComment, toolbar);
        }
        // id still holds the value set before the failing lookup, so if only the refresh layout is
        // absent, the message names srComment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
