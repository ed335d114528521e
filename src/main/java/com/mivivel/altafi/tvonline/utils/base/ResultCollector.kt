/*
 * Turns each Retrofit Response into a LiveData update and an optional success callback, or calls
 * onError with true on a non-2xx status.
 */
package com.mivivel.altafi.tvonline.utils.base

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

class ResultCollector<T>(
    private val onError: ((loading: Boolean) -> Unit)?,
    private val liveResult: MutableLiveData<T>? = null,
    private val onSuccess: ((result: T) -> Unit)? = null
) : FlowCollector<Response<T>> {
    override suspend fun emit(value: Response<T>) {
        if (value.isSuccessful) {
            // A successful response with a null body, such as a 204, updates nothing and reports
            // no error.
            value.body()?.let {
                liveResult?.value = it
                onSuccess?.invoke(it)
            }
        } else {
            onError?.invoke(true)
        }
    }
}
