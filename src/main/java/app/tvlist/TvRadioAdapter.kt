/*
 * Displays radio TV items in a RecyclerView through ListAdapter, using three layouts chosen purely
 * by position: a header row at index 0, a "more" card at index 6 and channel rows everywhere else.
 * onCreateViewHolder maps the view type to its binding and holder class, and onBindViewHolder
 * dispatches on the holder class, so the two must stay in step. Each row, header and card
 * included, is bound to the item at its position, and its click listener receives the adapter, a
 * fixed number and that item.
 */
package app.tvlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.backpress.RadioTvClickListener
import app.ui.binding.ItemTvMainBinding
import app.ui.binding.MoreItemOneBinding
import app.ui.binding.MoreItemTwoMainBinding
import app.ui.listener.ActionClickListener
import app.ui.listener.MultiClickListener
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.domain.model.TvRadioItem
import app.util.loadImage
import app.util.toStarCount

class TvRadioAdapter :
    ListAdapter<TvRadioItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    @JvmField var onItemClick: ((TvRadioItem) -> Unit)? = null
    @JvmField var onMoreClick: ((TvRadioItem) -> Unit)? = null

    companion object {
        val DIFF_CALLBACK = DiffCallback()
    }

    // View type 1 is the header at position 0, 3 is the "more" card at position 6, 2 is a channel
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 1
            // With seven or more items, the channels shown are indices 1 through 5 and 7 onward,
            // and the items at 0 and 6 only feed the header and card listeners.
            6 -> 3
            else -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> MoreTvViewHolder(MoreItemOneBinding.inflate(inflater, parent, false))
            2 -> TvViewHolder(ItemTvMainBinding.inflate(inflater, parent, false))
            3 -> MoreCardViewHolder(MoreItemTwoMainBinding.inflate(inflater, parent, false))
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (holder) {
            is TvViewHolder -> {
                val binding = holder.binding
                // Inside with, this is the binding, hence the labelled this@TvRadioAdapter in the
                // listeners below.
                with(binding) {
                    if (item.isIran == "1") ivIsIran.setImageResource(R.drawable.ic_iran)
                    else ivIsIran.setImageResource(R.drawable.ic_satellite)

                    // A missing rating shows all five stars
                    val ratingCount = item.rating?.takeIf { it.isNotEmpty() } ?: "5"
                    // toFloat throws NumberFormatException on text that is not a number, so a
                    // rating such as "abc" fails the bind.
                    val fullStars = ratingCount.toFloat().toStarCount()

                    for (i in 1..5) {
                        // Star i is filled when it lies within 1..fullStars: for a fullStars of 3,
                        // stars one to three are filled and four and five are empty, zero or less
                        // leaves all five empty, and more than five fills them all.
                        val starResId = if (i in 1..fullStars) R.drawable.filled else R.drawable.empty1
                        when (i) {
                            1 -> rating1.setImageResource(starResId)
                            2 -> rating2.setImageResource(starResId)
                            3 -> rating3.setImageResource(starResId)
                            4 -> rating4.setImageResource(starResId)
                            5 -> rating5.setImageResource(starResId)
                        }
                    }

                    ivTv.loadImage(item.image)
                    tvTv.text = item.name
                    tvDescription.text = item.description
                    cvRoot.setOnClickListener(RadioTvClickListener(this@TvRadioAdapter, 4, item))
                }
            }

            is MoreTvViewHolder -> {
                with(holder.binding) {
                    ivTv.setImageResource(R.drawable.ic_tv_more_3)
                    // The header's icon and title come from resources, not from the item.
                    tvTitle.text = holder.itemView.context.getString(R.string.radio_tv_adapter)
                    llMore.setOnClickListener(ActionClickListener(this@TvRadioAdapter, 2, item))
                }
            }

            is MoreCardViewHolder -> {
                with(holder.binding) {
                    ivMore.setColorFilter(
                        ContextCompat.getColor(holder.itemView.context, R.color.blue)
                    )
                    cvRoot.setOnClickListener(MultiClickListener(this@TvRadioAdapter, 4, item))
                }
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<TvRadioItem>() {
        /**
         * Identity is plain equality, so a changed rating or name is seen as a new item, and its
         * row is removed and reinserted rather than rebound.
         */
        override fun areItemsTheSame(oldItem: TvRadioItem, newItem: TvRadioItem): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: TvRadioItem, newItem: TvRadioItem): Boolean = oldItem == newItem
    }

    class TvViewHolder(val binding: ItemTvMainBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }

    class MoreTvViewHolder(val binding: MoreItemOneBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }

    class MoreCardViewHolder(val binding: MoreItemTwoMainBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }
}
