/*
 * Retrofit declaration of the search endpoint: a GET whose language, key and device id go in
 * headers and whose token, section, term and paging values go in the query string. Wrapping the
 * result in Response means an error status comes back as a value rather than as an exception,
 * while a failed connection still throws.
 */
package com.ralnoza.mea.search_v2.datasource

import com.ralnoza.mea.data.datasource.remote.Envelope
import com.ralnoza.mea.search_v2.models.SearchSection
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface SearchNetworkService {
    /**
     * The sections of the search screen: every section for sectionId -1, else the asked one.
     */
    @GET("Media/search/v2")
    suspend fun getSearchResult(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Query("sectionId") sectionId: Int,
        @Query("term") searchKey: String,
        @Query("page") page: Int,
        @Query("count") count: Int,
        @Query("offset") offset: Int
    ): Response<Envelope<List<SearchSection>>>
}
