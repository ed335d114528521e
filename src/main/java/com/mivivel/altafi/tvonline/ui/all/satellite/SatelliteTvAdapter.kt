/*
 * Binds each TvSatelliteItem into the shared ItemTvBinding row with its flag icon, image, name and
 * description. A tap on the card passes the item to itemClickListener, which AllSatelliteActivity
 * assigns before it submits the cached list. Constructor injection lets Hilt create the adapter.
 */
package com.mivivel.altafi.tvonline.ui.all.satellite

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.BaseBindingAdapter
import com.mivivel.altafi.tvonline.R
import app.ui.binding.ItemTvBinding
import com.mivivel.altafi.tvonline.domain.model.TvSatelliteItem
import app.util.loadImage
import javax.inject.Inject

class SatelliteTvAdapter @Inject constructor() :
    BaseBindingAdapter<ItemTvBinding, BaseBindingAdapter.BindingViewHolder<ItemTvBinding, TvSatelliteItem>, TvSatelliteItem>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ItemTvBinding
        get() = ItemTvBinding::inflate

    override fun onBindViewHolder(holder: BaseBindingAdapter.BindingViewHolder<ItemTvBinding, TvSatelliteItem>, position: Int) {
        holder.binding?.run {
            val item = getItem(position)
            item?.run {
                holder.itemView.context.run {
                    // Only the exact string "1" selects ic_iran. Null, "0" or any other text falls
                    // back to ic_satellite.
                    if (isIran == "1") {
                        ivIsIran.setImageResource(R.drawable.ic_iran)
                    } else {
                        ivIsIran.setImageResource(R.drawable.ic_satellite)
                    }
                    ivTv.loadImage(image)
                    tvTv.text = name
                    tvDescription.text = description
                    // Each bind installs a fresh listener for the current item. A recycled row
                    // therefore never reports the item it showed before.
                    cvRoot.setOnClickListener {
                        itemClickListener?.invoke(item)
                    }
                }
            }
        }
    }
}
