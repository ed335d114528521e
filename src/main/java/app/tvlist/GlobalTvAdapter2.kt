/*
 * Lays out global TV items in a RecyclerView with three layouts: a promo header at position 0, a
 * "More" tile at position 6, and rated channel cards everywhere else. ListAdapter diffs each
 * submitted list with GlobalDiffCallback. getItemViewType maps position to layout,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it. The promo and
 * More tiles both report to moreClickListener and the cards report to itemClickListener, and
 * callers assign both listeners after construction.
 */
package app.tvlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.toStarCount
import app.ui.binding.ItemTvMainBinding
import app.ui.binding.MoreItemOneBinding
import app.ui.binding.MoreItemTwoMainBinding
import app.util.loadImage
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.domain.model.TvGlobalItem

class GlobalTvAdapter2 :
    ListAdapter<TvGlobalItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = GlobalDiffCallback()
    }

    /**
     * Both listeners are read when the click happens and do nothing while null.
     */
    @JvmField var itemClickListener: ((TvGlobalItem) -> Unit)? = null
    @JvmField var moreClickListener: ((TvGlobalItem) -> Unit)? = null




    /**
     * Comparing whole items for both checks means any field change shows up as a remove plus an
     * insert.
     */
    class GlobalDiffCallback : DiffUtil.ItemCallback<TvGlobalItem>() {
        override fun areItemsTheSame(oldItem: TvGlobalItem, newItem: TvGlobalItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: TvGlobalItem, newItem: TvGlobalItem): Boolean {
            // بررسی تغییر در محتواها (در صورتی که لازم باشد)
            return oldItem == newItem
        }
    }
    /**
     * With 10 items, index 0 is the promo, index 6 is More, and indexes 1-5 and 7-9 are cards; a
     * list shorter than 7 items gets no More tile.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 1  // Promo item at position 0
            6 -> 3  // Show "More" button as a special item at position 6
            else -> 2  // Normal TV item
        }
    }

    inner class GlobalPromoViewHolder(val binding: MoreItemOneBinding) : RecyclerView.ViewHolder(binding.root)

    inner class GlobalItemViewHolder(val binding: ItemTvMainBinding) :
        RecyclerView.ViewHolder(binding.root)
    inner class GlobalMoreViewHolder(val binding: MoreItemTwoMainBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        if (holder is GlobalMoreViewHolder) {
            holder.binding.apply {
                ivMore.setColorFilter(ContextCompat.getColor(holder.itemView.context, R.color.red))
                cvRoot.setOnClickListener {
                    item.let { moreClickListener?.invoke(it) }
                }
            }
        } else if (holder is GlobalPromoViewHolder) {
            holder.binding.apply {
                // The promo uses a fixed image and string, so the item at index 0 is never
                // displayed and is only passed to moreClickListener when llMore is tapped.
                ivTv.setImageResource(R.drawable.ic_tv_more_1)
                tvTitle.text = holder.itemView.context.getString(
                                    R.string.global_tv_adapter)
                llMore.setOnClickListener {
                    item.let { moreClickListener?.invoke(it) }
                }
            }
        } else if (holder is GlobalItemViewHolder) {
            holder.binding.apply {
                // Only the exact string "1" shows the Iran icon; null or any other value shows the
                // satellite icon.
                val isIran = item.isIran == "1"
                ivIsIran.setImageResource(if (isIran) R.drawable.ic_iran else R.drawable.ic_satellite)
                // A null or empty rating shows as 5; a non-numeric string makes toFloat throw
                // NumberFormatException during binding.
                val rating = if (item.rating.isNullOrEmpty()) "5" else item.rating!!
                val stars = rating.toFloat().toStarCount()

                // Star i is filled when it falls in 1..stars, so a value of 3 fills stars 1-3 and
                // leaves 4-5 empty, and 0 or less leaves all five empty. All five views are set on
                // every bind, so a recycled holder keeps no stars from its previous item.
                for (i in 1..5) {
                    val drawableId = if (i in 1..stars) {
                        R.drawable.filled
                    } else {
                        R.drawable.empty1
                    }
                    when (i) {
                        1 -> rating1.setImageResource(drawableId)
                        2 -> rating2.setImageResource(drawableId)
                        3 -> rating3.setImageResource(drawableId)
                        4 -> rating4.setImageResource(drawableId)
                        5 -> rating5.setImageResource(drawableId)
                    }
                }

                ivTv.loadImage(item.image)
                tvTv.text = item.name
                tvDescription.text = item.description
                // The click lambda captures the item bound here, and rebinding replaces it.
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

        // Only the three types returned by getItemViewType can reach this when.
        return when (viewType) {
            1 -> {
                val binding = MoreItemOneBinding.inflate(inflater, parent, false)
                GlobalPromoViewHolder(binding)
            }
            2 -> {
                val binding = ItemTvMainBinding.inflate(inflater, parent, false)
                GlobalItemViewHolder(binding)
            }
            3 -> {
                val binding = MoreItemTwoMainBinding.inflate(inflater, parent, false)
                GlobalMoreViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }



}
