/*
 * Implements GiftsDataSource by forwarding each call to the remote gifts source, adding the
 * current language, a fixed key, the device id and the access token. The section enum is turned
 * into a GiftConfig by getAppSection before each request, so an unmapped enum value throws before
 * any network call. No state is kept here: the user, device id and token are read from the local
 * source on every access.
 */
package com.ralnoza.mea.gifts.datasource

import com.ralnoza.mea.data.datasource.local.LocalDataSource
import com.ralnoza.mea.data.datasource.remote.Envelope
import com.ralnoza.mea.data.datasource.remote.gifts.IGiftsRemoteDataSource
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.gifts.models.GiftConfig
import com.ralnoza.mea.gifts.models.GiftInfoBody
import com.ralnoza.mea.gifts.models.GiftsCategoryResponse
import com.ralnoza.mea.gifts.models.GiftsInfoBanner
import com.ralnoza.mea.gifts.models.gifts.Gift
import com.ralnoza.mea.gifts.models.gifts.GiftsResponse
import javax.inject.Inject
import retrofit2.Response

/**
 * Sent unchanged as the key argument of every remote call in this class.
 */
private const val ROWY_API_KEY = "YOUR_API_KEY"

class GiftsDataSourceImpl @Inject constructor(
    private val mRemoteDataSource: IGiftsRemoteDataSource,
    private val mLocalDataSource: LocalDataSource
) : GiftsDataSource {

    /**
     * These are custom getters, not stored fields, so each access queries the local data source
     * and a token changed there is used by the next request.
     */
    override val localUser: AppUser?
        get() = mLocalDataSource.getLocalUser()

    override val deviceId: String
        get() = mLocalDataSource.getDeviceId()
    override val accessToken: String
        get() = mLocalDataSource.getAccessToken()


    /**
     * The interface names this parameter associatedId, and callers using named arguments through
     * the interface type must use that name.
     */
    override suspend fun fetchGiftsCategories(
        sectionId: Int,
        appSectionEnum: AppSectionEnum
    ): Response<Envelope<List<GiftsCategoryResponse>>> {
        return mRemoteDataSource.fetchGiftsCategories(
            lang = mLocalDataSource.getCurrentLanguage(),
            key = ROWY_API_KEY,
            deviceId = deviceId,
            token = accessToken,
            sectionId = sectionId,
            giftConfig = getAppSection(appSectionEnum)
        )
    }

    override suspend fun sendGifts(
        giftInfo: GiftInfoBody,
        sectionId: Int,
        appSectionEnum: AppSectionEnum
    ): Response<Envelope<GiftsResponse>> {
        return mRemoteDataSource.sendGifts(
            mLocalDataSource.getCurrentLanguage(),
            ROWY_API_KEY,
            deviceId,
            accessToken,
            giftInfo,
            sectionId,
            getAppSection(appSectionEnum)
        )
    }

    override suspend fun fetchGiftItems(
        sectionId: Int,
        categoryId: Int,
        page: Int,
        count: Int,
        appSectionEnum: AppSectionEnum
    ): Response<Envelope<List<Gift<Any>>>> {
        // The cast only changes the static type: generic arguments are erased at runtime, so no
        // list element is checked here, and a mismatch would only show where a Gift is read.
        return mRemoteDataSource.fetchGiftItems(
            mLocalDataSource.getCurrentLanguage(),
            ROWY_API_KEY,
            deviceId,
            accessToken,
            sectionId,
            categoryId,
            page,
            count,
            getAppSection(appSectionEnum)
        ) as Response<Envelope<List<Gift<Any>>>>
    }

    override suspend fun fetchSentGiftItems(
        appSectionEnum: AppSectionEnum,
        sectionId: Int,
        count: Int,
        giftTransactionReferenceId: Int?
    ): Response<Envelope<List<GiftsResponse>>> {
        // The argument order differs from the other calls: the GiftConfig comes before count, and
        // the nullable reference id is forwarded as-is, null included.
        return mRemoteDataSource.fetchSentGiftItems(
            mLocalDataSource.getCurrentLanguage(),
            ROWY_API_KEY,
            deviceId,
            accessToken,
            sectionId,
            getAppSection(appSectionEnum),
            count,
            giftTransactionReferenceId
        )
    }

    override suspend fun fetchGiftsInfoBanner(
        appSectionEnum: AppSectionEnum,
        sectionId: Int
    ): Response<Envelope<GiftsInfoBanner>> {
        return mRemoteDataSource.fetchGiftsInfoBanner(
            mLocalDataSource.getCurrentLanguage(),
            ROWY_API_KEY,
            deviceId,
            accessToken,
            sectionId,
            getAppSection(appSectionEnum)
        )
    }

    /**
     * Maps a section to the string the remote API receives, e.g. liveChat becomes
     * GiftConfig("chat") and liveRooms becomes GiftConfig("liverooms"). Only these five values are
     * mapped; any other AppSectionEnum value throws a plain Exception, which escapes the public
     * suspend method that called it.
     */
    private fun getAppSection(appSectionEnum: AppSectionEnum): GiftConfig {

        return when (appSectionEnum) {
            AppSectionEnum.audioRoom -> GiftConfig("audioroom")
            AppSectionEnum.liveChat -> GiftConfig("chat")
            AppSectionEnum.player -> GiftConfig("player")
            AppSectionEnum.normalVideo -> GiftConfig("normalVideo")
            AppSectionEnum.liveRooms -> GiftConfig("liverooms")
            else -> throw Exception()
        }
    }
}
