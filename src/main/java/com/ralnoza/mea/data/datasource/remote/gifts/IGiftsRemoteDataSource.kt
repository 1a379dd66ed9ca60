/*
 * Defines the contract for the gift backend calls, which GiftsRemoteDataSource implements. Each
 * method takes the language, API key, device id, auth token, section id and a GiftConfig. Each
 * returns the raw Retrofit Response around an Envelope, so callers must check success and unwrap
 * the body themselves.
 */
package com.ralnoza.mea.data.datasource.remote.gifts

import com.ralnoza.mea.data.datasource.remote.Envelope
import com.ralnoza.mea.gifts.models.GiftConfig
import com.ralnoza.mea.gifts.models.GiftInfoBody
import com.ralnoza.mea.gifts.models.GiftsCategoryResponse
import com.ralnoza.mea.gifts.models.GiftsInfoBanner
import com.ralnoza.mea.gifts.models.gifts.Gift
import com.ralnoza.mea.gifts.models.gifts.GiftsResponse

import retrofit2.Response

interface IGiftsRemoteDataSource {
    suspend fun fetchGiftsCategories(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        sectionId: Int,
        giftConfig: GiftConfig
    ): Response<Envelope<List<GiftsCategoryResponse>>>

    suspend fun sendGifts(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        giftInfo: GiftInfoBody,
        sectionId: Int,
        giftConfig: GiftConfig
    ): Response<Envelope<GiftsResponse>>

    /**
     * category picks the gift category to list, and page and count select one page of it.
     */
    suspend fun fetchGiftItems(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        sectionId: Int,
        category: Int,
        page: Int,
        count: Int,
        giftConfig: GiftConfig
    ): Response<Envelope<List<Gift<Any?>>>>

    suspend fun fetchGiftsInfoBanner(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        sectionId: Int,
        giftConfig: GiftConfig
    ): Response<Envelope<GiftsInfoBanner>>

    /**
     * A null giftTransactionReferenceId means no reference id is sent with the request.
     */
    suspend fun fetchSentGiftItems(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        sectionId: Int,
        giftConfig: GiftConfig,
        count: Int,
        giftTransactionReferenceId: Int?
    ): Response<Envelope<List<GiftsResponse>>>
}
