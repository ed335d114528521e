/*
 * Draws the footer row below a paged list, switching its views to match the paging library's
 * current LoadState. onCreateViewHolder inflates the row and connects the retry button once for
 * each holder. onBindViewHolder then shows or hides the progress indicator, message and button
 * every time the state changes.
 */
package com.mivivel.altafi.tvonline.utils.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StateAdapterItemBinding
import app.ui2.hide
import app.ui2.show
import app.ui3.SecondaryClickListener

/**
 * The footer of a paged list: a progress indicator while a page loads, and the error message with a retry button,
 * which calls [onRetry], when loading failed.
 */
class StateAdapter : LoadStateAdapter<StateAdapter.FooterViewHolder>() {

    /**
     * This is lateinit, so reading it before something assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onRetry: () -> Unit

    class FooterViewHolder(val binding: StateAdapterItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val DEFAULT_VALUE = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): FooterViewHolder {
        val binding = StateAdapterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The click listener is attached when the holder is created rather than when it is bound,
        // so rebinding for a new state does not add another listener.
        binding.btnRetryLoadState.setOnClickListener(SecondaryClickListener(2, this))
        return FooterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FooterViewHolder, loadState: LoadState) {
        holder.binding.apply {
            // Loading shows only the progress indicator, and Error shows only the message and the
            // retry button. Any other state, such as NotLoading at the end of the list, hides all
            // three.
            if (loadState is LoadState.Loading) prgLoadState.show() else prgLoadState.hide()
            if (loadState is LoadState.Error) {
                txtRetryLoadState.show()
                btnRetryLoadState.show()
            } else {
                txtRetryLoadState.hide()
                btnRetryLoadState.hide()
            }
        }
    }
}
