/*
 * Presents international TV items in a RecyclerView, using a "More" tile at position 5 and a
 * channel card at every other position. Submitted lists are diffed by InternationalDiffCallback.
 * getItemViewType chooses the layout, onCreateViewHolder inflates it, and onBindViewHolder binds
 * data and click handlers. Taps on cards go to itemClickListener and taps on the More tile go to
 * moreClickListener, both nullable and set by the caller.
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
import com.mivivel.altafi.tvonline.domain.model.TvInternationalItem

class InternationalTvAdapter2 :
    ListAdapter<TvInternationalItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = InternationalDiffCallback()
    }

    /**
     * These are looked up at click time, so they can be set after binding; null leaves taps with
     * no effect.
     */
    @JvmField var itemClickListener: ((TvInternationalItem) -> Unit)? = null
    @JvmField var moreClickListener: ((TvInternationalItem) -> Unit)? = null

    /**
     * Equality drives both checks, so a changed item is animated as removed and re-added rather
     * than updated in place.
     */
    class InternationalDiffCallback : DiffUtil.ItemCallback<TvInternationalItem>() {
        override fun areItemsTheSame(oldItem: TvInternationalItem, newItem: TvInternationalItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: TvInternationalItem, newItem: TvInternationalItem): Boolean {
            // بررسی تغییر در محتواها (در صورتی که لازم باشد)
            return oldItem == newItem
        }
    }
    override fun getItemViewType(position: Int): Int {
        // For 7 items, index 5 becomes More while 0-4 and 6 stay cards; lists of 5 or fewer never
        // show More.
        return if (position == 5) {
            2 // Show "More" button as a special item after position 4
        } else {
            1 // Normal TV item
        }
    }

    inner class InternationalItemViewHolder(val binding: ItemTvBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class InternationalMoreViewHolder(val binding: MoreItemTwoBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        /**
         * The More tile takes the list item at index 5 without displaying it and passes that item
         * to moreClickListener.
         */
        if (holder is InternationalMoreViewHolder) {
            holder.binding.apply {
                ivMore.setColorFilter(ContextCompat.getColor(holder.itemView.context, R.color.colorYellow))
                cvRoot.setOnClickListener {
                    item.let { moreClickListener?.invoke(it) }
                }
            }
        } else if (holder is InternationalItemViewHolder) {
            holder.binding.apply {
                // The flag is a string, so only "1" gives the Iran icon, and null or other values
                // give the satellite icon.
                val isIran = item.isIran == "1"
                ivIsIran.setImageResource(if (isIran) R.drawable.ic_iran else R.drawable.ic_satellite)
                ivTv.loadImage(item.image)
                tvTv.text = item.name// Bind data
                tvDescription.text = item.description

                // The listener captures this bind's item, and a recycled holder gets a new
                // listener on its next bind.
                cvRoot.setOnClickListener {

                    item.let { itemClickListener?.invoke(it) }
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
                InternationalItemViewHolder(binding)
            }
            2 -> {
                val binding = MoreItemTwoBinding.inflate(inflater, parent, false)
                InternationalMoreViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }
}
