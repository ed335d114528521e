/*
 * Maps an action code to a click effect across several channel lists and screens: five adapter
 * cases pass the row's model to the matching adapter callback when it is set, one opens comments
 * on the main screen, and two call static handlers for the profile name and the search toolbar.
 * Target is the receiver and item the argument in every case. There is no default branch, so codes
 * above 7 leave the click with no effect.
 */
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

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class TvCategoryClickListener implements View.OnClickListener {
    /**
     * Selects the case in onClick; only 0 to 7 do anything.
     */
    public final int action;
    /**
     * The row model, or the activity or toolbar binding passed to the non-adapter handlers.
     */
    public final Object item;
    /**
     * The adapter, main or profile binding, or toolbar that receives the click.
     */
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
            // Global row tap via the adapter's itemClickListener.
            case 0:
                BaseBindingAdapter globalTvAdapter = (GlobalTvAdapter) target;
                TvGlobalItem tvGlobalItem = (TvGlobalItem) item;
                Intrinsics.checkNotNullParameter(globalTvAdapter, "this$0");
                Intrinsics.checkNotNullParameter(tvGlobalItem, "$movie");
                Function1 itemClickListener = globalTvAdapter.itemClickListener;
                if (itemClickListener != null) {
                    itemClickListener.invoke(tvGlobalItem);
                    return;
                }
                return;
            // More-options tap on an exclusive row, through moreClickListener.
            case 1:
                ExclusiveTvAdapter2 exclusiveTvAdapter2 = (ExclusiveTvAdapter2) target;
                TvExclusiveItem tvExclusiveItem = (TvExclusiveItem) item;
                Intrinsics.checkNotNullParameter(exclusiveTvAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(tvExclusiveItem, "$movie");
                Function1 itemClickListener2 = exclusiveTvAdapter2.moreClickListener;
                if (itemClickListener2 != null) {
                    itemClickListener2.invoke(tvExclusiveItem);
                    return;
                }
                return;
            // International row tap via itemClickListener.
            case 2:
                InternationalTvAdapter2 internationalTvAdapter2 = (InternationalTvAdapter2) target;
                TvInternationalItem tvInternationalItem = (TvInternationalItem) item;
                Intrinsics.checkNotNullParameter(internationalTvAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(tvInternationalItem, "$movie");
                Function1 itemClickListener3 = internationalTvAdapter2.itemClickListener;
                if (itemClickListener3 != null) {
                    itemClickListener3.invoke(tvInternationalItem);
                    return;
                }
                return;
            // Opens comments; the main activity is both receiver and argument and is not
            // null-checked.
            case 3:
                ((MainActivity) item).openComments((ActivityMainBinding) target, (MainActivity) item);
                return;
            // More-options tap on a provincial row via onMoreClick.
            case 4:
                TvProvincialAdapter tvProvincialAdapter = (TvProvincialAdapter) target;
                TvProvincialItem tvProvincialItem = (TvProvincialItem) item;
                Intrinsics.checkNotNullParameter(tvProvincialAdapter, "this$0");
                Intrinsics.checkNotNullParameter(tvProvincialItem, "$movie");
                Function1 itemClickListener4 = tvProvincialAdapter.onMoreClick;
                if (itemClickListener4 != null) {
                    itemClickListener4.invoke(tvProvincialItem);
                    return;
                }
                return;
            // Satellite row tap via onItemClick.
            case 5:
                TvSatelliteAdapter tvSatelliteAdapter = (TvSatelliteAdapter) target;
                TvSatelliteItem tvSatelliteItem = (TvSatelliteItem) item;
                Intrinsics.checkNotNullParameter(tvSatelliteAdapter, "this$0");
                Intrinsics.checkNotNullParameter(tvSatelliteItem, "$movie");
                Function1 itemClickListener5 = tvSatelliteAdapter.onItemClick;
                if (itemClickListener5 != null) {
                    itemClickListener5.invoke(tvSatelliteItem);
                    return;
                }
                return;
            // Hands the profile binding and its activity to the static name update, with no null
            // checks here.
            case 6:
                ProfileActivity.updateName((ProfileBinding) target, (ProfileActivity) item);
                return;
            // The toolbar itself is the target and its search binding the item.
            case 7:
                CustomToolbar.onToolbarClick((CustomToolbar) target, (SearchToolbarBinding) item);
                return;
        }
    }
}
