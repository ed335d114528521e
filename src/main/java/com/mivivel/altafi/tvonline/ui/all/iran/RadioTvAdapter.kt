/*
 * Fills ItemTvBinding rows with TvRadioItem data for a RecyclerView, with rows inflated by the
 * base adapter. Each bind picks an origin icon, loads the image, shows name and description, and
 * sets a RadioTvClickListener on the card root.
 */
package com.mivivel.altafi.tvonline.ui.all.iran

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseBindingAdapter
import app.ui.BaseBindingAdapter.BindingViewHolder
import com.mivivel.altafi.tvonline.R
import app.ui.binding.ItemTvBinding
import com.mivivel.altafi.tvonline.domain.model.TvRadioItem
import app.backpress.RadioTvClickListener
import app.util.loadImage

class RadioTvAdapter : BaseBindingAdapter<ItemTvBinding, BindingViewHolder<ItemTvBinding, TvRadioItem>, TvRadioItem>() {
    override val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> ItemTvBinding
        get() = ItemTvBinding::inflate

    override fun onBindViewHolder(holder: BindingViewHolder<ItemTvBinding, TvRadioItem>, position: Int) {
        val binding = holder.binding ?: return
        val item = getItem(position) ?: return
        val context = holder.itemView.context
        // Both branches set the icon, so a reused row switching between Iran and non-Iran items
        // always shows the matching one.
        if (item.isIran == "1") binding.ivIsIran.setImageResource(R.drawable.ic_iran) else binding.ivIsIran.setImageResource(
            R.drawable.ic_satellite
        )
        binding.ivTv.loadImage(item.image)
        binding.tvTv.text = item.name
        binding.tvDescription.text = item.description
        binding.cvRoot.setOnClickListener(RadioTvClickListener(this, 0, item))
    }
}
