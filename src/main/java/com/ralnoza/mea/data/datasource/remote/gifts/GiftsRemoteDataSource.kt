/*
 * Implements the gift data source by turning a section id and the config's basePath into a full
 * backend address. It then hands that address, with the caller's key, device id and token, to
 * GiftsNetworkService. No state is kept between calls. Each method just builds its URL and returns
 * the service's Response unchanged.
 */
package com.ralnoza.mea.data.datasource.remote.gifts

import com.ralnoza.mea.data.datasource.remote.Envelope
import com.ralnoza.mea.gifts.models.GiftConfig
import com.ralnoza.mea.gifts.models.GiftInfoBody
import com.ralnoza.mea.gifts.models.GiftsCategoryResponse
import com.ralnoza.mea.gifts.models.GiftsInfoBanner
import com.ralnoza.mea.gifts.models.gifts.Gift
import com.ralnoza.mea.gifts.models.gifts.GiftsResponse

import javax.inject.Inject

import retrofit2.Response

class GiftsRemoteDataSource @Inject constructor(
    private val service: GiftsNetworkService
) : IGiftsRemoteDataSource {
    override suspend fun fetchGiftsCategories(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        sectionId: Int,
        giftConfig: GiftConfig
    ): Response<Envelope<List<GiftsCategoryResponse>>> {
        // With basePath b and sectionId 4, the address ends in /communication/b/4/gift/category.
        val url =
            "https://backend.example/communication/${giftConfig.basePath}/$sectionId/gift/category"
        return service.fetchGiftsCategories(
            key = apiKey,
            token = token,
            deviceIdHeader = deviceId,
            url = url
        )
    }

    override suspend fun sendGifts(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        giftInfo: GiftInfoBody,
        sectionId: Int,
        giftConfig: GiftConfig
    ): Response<Envelope<GiftsResponse>> {
        // Same base address as the category calls but without the category segment, posted
        // together with the gift body.
        val url = "https://backend.example/communication/${giftConfig.basePath}/$sectionId/gift"
        return service.sendGifts(
            key = apiKey,
            token = token,
            deviceIdHeader = deviceId,
            url = url,
            info = giftInfo
        )

    }

    override suspend fun fetchGiftItems(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        sectionId: Int,
        categoryId: Int,
        page: Int,
        count: Int,
        giftConfig: GiftConfig
    ): Response<Envelope<List<Gift<Any?>>>> {
        // The category id becomes a path segment, while page and count go out as query parameters
        // added by the service.
        val url =
            "https://backend.example/communication/${giftConfig.basePath}/$sectionId/gift/category/$categoryId"
        return service.fetchGiftItems(
            key = apiKey,
            token = token,
            deviceIdHeader = deviceId,
            url = url,
            pageNo = page,
            count = count
        )

    }

    override suspend fun fetchGiftsInfoBanner(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        sectionId: Int,
        giftConfig: GiftConfig
    ): Response<Envelope<GiftsInfoBanner>> {
        // The address ends in /gift/info for the given section.
        val url =
            "https://backend.example/communication/${giftConfig.basePath}/$sectionId/gift/info"
        return service.fetchGiftsInfoBanner(
            key = key,
            token = token,
            deviceIdHeader = deviceId,
            url = url
        )
    }

    override suspend fun fetchSentGiftItems(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        sectionId: Int,
        giftConfig: GiftConfig,
        count: Int,
        giftTransactionReferenceId: Int?
    ): Response<Envelope<List<GiftsResponse>>> {
        // The query is written into the URL itself. Count 20 with reference id 57 gives
        // /gift?count=20&referenceId=57, and a null reference id leaves only ?count=20.
        val url =
            "https://backend.example/communication/${giftConfig.basePath}/$sectionId/gift?count=${count}" +
                (giftTransactionReferenceId?.let { "&referenceId=$it" } ?: "")
        // The service adds no query parameters, so the ones built above are the only ones sent.
        return service.fetchSentGiftItems(
            key = key,
            token = token,
            deviceIdHeader = deviceId,
            url = url
        )

    }
}
