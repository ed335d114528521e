package app.ui

import androidx.recyclerview.widget.RecyclerView
import viewbinding.RootBinding

/**
 * binding is declared nullable, but construction throws IllegalArgumentException when it is null.
 */
abstract class BaseViewHolder<VB : RootBinding, RESPONSE : BaseRecord>(val binding: VB?) :
    RecyclerView.ViewHolder(requireNotNull(binding?.root))
