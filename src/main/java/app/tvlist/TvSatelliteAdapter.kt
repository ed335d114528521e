/*
 * Displays satellite TV items with the same position-based scheme: a header at index 0, a "more"
 * card at index 6 and channel rows elsewhere. ListAdapter diffs each submitted list with
 * DiffCallback, onCreateViewHolder builds the holder for a view type, and onBindViewHolder
 * dispatches on the holder class. Channel rows show a flag icon, a star rating, an image, a name
 * and a description. Each row passes the adapter, a fixed number and its item to a listener object
 * from app.backpress.
 */
package app.tvlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.backpress.TvItemClickListener
import app.backpress.TvCategoryClickListener
import app.backpress.ProvincialTvClickListener
import app.ui.binding.ItemTvMainBinding
import app.ui.binding.MoreItemOneBinding
import app.ui.binding.MoreItemTwoMainBinding
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.domain.model.TvSatelliteItem
import app.util.loadImage
import app.util.toStarCount

class TvSatelliteAdapter :
    ListAdapter<TvSatelliteItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    @JvmField var onItemClick: ((TvSatelliteItem) -> Unit)? = null
    @JvmField var onMoreClick: ((TvSatelliteItem) -> Unit)? = null

    companion object {
        val DIFF_CALLBACK = DiffCallback()
    }

    // View type 1 is the header at position 0, 3 is the "more" card at position 6, 2 is a channel
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 1
            // Type depends on the index only, so a list shorter than seven items has no card, and
            // a list with a single item shows just the header.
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
                with(holder.binding) {
                    // Only the exact string "1" selects the Iran icon, and null or any other text
                    // shows the satellite icon.
                    if (item.isIran == "1") ivIsIran.setImageResource(R.drawable.ic_iran)
                    else ivIsIran.setImageResource(R.drawable.ic_satellite)

                    // A missing rating shows all five stars
                    val ratingCount = item.rating?.takeIf { it.isNotEmpty() } ?: "5"
                    // An empty rating falls back to "5" like a null one, while text that is not a
                    // number makes toFloat throw and stops the bind.
                    val fullStars = ratingCount.toFloat().toStarCount()

                    for (i in 1..5) {
                        // For example, a fullStars of 4 fills stars one to four and leaves five
                        // empty, and a value of 0 or below makes the range empty, so every star is
                        // empty.
                        val starResId = if (i in 1..fullStars) R.drawable.filled else R.drawable.empty1
                        // Each of the five star views is set on every bind, so a recycled row
                        // never keeps stars from an earlier item.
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
                    cvRoot.setOnClickListener(TvItemClickListener(this@TvSatelliteAdapter, 3, item))
                }
            }

            is MoreTvViewHolder -> {
                with(holder.binding) {
                    ivTv.setImageResource(R.drawable.ic_tv_more_2)
                    tvTitle.text = holder.itemView.context.getString(R.string.satellite_tv_adapter)
                    // The header and card are bound to the items at indices 0 and 6, so those
                    // items reach only these listeners and are never shown as channels.
                    llMore.setOnClickListener(TvCategoryClickListener(this@TvSatelliteAdapter, 5, item))
                }
            }

            is MoreCardViewHolder -> {
                with(holder.binding) {
                    ivMore.setColorFilter(
                        ContextCompat.getColor(holder.itemView.context, R.color.green)
                    )
                    cvRoot.setOnClickListener(ProvincialTvClickListener(this@TvSatelliteAdapter, 6, item))
                }
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<TvSatelliteItem>() {
        /**
         * Identity and contents are both full equality, so an edited item is diffed as a removal
         * plus an insertion.
         */
        override fun areItemsTheSame(oldItem: TvSatelliteItem, newItem: TvSatelliteItem): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: TvSatelliteItem, newItem: TvSatelliteItem): Boolean = oldItem == newItem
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
