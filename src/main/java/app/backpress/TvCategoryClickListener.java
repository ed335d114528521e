package app.backpress;

import android.view.View;

import com.mivivel.altafi.tvonline.domain.model.TvExclusiveItem;
import com.mivivel.altafi.tvonline.domain.model.TvGlobalItem;
import com.mivivel.altafi.tvonline.domain.model.TvInternationalItem;
import com.mivivel.altafi.tvonline.domain.model.TvProvincialItem;
import com.mivivel.altafi.tvonline.domain.model.TvSatelliteItem;
import com.mivivel.altafi.tvonline.ui.all.iran.GlobalTvAdapter;
import com.mivivel.altafi.tvonline.ui.main.MainActivity;
import com.mivivel.altafi.tvonline.ui.profile.ProfileActivity;
import com.mivivel.altafi.tvonline.utils.CustomToolbar;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import app.tvlist.ExclusiveTvAdapter2;
import app.tvlist.InternationalTvAdapter2;
import app.tvlist.TvProvincialAdapter;
import app.tvlist.TvSatelliteAdapter;
import app.ui.BaseBindingAdapter;
import app.ui.binding.ActivityMainBinding;
import app.ui.binding.ProfileBinding;
import app.ui.binding.SearchToolbarBinding;

import callbacks.ItemClickListener;

import intrinsics.Checks;

/**
 * Arguments are (target, action, item). Each action fixes the target and item types, and a
 * mismatch throws ClassCastException on click.
 */
public final class TvCategoryClickListener implements View.OnClickListener {
    public final int action;
    public final Object item;
    public final Object target;


    public TvCategoryClickListener(Object target, int action, Object item) {
        this.action = action;
        this.target = target;
        this.item = item;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        Object item = this.item;
        Object target = this.target;


        switch (action) {
            case 0:
                BaseBindingAdapter globalTvAdapter = (GlobalTvAdapter) target;
                TvGlobalItem tvGlobalItem = (TvGlobalItem) item;
                Checks.checkNotNullParameter(globalTvAdapter, "this$0");
                Checks.checkNotNullParameter(tvGlobalItem, "$movie");
                ItemClickListener itemClickListener = globalTvAdapter.itemClickListener;
                // When no listener is set, the click is ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(tvGlobalItem);
                    return;
                }
                return;
            case 1:
                ExclusiveTvAdapter2 exclusiveTvAdapter2 = (ExclusiveTvAdapter2) target;
                TvExclusiveItem tvExclusiveItem = (TvExclusiveItem) item;
                // The More view holder routes to moreClickListener, not itemClickListener.
                int viewType = ExclusiveTvAdapter2.MoreViewHolder.VIEW_TYPE;
                Checks.checkNotNullParameter(exclusiveTvAdapter2, "this$0");
                Checks.checkNotNullParameter(tvExclusiveItem, "$movie");
                ItemClickListener itemClickListener2 = exclusiveTvAdapter2.moreClickListener;
                if (itemClickListener2 != null) {
                    itemClickListener2.onItemClick(tvExclusiveItem);
                    return;
                }
                return;
            case 2:
                InternationalTvAdapter2 internationalTvAdapter2 = (InternationalTvAdapter2) target;
                TvInternationalItem tvInternationalItem = (TvInternationalItem) item;
                int viewType2 = InternationalTvAdapter2.ItemViewHolder.VIEW_TYPE;
                Checks.checkNotNullParameter(internationalTvAdapter2, "this$0");
                Checks.checkNotNullParameter(tvInternationalItem, "$movie");
                ItemClickListener itemClickListener3 = internationalTvAdapter2.itemClickListener;
                if (itemClickListener3 != null) {
                    itemClickListener3.onItemClick(tvInternationalItem);
                    return;
                }
                return;
            case 3:
                MainActivity.openComments((ActivityMainBinding) target, (MainActivity) item);
                return;
            case 4:
                TvProvincialAdapter tvProvincialAdapter = (TvProvincialAdapter) target;
                TvProvincialItem tvProvincialItem = (TvProvincialItem) item;
                int viewType3 = TvProvincialAdapter.MoreViewHolder.VIEW_TYPE;
                Checks.checkNotNullParameter(tvProvincialAdapter, "this$0");
                Checks.checkNotNullParameter(tvProvincialItem, "$movie");
                // TvProvincialAdapter names its listeners onMoreClick and onItemClick, so the
                // field names differ from the other adapters.
                ItemClickListener itemClickListener4 = tvProvincialAdapter.onMoreClick;
                if (itemClickListener4 != null) {
                    itemClickListener4.onItemClick(tvProvincialItem);
                    return;
                }
                return;
            case 5:
                TvSatelliteAdapter tvSatelliteAdapter = (TvSatelliteAdapter) target;
                TvSatelliteItem tvSatelliteItem = (TvSatelliteItem) item;
                int viewType4 = TvSatelliteAdapter.ItemViewHolder.VIEW_TYPE;
                Checks.checkNotNullParameter(tvSatelliteAdapter, "this$0");
                Checks.checkNotNullParameter(tvSatelliteItem, "$movie");
                ItemClickListener itemClickListener5 = tvSatelliteAdapter.onItemClick;
                if (itemClickListener5 != null) {
                    itemClickListener5.onItemClick(tvSatelliteItem);
                    return;
                }
                return;
            case 6:
                ProfileActivity.updateName((ProfileBinding) target, (ProfileActivity) item);
                return;
            case 7:
                CustomToolbar.onToolbarClick((CustomToolbar) target, (SearchToolbarBinding) item);
                return;
            // Any action above 7 handles a Snackbar action button.
            default:
                BaseTransientBottomBar snackbar = (Snackbar) target;
                View.OnClickListener onClickListener = (View.OnClickListener) item;
                int[] attrs = Snackbar.C;
                // Throws NullPointerException when snackbar is null, before the wrapped listener
                // runs.
                snackbar.getClass();
                // The wrapped listener runs first, with the clicked view, and b(1) runs only after
                // it returns. If the listener throws, b(1) is skipped.
                onClickListener.onClick(view);
                snackbar.b(1);
                return;
        }
    }
}
