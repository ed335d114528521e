/*
 * Forwards list and banner clicks to the callback of the adapter that made the row, or opens
 * settings on the main screen, picked by the action code. Each adapter case casts target to the
 * adapter and item to the bound model, checks both are non-null, and passes the item to the
 * adapter's click function only when that function has been set; with none set the click is
 * dropped. Any code not in cases 0 to 5 takes the satellite branch, so the code and the target and
 * item types must agree.
 */
package app.backpress;

import android.view.View;

import com.mivivel.altafi.tvonline.domain.model.BannerItem;
import com.mivivel.altafi.tvonline.domain.model.TvExclusiveItem;
import com.mivivel.altafi.tvonline.domain.model.TvInternationalItem;
import com.mivivel.altafi.tvonline.domain.model.TvProvincialItem;
import com.mivivel.altafi.tvonline.domain.model.TvSatelliteItem;
import com.mivivel.altafi.tvonline.ui.all.iran.ProvincialTvAdapter;
import com.mivivel.altafi.tvonline.ui.all.satellite.InternationalTvAdapter;
import com.mivivel.altafi.tvonline.ui.banner.ImageSliderVpAdapter;
import com.mivivel.altafi.tvonline.ui.main.MainActivity;

import app.tvlist.ExclusiveTvAdapter2;
import app.tvlist.TvProvincialAdapter;
import app.tvlist.TvSatelliteAdapter;
import app.ui.BaseBindingAdapter;
import app.ui.binding.ActivityMainBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ProvincialTvClickListener implements View.OnClickListener {
    /**
     * Selects the case in onClick; any value other than 0 to 5 reaches the default branch.
     */
    public final int action;
    /**
     * The model bound to the clicked row, or for case 4 the main activity itself.
     */
    public final Object item;
    /**
     * The adapter whose callback is invoked, or for case 4 the main screen binding.
     */
    public final Object target;


    /**
     * Argument order is target, action, item.
     */
    public ProvincialTvClickListener(Object target, int action, Object item) {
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
            // Provincial row: the adapter's itemClickListener gets the provincial item.
            case 0:
                BaseBindingAdapter provincialTvAdapter = (ProvincialTvAdapter) target;
                TvProvincialItem tvProvincialItem = (TvProvincialItem) item;
                Intrinsics.checkNotNullParameter(provincialTvAdapter, "this$0");
                Intrinsics.checkNotNullParameter(tvProvincialItem, "$movie");
                Function1 itemClickListener = provincialTvAdapter.itemClickListener;
                if (itemClickListener != null) {
                    itemClickListener.invoke(tvProvincialItem);
                    return;
                }
                return;
            // International row: the adapter's itemClickListener gets the international item.
            case 1:
                BaseBindingAdapter internationalTvAdapter = (InternationalTvAdapter) target;
                TvInternationalItem tvInternationalItem = (TvInternationalItem) item;
                Intrinsics.checkNotNullParameter(internationalTvAdapter, "this$0");
                Intrinsics.checkNotNullParameter(tvInternationalItem, "$movie");
                Function1 itemClickListener2 = internationalTvAdapter.itemClickListener;
                if (itemClickListener2 != null) {
                    itemClickListener2.invoke(tvInternationalItem);
                    return;
                }
                return;
            // Banner slide: unlike the other cases, the item is only null-checked after a callback
            // is found, so with no callback a null banner item passes silently.
            case 2:
                BaseBindingAdapter imageSliderVpAdapter = (ImageSliderVpAdapter) target;
                BannerItem bannerItem = (BannerItem) item;
                Intrinsics.checkNotNullParameter(imageSliderVpAdapter, "this$0");
                Function1 itemClickListener3 = imageSliderVpAdapter.itemClickListener;
                if (itemClickListener3 != null) {
                    Intrinsics.checkNotNullExpressionValue(bannerItem, "item");
                    itemClickListener3.invoke(bannerItem);
                    return;
                }
                return;
            // Exclusive row: hands the item to itemClickListener, not the adapter's more-click
            // callback.
            case 3:
                ExclusiveTvAdapter2 exclusiveTvAdapter2 = (ExclusiveTvAdapter2) target;
                TvExclusiveItem tvExclusiveItem = (TvExclusiveItem) item;
                Intrinsics.checkNotNullParameter(exclusiveTvAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(tvExclusiveItem, "$movie");
                Function1 itemClickListener4 = exclusiveTvAdapter2.itemClickListener;
                if (itemClickListener4 != null) {
                    itemClickListener4.invoke(tvExclusiveItem);
                    return;
                }
                return;
            // The same MainActivity is both receiver and argument; no null checks run here, so a
            // null item throws on the call.
            case 4:
                ((MainActivity) item).openSettings((ActivityMainBinding) target, (MainActivity) item);
                return;
            // Reads onItemClick rather than itemClickListener, the field this adapter type
            // exposes.
            case 5:
                TvProvincialAdapter tvProvincialAdapter = (TvProvincialAdapter) target;
                TvProvincialItem tvProvincialItem2 = (TvProvincialItem) item;
                Intrinsics.checkNotNullParameter(tvProvincialAdapter, "this$0");
                Intrinsics.checkNotNullParameter(tvProvincialItem2, "$movie");
                Function1 itemClickListener5 = tvProvincialAdapter.onItemClick;
                if (itemClickListener5 != null) {
                    itemClickListener5.invoke(tvProvincialItem2);
                    return;
                }
                return;
            // Catch-all for every other code; a target that is not a TvSatelliteAdapter throws
            // ClassCastException.
            default:
                TvSatelliteAdapter tvSatelliteAdapter = (TvSatelliteAdapter) target;
                TvSatelliteItem tvSatelliteItem = (TvSatelliteItem) item;
                Intrinsics.checkNotNullParameter(tvSatelliteAdapter, "this$0");
                Intrinsics.checkNotNullParameter(tvSatelliteItem, "$movie");
                Function1 itemClickListener6 = tvSatelliteAdapter.onItemClick;
                if (itemClickListener6 != null) {
                    itemClickListener6.invoke(tvSatelliteItem);
                    return;
                }
                return;
        }
    }
}
