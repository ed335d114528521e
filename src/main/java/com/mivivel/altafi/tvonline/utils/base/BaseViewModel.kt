/*
 * Runs API flows and paged sources in viewModelScope and sends results to caller-supplied LiveData
 * through ResultCollector or PagingCollector; that work is cancelled when the ViewModel is
 * cleared.
 */
package com.mivivel.altafi.tvonline.utils.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import retrofit2.Response

open class BaseViewModel: ViewModel() {

    val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    fun <T> callApi(
        networkCall: Flow<Response<T>>,
        liveResult: MutableLiveData<T>? = null,
        onError: ((loading: Boolean) -> Unit)? = null
    ) {
        viewModelScope.launch {
            networkCall
                .catch { e ->
                    e.printStackTrace()
                    // An exception in the flow is printed and reported as true to onError instead
                    // of crashing the scope; no value then reaches the collector.
                    onError?.invoke(true)
                }
                .collect(ResultCollector(onError, liveResult))
        }
    }

    fun <T : Any> callApiPaging(
        liveResult: MutableLiveData<PagingData<T>>,
        source: () -> PagingSource<Int, T>,
    ) {
        viewModelScope.launch {
            // Each call builds a new Pager with 20-item pages, and Paging invokes the source
            // factory whenever it needs a fresh source, such as after invalidation.
            val pager = Pager(
                config = PagingConfig(pageSize = 20),
                pagingSourceFactory = source,
            )
            // cachedIn keeps loaded pages in viewModelScope, so they are not reloaded when the
            // flow is collected again.
            pager.flow
                .cachedIn(viewModelScope)
                .collect(PagingCollector(liveResult))
        }
    }

    override fun onCleared() {
        // Releases every Rx subscription that was added to compositeDisposable.
        compositeDisposable.dispose()
        compositeDisposable.clear()
    }
}
