/*
 * Pages TV items for an optional query through the repository's API, five per request. Each page
 * number becomes a Paging Page or an Error. An optional callback tells the caller whether the last
 * load failed. getRefreshKey chooses where to resume after invalidation.
 */
package com.mivivel.altafi.tvonline.domain.dataSource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.mivivel.altafi.tvonline.domain.model.MovieResponse
import com.mivivel.altafi.tvonline.domain.repository.TvRepository

/**
 * loadingCallback gets false after a page is delivered and true after a failed response, an empty
 * body or a thrown exception; it may be null.
 */
class TvDataSource(
    private val tvRepository: TvRepository,
    private val query: String?,
    private val loadingCallback: ((Boolean) -> Unit)?
) : PagingSource<Int, MovieResponse>() {

    /**
     * Example: an anchor page with prevKey 4 refreshes at 5; a first page with only nextKey 2
     * refreshes at 1.
     */
    override fun getRefreshKey(state: PagingState<Int, MovieResponse>): Int? =
        state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>
    ): LoadResult<Int, MovieResponse> = try {
        val page = params.key ?: 1
        // query is passed to getTvPage unchanged, null included, with page size fixed at 5.
        val response = tvRepository.tvApi.getTvPage(
            query,
            page,
            5
        )

        val data = response.body()
        val previousKey = if (page == 1) null else page - 1
        // Only an empty list stops paging; a failed request is reported as an error.
        val nextKey = if (data?.isEmpty() == true) null else page + 1

        if (response.isSuccessful) {
            if (data != null) {
                loadingCallback?.invoke(false)
                LoadResult.Page(
                    data = data,
                    prevKey = previousKey,
                    nextKey = nextKey
                )
            } else {
                loadingCallback?.invoke(true)
                LoadResult.Error(Exception("Empty response body"))
            }
        } else {
            loadingCallback?.invoke(true)
            // A non-successful response carries a generic message, not the HTTP status code.
            LoadResult.Error(Exception("Request was not successful"))
        }
    } catch (exception: Exception) {
        loadingCallback?.invoke(true)
        LoadResult.Error(exception)
    }
}
