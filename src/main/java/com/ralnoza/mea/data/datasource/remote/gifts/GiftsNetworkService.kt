/*
 * Declares the Retrofit endpoints for gift categories, gift items, the info banner, sent gifts and
 * sending a gift. Every call carries the same three headers and gets its full address through
 * @Url, so the caller builds each path. Results come back as Response-wrapped Envelope bodies,
 * which leaves status checks to the caller.
 */
package com.ralnoza.mea.data.datasource.remote.gifts

import com.ralnoza.mea.data.datasource.remote.Envelope
import com.ralnoza.mea.gifts.models.GiftInfoBody
import com.ralnoza.mea.gifts.models.GiftsCategoryResponse
import com.ralnoza.mea.gifts.models.GiftsInfoBanner
import com.ralnoza.mea.gifts.models.gifts.Gift
import com.ralnoza.mea.gifts.models.gifts.GiftsResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface GiftsNetworkService {

    @GET
    suspend fun fetchGiftsCategories(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Header("Authorization") token: String,
        @Url url: String
    ): Response<Envelope<List<GiftsCategoryResponse>>>


    /**
     * Sends the gift details as the serialized request body.
     */
    @POST
    suspend fun sendGifts(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Header("Authorization") token: String,
        @Url url: String,
        @Body info: GiftInfoBody
    ): Response<Envelope<GiftsResponse>>


    /**
     * page and count are added as query parameters to whatever URL is passed, e.g.
     * ?page=2&count=20.
     */
    @GET
    suspend fun fetchGiftItems(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Header("Authorization") token: String,
        @Url url: String,
        @Query("page") pageNo: Int,
        @Query("count") count: Int,
    ): Response<Envelope<List<Gift<Any?>>>>

    @GET
    suspend fun fetchGiftsInfoBanner(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Header("Authorization") token: String,
        @Url url: String,
    ): Response<Envelope<GiftsInfoBanner>>

    /**
     * Has no query parameters of its own, so any paging values must already be in the passed URL.
     */
    @GET
    suspend fun fetchSentGiftItems(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Header("Authorization") token: String,
        @Url url: String,
    ): Response<Envelope<List<GiftsResponse>>>
}
