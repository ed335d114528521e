package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * ListAdapter base whose diffing identifies rows by idAdapter. Subclasses supply only the binding
 * inflater.
 */
abstract class BaseBindingAdapter<VB : ViewBinding, VH : BaseBindingAdapter.BindingViewHolder<VB, RECORD>, RECORD : BaseRecord>
    : ListAdapter<RECORD, VH>(ItemDiffCallback<RECORD>()) {

    var binding: VB? = null
    @JvmField
    var itemClickListener: ((RECORD) -> Unit)? = null

    abstract val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> VB

    @Suppress("UNCHECKED_CAST")
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // Overwritten for every new holder, so binding always refers to the last inflated row.
        // Per-row views must come from the holder's binding.
        binding = bindingInflater.invoke(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder<VB, RECORD>(binding) as VH
    }
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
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
            // Content equality relies entirely on RECORD's equals.
            return oldItem == newItem
        }
    }
}
