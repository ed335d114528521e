package com.mivivel.altafi.tvonline.ui.more

import app.ui.BaseBindingPagingAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.mivivel.altafi.tvonline.R
import app.ui.binding.ItemTvAllBinding
import com.mivivel.altafi.tvonline.domain.model.MovieResponse
import com.mivivel.altafi.tvonline.domain.model.PlayerPool
import com.mivivel.altafi.tvonline.domain.model.TvCategories
import app.util.loadImage

class MoreTvAdapter : BaseBindingPagingAdapter<ItemTvAllBinding, BaseBindingPagingAdapter.BindingViewHolder<ItemTvAllBinding, MovieResponse>, MovieResponse>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ItemTvAllBinding
        get() = BindingInflater

    override fun onBindViewHolder(holder: BindingViewHolder<ItemTvAllBinding, MovieResponse>, position: Int) {
        val binding = (holder as BindingViewHolder<ItemTvAllBinding, MovieResponse>).binding
        binding?.let {
            getItem(position)?.let { item ->
                val context = holder.itemView.context
                val animation: Animation =
                    AnimationUtils.loadAnimation(context, R.anim.alpha)
                binding.cvRoot.animation = animation
                // isIran is compared as the text "1". Any other value, including null, shows the
                // satellite icon.
                if (item.isIran == "1") {
                    binding.ivIsIran.setImageResource(R.drawable.ic_iran)
                } else {
                    binding.ivIsIran.setImageResource(R.drawable.ic_satellite)
                }
                // An empty imageLink falls back to the bundled drawable held in imageRes.
                if (item.imageLink != "") {
                    binding.ivTv.loadImage(item.imageLink)
                } else {
                    binding.ivTv.setImageResource(item.imageRes)
                }
                binding.tvTv.text = item.name
                binding.tvDescription.text = item.description
                binding.cvRoot.setOnClickListener {
                    // A non-empty source that does not start with "http" (which also covers https)
                    // is treated as a category key and opens a category screen. An empty source or
                    // a web URL goes straight to the player.
                    if (item.source.isNotEmpty() && item.source.startsWith("http").not()) {
                        // Items using the prehraj drawable open the VOD category screen with a
                        // placeholder category (categoryId -1, no items). Every other keyed item
                        // opens the plain category screen.
                        if (item.imageRes == R.drawable.prehraj) {
                            holder.itemView.findNavController()
                                .navigate(
                                    MoreTvFragmentDirections.actionMoreTvFragment2ToTvVodCategoryFragment(
                                        item,
                                        TvCategories(
                                            name = "پرهراج TV",
                                            icon = "",
                                            categoryId = -1,
                                            items = listOf()
                                        )
                                    )
                                )
                        } else {
                            holder.itemView.findNavController()
                                .navigate(
                                    MoreTvFragmentDirections.actionMoreTvFragment2ToTvCategoryFragment(
                                        item
                                    ),
                                )
                        }
                    } else {
                        holder.itemView.findNavController()
                            .navigate(
                                MoreTvFragmentDirections.actionMoreTvFragment2ToPlayerNewFragment(
                                    PlayerPool(
                                        name = item.name ?: "همی شبکه",
                                        url = item.source
                                    ),
                                    emptyList<String>().toTypedArray()
                                )
                            )
                    }
                }
            }
        }
    }

    private object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemTvAllBinding {
        override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ItemTvAllBinding =
            ItemTvAllBinding.inflate(p1, p2, p3)

    }
}
