/*
 * Shows exclusive TV items in a RecyclerView with two layouts: position 5 is drawn as a "More"
 * tile and every other position as a channel card. ListAdapter diffs each submitted list with
 * ExclusiveDiffCallback. getItemViewType picks the layout by position, onCreateViewHolder inflates
 * it, and onBindViewHolder fills it. Taps go to itemClickListener or moreClickListener, which
 * callers set after construction.
 */
package app.tvlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemTvBinding
import app.ui.binding.MoreItemTwoBinding
import app.util.loadImage
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.domain.model.TvExclusiveItem

class ExclusiveTvAdapter2 :
    ListAdapter<TvExclusiveItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = ExclusiveDiffCallback()
    }

    /**
     * These are read when the click happens, so they can be assigned after binding; while they are
     * null, taps do nothing.
     */
    @JvmField var itemClickListener: ((TvExclusiveItem) -> Unit)? = null
    @JvmField var moreClickListener: ((TvExclusiveItem) -> Unit)? = null



    /**
     * Both checks use equals, so an item whose fields change is treated as a removal plus an
     * insertion rather than an in-place update.
     */
    class ExclusiveDiffCallback : DiffUtil.ItemCallback<TvExclusiveItem>() {
        override fun areItemsTheSame(oldItem: TvExclusiveItem, newItem: TvExclusiveItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: TvExclusiveItem, newItem: TvExclusiveItem): Boolean {
            // بررسی تغییر در محتواها (در صورتی که لازم باشد)
            return oldItem == newItem
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With 8 items, index 5 is the More tile and indexes 0-4 and 6-7 are cards; with 5 items
        // or fewer the More tile never appears.
        return if (position == 5) {
            2 // Show "More" button as a special item after position 4
        } else {
            1 // Normal TV item
        }
    }

    inner class ExclusiveItemViewHolder(val binding: ItemTvBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ExclusiveMoreViewHolder(val binding: MoreItemTwoBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        /**
         * The More tile consumes the list item at its position, whose own fields are never shown;
         * that item is only handed to moreClickListener.
         */
        if (holder is ExclusiveMoreViewHolder) {
            holder.binding.apply {
                // Setup the "More" button view
                ivMore.setColorFilter(ContextCompat.getColor(holder.itemView.context, R.color.colorYellow))
                cvRoot.setOnClickListener {
                    item.let { moreClickListener?.invoke(it) }
                }
            }
        } else if (holder is ExclusiveItemViewHolder) {
            holder.binding.apply {
                // Only the exact string "1" selects the Iran icon; null or any other value shows
                // the satellite icon.
                val isIran = item.isIran == "1"
                ivIsIran.setImageResource(if (isIran) R.drawable.ic_iran else R.drawable.ic_satellite)
                ivTv.loadImage(item.image)
                tvTv.text = item.name// Bind data
                tvDescription.text = item.description

                // The lambda captures the item bound now, and rebinding a recycled holder replaces
                // it with a listener for the new item.
                cvRoot.setOnClickListener {

                    item.let {
                        itemClickListener?.invoke(it) }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            1 -> {
                val binding = ItemTvBinding.inflate(inflater, parent, false)
                ExclusiveItemViewHolder(binding)
            }
            2 -> {
                val binding = MoreItemTwoBinding.inflate(inflater, parent, false)
                ExclusiveMoreViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }
}
