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

import callbacks.ItemClickListener;

import intrinsics.Checks;

/**
 * Arguments are (target, action, item). Each action fixes the target and item types, and a
 * mismatch throws ClassCastException on click.
 */
public final class ProvincialTvClickListener implements View.OnClickListener {
    public final int action;
    public final Object item;
    public final Object target;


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
            case 0:
                BaseBindingAdapter provincialTvAdapter = (ProvincialTvAdapter) target;
                TvProvincialItem tvProvincialItem = (TvProvincialItem) item;
                Checks.checkNotNullParameter(provincialTvAdapter, "this$0");
                Checks.checkNotNullParameter(tvProvincialItem, "$movie");
                ItemClickListener itemClickListener = provincialTvAdapter.itemClickListener;
                // When no listener is set, the click is dropped.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(tvProvincialItem);
                    return;
                }
                return;
            case 1:
                BaseBindingAdapter internationalTvAdapter = (InternationalTvAdapter) target;
                TvInternationalItem tvInternationalItem = (TvInternationalItem) item;
                Checks.checkNotNullParameter(internationalTvAdapter, "this$0");
                Checks.checkNotNullParameter(tvInternationalItem, "$movie");
                ItemClickListener itemClickListener2 = internationalTvAdapter.itemClickListener;
                if (itemClickListener2 != null) {
                    itemClickListener2.onItemClick(tvInternationalItem);
                    return;
                }
                return;
            case 2:
                BaseBindingAdapter imageSliderVpAdapter = (ImageSliderVpAdapter) target;
                BannerItem bannerItem = (BannerItem) item;
                Checks.checkNotNullParameter(imageSliderVpAdapter, "this$0");
                ItemClickListener itemClickListener3 = imageSliderVpAdapter.itemClickListener;
                // The banner item is checked only when a listener exists; without one, a null item
                // passes unnoticed.
                if (itemClickListener3 != null) {
                    Checks.checkNotNullExpressionValue(bannerItem, "item");
                    itemClickListener3.onItemClick(bannerItem);
                    return;
                }
                return;
            case 3:
                ExclusiveTvAdapter2 exclusiveTvAdapter2 = (ExclusiveTvAdapter2) target;
                TvExclusiveItem tvExclusiveItem = (TvExclusiveItem) item;
                // Cases 3, 5 and the default serve item view holders and go through the item
                // listener, not the More listener.
                int viewType = ExclusiveTvAdapter2.ItemViewHolder.VIEW_TYPE;
                Checks.checkNotNullParameter(exclusiveTvAdapter2, "this$0");
                Checks.checkNotNullParameter(tvExclusiveItem, "$movie");
                ItemClickListener itemClickListener4 = exclusiveTvAdapter2.itemClickListener;
                if (itemClickListener4 != null) {
                    itemClickListener4.onItemClick(tvExclusiveItem);
                    return;
                }
                return;
            case 4:
                MainActivity.openSettings((ActivityMainBinding) target, (MainActivity) item);
                return;
            case 5:
                TvProvincialAdapter tvProvincialAdapter = (TvProvincialAdapter) target;
                TvProvincialItem tvProvincialItem2 = (TvProvincialItem) item;
                int viewType2 = TvProvincialAdapter.ItemViewHolder.VIEW_TYPE;
                Checks.checkNotNullParameter(tvProvincialAdapter, "this$0");
                Checks.checkNotNullParameter(tvProvincialItem2, "$movie");
                ItemClickListener itemClickListener5 = tvProvincialAdapter.onItemClick;
                if (itemClickListener5 != null) {
                    itemClickListener5.onItemClick(tvProvincialItem2);
                    return;
                }
                return;
            // Any action above 5 is a click on a compact satellite item.
            default:
                TvSatelliteAdapter tvSatelliteAdapter = (TvSatelliteAdapter) target;
                TvSatelliteItem tvSatelliteItem = (TvSatelliteItem) item;
                int viewType3 = TvSatelliteAdapter.CompactViewHolder.VIEW_TYPE;
                Checks.checkNotNullParameter(tvSatelliteAdapter, "this$0");
                Checks.checkNotNullParameter(tvSatelliteItem, "$movie");
                ItemClickListener itemClickListener6 = tvSatelliteAdapter.onItemClick;
                if (itemClickListener6 != null) {
                    itemClickListener6.onItemClick(tvSatelliteItem);
                    return;
                }
                return;
        }
    }
}
