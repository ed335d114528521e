/*
 * Wraps a suspending Retrofit call in a flow built by flowIO that emits its one Response.
 */
package com.mivivel.altafi.tvonline.utils.base

import com.mivivel.altafi.tvonline.utils.ext.flowIO
import retrofit2.Response

abstract class BaseRepository {
    companion object {
        fun <T> callApi(networkCall: suspend () -> Response<T>) = flowIO {
            emit(networkCall.invoke())
        }
    }
}
