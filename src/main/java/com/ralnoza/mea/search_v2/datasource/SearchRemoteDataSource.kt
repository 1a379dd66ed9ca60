/*
 * The network-facing search call, which takes every header and query value as a parameter so that
 * the caller supplies them.
 */
package com.ralnoza.mea.search_v2.datasource

import com.ralnoza.mea.data.datasource.remote.Envelope
import com.ralnoza.mea.search_v2.models.SearchSection
import retrofit2.Response

interface SearchRemoteDataSource {
    suspend fun getSearchResult(
        lang: String, key: String, deviceId: String, token: String,
        sectionId: Int, searchKey: String, page: Int, count: Int, offset: Int
    ): Response<Envelope<List<SearchSection>>>
}
