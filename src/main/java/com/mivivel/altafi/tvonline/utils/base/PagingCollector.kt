/*
 * Forwards each PagingData emission from a Pager flow to a LiveData and then to an optional
 * callback.
 */
package com.mivivel.altafi.tvonline.utils.base

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector

class PagingCollector<T: Any>(
    private val liveResult: MutableLiveData<PagingData<T>>,
    private val onSuccess: ((result: PagingData<T>) -> Unit)? = null
) : FlowCollector<PagingData<T>> {
    override suspend fun emit(value: PagingData<T>) {
        // setValue must run on the main thread, which viewModelScope's dispatcher provides.
        liveResult.value = value
        onSuccess?.invoke(value)
    }
}
