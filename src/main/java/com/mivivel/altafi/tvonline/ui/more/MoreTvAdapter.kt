/*
 * Binds each paged MovieResponse into an ItemTvAllBinding row of a paging list. The base adapter
 * supplies items through getItem and builds holders with the inflater exposed here, and
 * onBindViewHolder fills the row and attaches its click handler.
 */
package com.mivivel.altafi.tvonline.ui.more

import app.ui.BaseBindingPagingAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.mivivel.altafi.tvonline.R
import app.ui.binding.ItemTvAllBinding
import com.mivivel.altafi.tvonline.domain.model.MovieResponse
import app.util.loadImage
import app.ui.listener.MultiClickListener

class MoreTvAdapter : BaseBindingPagingAdapter<ItemTvAllBinding, BaseBindingPagingAdapter.BindingViewHolder<ItemTvAllBinding, MovieResponse>, MovieResponse>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ItemTvAllBinding
        get() = BindingInflater

    override fun onBindViewHolder(holder: BindingViewHolder<ItemTvAllBinding, MovieResponse>, position: Int) {
        val binding = holder.binding
        binding?.let {
            // A null item leaves the row untouched, so a recycled holder keeps whatever it showed
            // before.
            getItem(position)?.let { item ->
                val context = holder.itemView.context
                val animation: Animation =
                    AnimationUtils.loadAnimation(context, R.anim.alpha)
                binding.cvRoot.animation = animation
                // Only the exact string "1" selects the ic_iran badge; any other value, including
                // null, falls back to ic_satellite.
                if (item.isIran == "1") {
                    binding.ivIsIran.setImageResource(R.drawable.ic_iran)
                } else {
                    binding.ivIsIran.setImageResource(R.drawable.ic_satellite)
                }
                // A non-empty link is fetched with loadImage; otherwise the drawable id in
                // imageRes is shown.
                if (item.imageLink != "") {
                    binding.ivTv.loadImage(item.imageLink)
                } else {
                    binding.ivTv.setImageResource(item.imageRes)
                }
                binding.tvTv.text = item.name
                binding.tvDescription.text = item.description
                // A new listener is built on every bind so it carries this adapter, the code 5 and
                // the current item.
                binding.cvRoot.setOnClickListener(MultiClickListener(this, 5, item))
            }
        }
    }

    /**
     * A stateless singleton, so the bindingInflater getter hands back the same function object on
     * every access instead of a new lambda.
     */
    private object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemTvAllBinding {
        override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ItemTvAllBinding =
            ItemTvAllBinding.inflate(p1, p2, p3)

    }
}
