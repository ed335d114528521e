/*
 * Exposes paged channel lists, a bulk data fetch and report submission to the UI. Each is started
 * through BaseViewModel's callApiPaging or callApi helpers, with a target live value to fill. All
 * three paths also raise the shared successSignal, which screens such as the channel list observe
 * after a load.
 */
package com.mivivel.altafi.tvonline.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import com.mivivel.altafi.tvonline.domain.dataSource.TvDataSource
import com.mivivel.altafi.tvonline.domain.model.MovieResponse
import com.mivivel.altafi.tvonline.domain.model.ResponseAllData
import com.mivivel.altafi.tvonline.domain.model.ResponseReport
import com.mivivel.altafi.tvonline.domain.repository.TvRepository
import com.mivivel.altafi.tvonline.utils.base.BaseViewModel
import livedata.SingleLiveEvent

class MainViewModel(val tvRepository: TvRepository) : BaseViewModel() {

    val allData = SingleLiveEvent<ResponseAllData>()

    // State
    var searchQuery = ""
    val movies = MutableLiveData<PagingData<MovieResponse>>()
    val movieFlow = MutableLiveData<PagingData<MovieResponse>>()

    val reportResult = SingleLiveEvent<ResponseReport>()

    val successSignal = SingleLiveEvent<kotlin.Boolean>()

    /**
     * Each call builds a fresh TvDataSource for the given state, and successSignal is set only
     * when that source passes true to its callback.
     */
    fun callApiGetAll(tvState: String) {
        callApiPaging(movies) {
            TvDataSource(tvRepository, tvState) {
                if (it) successSignal.value = true
            }
        }
    }

    fun loadAllData() {
        callApi(tvRepository.getAllData(), allData) { data ->
            successSignal.value = true
        }
    }

    fun sendReport(
        tvId: String,
        email: String,
        name: String,
        notes: String,
        status: String
    ) {
        callApi(tvRepository.sendReport(tvId, email, name, notes, status), reportResult) { data ->
            successSignal.value = true
        }
    }
}
