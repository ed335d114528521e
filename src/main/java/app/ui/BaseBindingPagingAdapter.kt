package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * PagingDataAdapter counterpart of BaseBindingAdapter, with the same diffing by idAdapter.
 */
abstract class BaseBindingPagingAdapter<VB : ViewBinding, VH : BaseBindingPagingAdapter.BindingViewHolder<VB, RECORD>, RECORD : BaseRecord>
    : PagingDataAdapter<RECORD, VH>(ItemDiffCallback<RECORD>()) {

    var binding: VB? = null
    @JvmField
    var itemClickListener: ((RECORD) -> Unit)? = null

    abstract val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> VB

    @Suppress("UNCHECKED_CAST")
    final override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): VH {
        // Overwritten for every new holder, so binding always refers to the last inflated row.
        // Per-row views must come from the holder's binding.
        binding = bindingInflater.invoke(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder<VB, RECORD>(binding) as VH
    }

    /**
     * Final, so subclasses cannot keep binding alive after detaching from the RecyclerView.
     */
    final override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        binding = null
    }

    class BindingViewHolder<VB : ViewBinding, RECORD : BaseRecord>(binding: VB?) :
        BaseViewHolder<VB, RECORD>(binding)

    class ItemDiffCallback<RECORD : BaseRecord> : DiffUtil.ItemCallback<RECORD>() {
        override fun areItemsTheSame(oldItem: RECORD, newItem: RECORD): Boolean {
            // Records with equal idAdapter count as the same row. With the default 0, all
            // unassigned records collide as one item.
            return oldItem.idAdapter == newItem.idAdapter
        }

        override fun areContentsTheSame(oldItem: RECORD, newItem: RECORD): Boolean {
            return oldItem == newItem
        }
    }
}
