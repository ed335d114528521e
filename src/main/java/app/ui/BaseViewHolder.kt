package app.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * binding is declared nullable, but construction throws IllegalArgumentException when it is null.
 */
abstract class BaseViewHolder<VB : ViewBinding, RESPONSE : BaseRecord>(val binding: VB?) :
    RecyclerView.ViewHolder(requireNotNull(binding?.root))
