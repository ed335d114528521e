/*
 * Renders TvExclusiveItem rows for a RecyclerView through the base binding adapter, inflating each
 * row with ItemTvBinding. Binding fills an origin icon, image, name and description, then attaches
 * a TvItemClickListener to the card.
 */
package com.mivivel.altafi.tvonline.ui.all.iran

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseBindingAdapter
import app.ui.BaseBindingAdapter.BindingViewHolder
import com.mivivel.altafi.tvonline.R
import app.ui.binding.ItemTvBinding
import com.mivivel.altafi.tvonline.domain.model.TvExclusiveItem
import app.backpress.TvItemClickListener
import app.util.loadImage

class ExclusiveTvAdapter : BaseBindingAdapter<ItemTvBinding, BindingViewHolder<ItemTvBinding, TvExclusiveItem>, TvExclusiveItem>() {
    override val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> ItemTvBinding
        get() = ItemTvBinding::inflate

    override fun onBindViewHolder(holder: BindingViewHolder<ItemTvBinding, TvExclusiveItem>, position: Int) {
        // A missing binding or item ends binding early, leaving the recycled row's old content in
        // place.
        val binding = holder.binding ?: return
        val item = getItem(position) ?: return
        val context = holder.itemView.context
        // Only the exact string "1" selects the Iran icon, and both branches set an image so a
        // recycled row never keeps a stale one.
        if (item.isIran == "1") binding.ivIsIran.setImageResource(R.drawable.ic_iran) else binding.ivIsIran.setImageResource(
            R.drawable.ic_satellite
        )
        binding.ivTv.loadImage(item.image)
        binding.tvTv.text = item.name
        binding.tvDescription.text = item.description
        binding.cvRoot.setOnClickListener(TvItemClickListener(this, 0, item))
    }



}
