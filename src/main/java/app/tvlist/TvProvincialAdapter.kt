/*
 * Displays provincial TV items in a RecyclerView through ListAdapter, which diffs each submitted
 * list with DiffCallback before updating rows. getItemViewType picks the layout from the position
 * alone, onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it by
 * checking the holder's class. Every row, the "more" card included, is bound to the item at its
 * own position and hands that item, the adapter and a fixed number to a click listener object.
 */
package app.tvlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.backpress.ProvincialTvClickListener
import app.backpress.TvCategoryClickListener
import app.ui.binding.ItemTvBinding
import app.ui.binding.MoreItemTwoBinding
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.domain.model.TvProvincialItem
import app.util.loadImage

class TvProvincialAdapter :
    ListAdapter<TvProvincialItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    @JvmField var onItemClick: ((TvProvincialItem) -> Unit)? = null
    @JvmField var onMoreClick: ((TvProvincialItem) -> Unit)? = null

    companion object {
        val DIFF_CALLBACK = DiffCallback()
    }

    // View type 1 is a channel, 2 is the "more" card at position 5
    override fun getItemViewType(position: Int): Int {
        // Only the position decides the type, so the item at index 5 is never drawn as a channel,
        // and a list of five or fewer items shows no "more" card.
        return if (position == 5) 2 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> TvViewHolder(ItemTvBinding.inflate(inflater, parent, false))
            2 -> MoreViewHolder(MoreItemTwoBinding.inflate(inflater, parent, false))
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (holder) {
            is TvViewHolder -> {
                val binding = holder.binding
                // Inside with, this is the binding, so the adapter has to be passed as
                // this@TvProvincialAdapter.
                with(binding) {
                    // isIran is compared as a string, so any value other than "1", null included,
                    // gets the satellite icon.
                    if (item.isIran == "1")
                        ivIsIran.setImageResource(R.drawable.ic_iran)
                    else
                        ivIsIran.setImageResource(R.drawable.ic_satellite)
                    ivTv.loadImage(item.image)
                    tvTv.text = item.name
                    tvDescription.text = item.description
                    cvRoot.setOnClickListener(TvCategoryClickListener(this@TvProvincialAdapter, 4, item))
                }
            }

            is MoreViewHolder -> {
                with(holder.binding) {
                    ivMore.setColorFilter(
                        ContextCompat.getColor(holder.itemView.context, R.color.colorYellow)
                    )
                    cvRoot.setOnClickListener(ProvincialTvClickListener(this@TvProvincialAdapter, 5, item))

                }
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<TvProvincialItem>() {
        /**
         * Both checks use full equality, so an item whose fields change counts as a different item
         * and is removed and inserted rather than rebound in place.
         */
        override fun areItemsTheSame(oldItem: TvProvincialItem, newItem: TvProvincialItem): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: TvProvincialItem, newItem: TvProvincialItem): Boolean = oldItem == newItem
    }

    class TvViewHolder(val binding: ItemTvBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }

    class MoreViewHolder(val binding: MoreItemTwoBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }
}
