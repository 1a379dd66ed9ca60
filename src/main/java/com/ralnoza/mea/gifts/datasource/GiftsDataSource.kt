/*
 * Declares the gifts data layer: three values read from local storage (the signed-in user, device
 * id and access token) and suspend calls that fetch gift categories, an info banner, paged gift
 * items and sent gifts, or send a gift. Every call takes an AppSectionEnum and returns the raw
 * Retrofit Response around an Envelope, so callers check success and unwrap the body themselves.
 */
package com.ralnoza.mea.gifts.datasource

import com.ralnoza.mea.data.datasource.remote.Envelope
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.gifts.models.GiftInfoBody
import com.ralnoza.mea.gifts.models.GiftsCategoryResponse
import com.ralnoza.mea.gifts.models.GiftsInfoBanner
import com.ralnoza.mea.gifts.models.gifts.Gift
import com.ralnoza.mea.gifts.models.gifts.GiftsResponse
import retrofit2.Response

interface GiftsDataSource {

    val localUser: AppUser?

    val deviceId: String

    val accessToken: String

    suspend fun fetchGiftsCategories(
        associatedId: Int,
        appSectionEnum: AppSectionEnum
    ): Response<Envelope<List<GiftsCategoryResponse>>>

    /**
     * Takes the section enum first, unlike fetchGiftsCategories, so positional callers must keep
     * this order.
     */
    suspend fun fetchGiftsInfoBanner(
        appSectionEnum: AppSectionEnum,
        associatedId: Int
    ): Response<Envelope<GiftsInfoBanner>>

    suspend fun sendGifts(
        giftInfo: GiftInfoBody,
        associatedId: Int,
        appSectionEnum: AppSectionEnum
    ): Response<Envelope<GiftsResponse>>

    suspend fun fetchGiftItems(
        associatedId: Int,
        categoryId: Int,
        page: Int,
        count: Int,
        appSectionEnum: AppSectionEnum
    ): Response<Envelope<List<Gift<Any>>>>

    suspend fun fetchSentGiftItems(
        appSectionEnum: AppSectionEnum,
        sectionId: Int,
        count: Int,
        giftTransactionReferenceId: Int?
    ): Response<Envelope<List<GiftsResponse>>>
}
