/*
 * Shows TvGlobalItem entries in a RecyclerView, using ItemTvBinding rows inflated by the base
 * adapter. Each bind sets the flag icon, image, name and description, and wires the card to a
 * TvCategoryClickListener built from this adapter, 0 and the item.
 */
package com.mivivel.altafi.tvonline.ui.all.iran

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseBindingAdapter
import app.ui.BaseBindingAdapter.BindingViewHolder
import com.mivivel.altafi.tvonline.R
import app.ui.binding.ItemTvBinding
import com.mivivel.altafi.tvonline.domain.model.TvGlobalItem
import app.backpress.TvCategoryClickListener
import app.util.loadImage

class GlobalTvAdapter : BaseBindingAdapter<ItemTvBinding, BindingViewHolder<ItemTvBinding, TvGlobalItem>, TvGlobalItem>() {
    override val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> ItemTvBinding
        get() = ItemTvBinding::inflate

    override fun onBindViewHolder(holder: BindingViewHolder<ItemTvBinding, TvGlobalItem>, position: Int) {
        val binding = holder.binding ?: return
        val item = getItem(position) ?: return
        val context = holder.itemView.context
        // Any isIran value other than "1", such as "0", falls to the satellite icon.
        if (item.isIran == "1") binding.ivIsIran.setImageResource(R.drawable.ic_iran) else binding.ivIsIran.setImageResource(
            R.drawable.ic_satellite
        )
        binding.ivTv.loadImage(item.image)
        binding.tvTv.text = item.name
        binding.tvDescription.text = item.description
        // A fresh listener is set on each bind, replacing the one left by the row's earlier item.
        binding.cvRoot.setOnClickListener(TvCategoryClickListener(this, 0, item))
    }
}
