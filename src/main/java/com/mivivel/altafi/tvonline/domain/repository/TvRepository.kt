package com.mivivel.altafi.tvonline.domain.repository

import retrofit2.Response
import api.TvApi
import com.mivivel.altafi.tvonline.domain.model.ResponseAllData
import com.mivivel.altafi.tvonline.domain.model.ResponseReport
import com.mivivel.altafi.tvonline.utils.base.BaseRepository
import kotlinx.coroutines.flow.Flow

/**
 * tvApi is a public val, unlike the private api fields of the other repositories here, so callers
 * can reach TvApi directly.
 */
class TvRepository constructor(val tvApi: TvApi) : BaseRepository() {
    fun getAllData(): Flow<Response<ResponseAllData>> =
        callApi {
            tvApi.getAllData()
        }

    fun sendReport(
        token: String?,
        episodeId: String?,
        reportType: String?,
        description: String?,
        phone: String?
    ): Flow<Response<ResponseReport>> =
        callApi {
            tvApi.sendReport(token, episodeId, reportType, description, phone)
        }
}
