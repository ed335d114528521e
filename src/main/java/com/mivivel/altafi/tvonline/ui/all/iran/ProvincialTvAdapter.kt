/*
 * Binds TvProvincialItem data into ItemTvBinding rows of a RecyclerView list. Rows come from the
 * base adapter via bindingInflater, and onBindViewHolder looks up the item by position, chooses
 * the Iran or satellite icon, loads the image, sets the texts and hooks up a
 * ProvincialTvClickListener.
 */
package com.mivivel.altafi.tvonline.ui.all.iran

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseBindingAdapter
import app.ui.BaseBindingAdapter.BindingViewHolder
import com.mivivel.altafi.tvonline.R
import app.ui.binding.ItemTvBinding
import com.mivivel.altafi.tvonline.domain.model.TvProvincialItem
import app.backpress.ProvincialTvClickListener
import app.util.loadImage

class ProvincialTvAdapter : BaseBindingAdapter<ItemTvBinding, BindingViewHolder<ItemTvBinding, TvProvincialItem>, TvProvincialItem>() {
    override val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> ItemTvBinding
        get() = ItemTvBinding::inflate

    override fun onBindViewHolder(holder: BindingViewHolder<ItemTvBinding, TvProvincialItem>, position: Int) {
        // Binding stops when the holder lacks a binding or getItem yields null for this position.
        val binding = holder.binding ?: return
        val item = getItem(position) ?: return
        val context = holder.itemView.context
        // The flag comes from a string comparison, not a boolean.
        if (item.isIran == "1") binding.ivIsIran.setImageResource(R.drawable.ic_iran) else binding.ivIsIran.setImageResource(
            R.drawable.ic_satellite
        )
        binding.ivTv.loadImage(item.image)
        binding.tvTv.text = item.name
        binding.tvDescription.text = item.description
        binding.cvRoot.setOnClickListener(ProvincialTvClickListener(this, 0, item))
    }
}
