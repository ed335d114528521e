/*
 * Pages search results for one fixed search string through the repository's API, asking for five
 * items per request. Each page number becomes a Paging Page with its neighbouring keys, or an
 * Error. getRefreshKey chooses the page to reload around the current scroll position after
 * invalidation.
 */
package com.mivivel.altafi.tvonline.domain.dataSource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.mivivel.altafi.tvonline.domain.model.MovieResponse
import com.mivivel.altafi.tvonline.domain.repository.TvRepository

class SearchDataSource(
    private val tvRepository: TvRepository,
    private val search: String
) : PagingSource<Int, MovieResponse>() {
    private val loadingCallback: ((Boolean) -> Unit)? = null

    /**
     * Derives the anchor page's own number from its neighbours, e.g. prevKey 2 gives 3, and a
     * first page with prevKey null and nextKey 2 gives 1. With no anchor it returns null, so the
     * reload starts at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, MovieResponse>): Int? =
        state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>
    ): LoadResult<Int, MovieResponse> = try {
        // Pages are 1-based: the initial load has no key and starts at 1, and page 1 gets no
        // prevKey.
        val page = params.key ?: 1
        val response = tvRepository.tvApi.searchPage(
            search,
            page,
            5
        )

        val data = response.body()
        val previousKey = if (page == 1) null else page - 1
        // Only an empty list ends paging. A null body or a failed response is returned as an
        // error.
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
                LoadResult.Error(IllegalStateException("Empty response body"))
            }
        } else {
            loadingCallback?.invoke(true)
            LoadResult.Error(IllegalStateException("HTTP ${response.code()}"))
        }
    } catch (exception: Exception) {
        loadingCallback?.invoke(true)
        LoadResult.Error(exception)
    }
}
