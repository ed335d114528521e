package com.mivivel.altafi.tvonline.utils.base

import com.mivivel.altafi.tvonline.utils.ext.asIoFlow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

abstract class BaseRepository {
    companion object {
        /**
         * Cold flow: networkCall runs only when the result is collected, and again for each new
         * collector.
         */
        fun callApi(networkCall: suspend () -> Response<Any>) = flow {
            emit(networkCall.invoke())
        }.asIoFlow()
    }
}
