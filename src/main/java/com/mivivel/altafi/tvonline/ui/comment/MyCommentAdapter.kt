/*
 * Shows a list of ResponseMyComment items as MyCommentItemBinding rows, using the same
 * base-adapter flow as CommentAdapter. Besides image, name, comment and rating, each row gets a
 * category label chosen from the item's state code.
 */
package com.mivivel.altafi.tvonline.ui.comment

import app.ui.BaseBindingAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.mivivel.altafi.tvonline.R
import app.ui.binding.MyCommentItemBinding
import com.mivivel.altafi.tvonline.domain.model.ResponseMyComment
import app.util.loadImage

class MyCommentAdapter : BaseBindingAdapter<MyCommentItemBinding, BaseBindingAdapter.BindingViewHolder<MyCommentItemBinding, ResponseMyComment>, ResponseMyComment>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> MyCommentItemBinding get() {
        return MyCommentItemBinding::inflate
    }

    override fun onBindViewHolder(holder: BindingViewHolder<MyCommentItemBinding, ResponseMyComment>, position: Int) {
        // Rows with no binding, or no item at the position, are left unchanged.
        val binding = holder.binding ?: return
        getItem(position)?.let { item ->
            val context = holder.itemView.context
            // Maps the state code to a localized label, e.g. "TV_SATELLITE" shows
            // R.string.satellite_tv. Any code outside the six listed, including differently cased
            // ones such as "tv_radio", falls back to the global TV label.
            binding.tvCategory.text = when (item.state) {
                "TV_RADIO" -> context.getString(R.string.radio_tv)
                "TV_GLOBAL" -> context.getString(R.string.global_tv)
                "TV_INTERNATIONAL" -> context.getString(R.string.international_tv)
                "TV_EXCLUSIVE" -> context.getString(R.string.exclusive_tv)
                "TV_PROVINCIAL" -> context.getString(R.string.provincial_tv)
                "TV_SATELLITE" -> context.getString(R.string.satellite_tv)
                else -> context.getString(R.string.global_tv)
            }
            binding.ivAvatar.loadImage(item.image)
            binding.tvName.text = item.name
            binding.tvComment.text = item.comment
            binding.ratingComment.rating = item.rating.toFloat()
            // Tapping the comment text shows the whole comment in a long toast.
            binding.tvComment.setOnClickListener {
                Toast.makeText(it.context, item.comment, Toast.LENGTH_LONG).show()
            }
        }
    }
}
