/*
 * Shows a list of ResponseComment items as CommentItemBinding rows. The base adapter inflates each
 * row through bindingInflater and supplies items through getItem, and onBindViewHolder copies
 * avatar, name, date, comment text and rating into the row.
 */
package com.mivivel.altafi.tvonline.ui.comment

import app.ui.BaseBindingAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CommentItemBinding
import com.mivivel.altafi.tvonline.domain.model.ResponseComment
import app.util.loadImage

class CommentAdapter : BaseBindingAdapter<CommentItemBinding, BaseBindingAdapter.BindingViewHolder<CommentItemBinding, ResponseComment>, ResponseComment>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> CommentItemBinding get() {
        return CommentItemBinding::inflate
    }

    override fun onBindViewHolder(holder: BindingViewHolder<CommentItemBinding, ResponseComment>, position: Int) {
        // A holder without a binding, or a position where getItem yields null, returns early and
        // leaves the recycled row showing whatever it held before.
        val binding = holder.binding ?: return
        getItem(position)?.let { item ->
            val context = holder.itemView.context
            binding.ivAvatar.loadImage(item.avatar)
            binding.tvName.text = item.name
            binding.tvDate.text = item.date
            binding.tvComment.text = item.comment
            binding.ratingComment.rating = item.rating.toFloat()
            // Tapping the comment text shows the whole comment in a long toast.
            binding.tvComment.setOnClickListener {
                Toast.makeText(it.context, item.comment, Toast.LENGTH_LONG).show()
            }
        }
    }
}
