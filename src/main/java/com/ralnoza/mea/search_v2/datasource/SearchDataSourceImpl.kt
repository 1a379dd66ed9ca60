/*
 * Fills in the request headers and token from local storage and passes the search and paging
 * arguments through to the remote source unchanged.
 */
package com.ralnoza.mea.search_v2.datasource

import com.ralnoza.mea.data.datasource.local.LocalDataSource
import com.ralnoza.mea.data.datasource.remote.Envelope
import com.ralnoza.mea.search_v2.models.SearchSection
import retrofit2.Response

/**
 * Sends the stored language, device id and access token with each search.
 */
class SearchDataSourceImpl(
    private val remoteDataSource: SearchRemoteDataSource,
    private val localDataSource: LocalDataSource
) : SearchDataSource {
    /**
     * Local values are read on every call, so a new language or sign-in applies to the next search
     * without rebuilding this object.
     */
    override suspend fun getSearchResult(
        sectionId: Int,
        searchKey: String,
        page: Int,
        count: Int,
        offset: Int
    ): Response<Envelope<List<SearchSection>>> =
        remoteDataSource.getSearchResult(
            localDataSource.getCurrentLanguage(), "YOUR_API_KEY", localDataSource.getDeviceId(),
            localDataSource.getAccessToken(), sectionId, searchKey, page, count, offset
        )
}
