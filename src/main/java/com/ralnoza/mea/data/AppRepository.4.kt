package com.ralnoza.mea.data

import com.ralnoza.mea.billing.model.PurchaseReceiptVaildation
import com.ralnoza.mea.data.datasource.local.ILocalDataSource
import com.ralnoza.mea.data.datasource.remote.Envelope
import com.ralnoza.mea.data.datasource.remote.app.IRemoteDataSource
import com.ralnoza.mea.data.model.buypoints.GetPointsPackResponse
import com.ralnoza.mea.data.model.buypoints.InAppPurchaseResponse
import com.ralnoza.mea.data.model.channel_v2.ChannelHappeningsV2ResponseData
import com.ralnoza.mea.data.model.channel_v2.FollowResponseV2
import com.ralnoza.mea.data.model.channel_v2.other_media.ChannelOtherMediaV2ResponseData
import com.ralnoza.mea.data.model.happening_details_v2.HappeningChannelInfoV2Response
import com.ralnoza.mea.data.model.happening_details_v2.HappeningInfoV2Response
import com.ralnoza.mea.data.model.happening_details_v2.HappeningInfoV2ResponseData
import com.ralnoza.mea.data.model.happening_details_v2.HappeningNewsV2Response
import com.ralnoza.mea.data.model.happening_details_v2.HappeningScreenDetailsV2Response
import com.ralnoza.mea.data.model.happening_details_v2.RelatedHappeningsV2Response
import com.ralnoza.mea.data.model.rating.RateAppResponse
import com.ralnoza.mea.data.model.share.ShareSectionResponse
import com.ralnoza.mea.data.model.subscriptioninlineprompt.SubscriptionInlinePromptResponse
import com.ralnoza.mea.player.models.LiveRewardsInfo
import com.ralnoza.mea.subscription_prompt.models.SubscriptionPromptResponse

import io.reactivex.Flowable

import retrofit2.Response

/**
 * Combines remote calls with locally stored language, device and token values, so callers supply
 * only the request-specific arguments.
 */
class AppRepository(
    private val mRemoteDataSource: IRemoteDataSource,
    private val mLocalDataSource: ILocalDataSource
) : AppDataSource {


    override fun getPointsPack(): Flowable<GetPointsPackResponse> {
        // The request is made only after the selected language emits. Device id and access token
        // are read inside the lambda, so they take their values at that moment rather than when
        // this method is called. Each language emission triggers another request, and an empty
        // language stream sends nothing.
        return getSelectedLangauge()
            .flatMap {
                mRemoteDataSource.getPointsPack(
                    it,
                    "YOUR_APP_KEY",
                    getDeviceId(),
                    getAccessToken()
                )
            }
    }

    /**
     * The purchase receipt is passed through unchanged as the last argument, after the session
     * values.
     */
    override fun buyPointsPack(receipt: PurchaseReceiptVaildation): Flowable<InAppPurchaseResponse> {
        return getSelectedLangauge()
            .flatMap {
                mRemoteDataSource.buyPointsPack(
                    it,
                    "YOUR_APP_KEY",
                    getDeviceId(),
                    getAccessToken(),
                    receipt
                )
            }
    }

    override fun getShareSections(
        sectionName: String,
        itemId: Int
    ): Flowable<ShareSectionResponse> {
        return getSelectedLangauge()
            .flatMap {
                mRemoteDataSource.getShareSections(
                    it,
                    "YOUR_APP_KEY",
                    getDeviceId(),
                    getAccessToken(),
                    sectionName,
                    itemId
                )
            }
    }

    override fun getSubscriptionInlinePrompt(appSection: String): Flowable<SubscriptionInlinePromptResponse> {
        return getSelectedLangauge()
            .flatMap {
                mRemoteDataSource.getSubscriptionInlinePrompt(
                    it,
                    "YOUR_APP_KEY",
                    getDeviceId(),
                    getAccessToken(),
                    appSection
                )
            }
    }


    override fun fetchSubscriptionPrompt(appSection: String): Flowable<SubscriptionPromptResponse> {
        return getSelectedLangauge()
            .flatMap {
                mRemoteDataSource.fetchSubscriptionPrompt(
                    it,
                    "YOUR_APP_KEY",
                    getDeviceId(),
                    getAccessToken(),
                    appSection
                )
            }
    }


    override fun rateApp(
        categories: IntArray,
        comment: String,
        rate: Int
    ): Flowable<RateAppResponse> {
        return getSelectedLangauge()
            .flatMap {
                mRemoteDataSource.rateApp(
                    it,
                    "YOUR_APP_KEY",
                    getDeviceId(),
                    getAccessToken(),
                    categories, comment, rate
                )
            }
    }

    override fun getHappeningScreen(happeningId: String): Flowable<HappeningScreenDetailsV2Response> {
        return getSelectedLangauge()
            .flatMap {
                mRemoteDataSource.getHappeningScreenV2(
                    it,
                    "YOUR_APP_KEY",
                    getDeviceId(),
                    getAccessToken(),
                    happeningId
                )
            }
    }

    override fun getRelatedHappeningV2(
        happeningId: String,
        count: Int,
        page: Int
    ): Flowable<RelatedHappeningsV2Response> {
        // This is the only Flowable request here that sends no access token. Language, app key and
        // device id still identify the caller.
        return getSelectedLangauge()
            .flatMap {
                mRemoteDataSource.getRelatedHappeningV2(
                    it,
                    "YOUR_APP_KEY",
                    getDeviceId(),
                    happeningId,
                    count,
                    page
                )
            }
    }

    /**
     * The id comes before the access token here, unlike most calls in this class. The arguments
     * are positional, so swapping them would still compile but send wrong values.
     */
    override fun getHappeningNewsV2(id: String): Flowable<HappeningNewsV2Response> {
        return getSelectedLangauge()
            .flatMap {
                mRemoteDataSource.getHappeningNewsV2(
                    it,
                    "YOUR_APP_KEY",
                    getDeviceId(),
                    id,
                    getAccessToken()
                )
            }
    }

    override fun getHappeningInfoV2(happeningId: String): Flowable<HappeningInfoV2Response> {
        return getSelectedLangauge()
            .flatMap {
                mRemoteDataSource.getHappeningInfoV2(
                    it,
                    "YOUR_APP_KEY",
                    getDeviceId(),
                    happeningId,
                    getAccessToken()
                )
            }
    }

    /**
     * Unlike the Flowable methods, the language is read once, synchronously, at call time. The raw
     * Retrofit Response is returned, so a non-2xx status does not throw and callers must check it
     * before reading the body. Network failures still throw.
     */
    override suspend fun getHappeningInfoDetailsV2(happeningId: String): Response<Envelope<HappeningInfoV2ResponseData>> {
        return mRemoteDataSource.getHappeningInfoDetailsV2(
            mLocalDataSource.getCurrentLanguage(),
            "YOUR_APP_KEY",
            getDeviceId(),
            happeningId,
            getAccessToken()
        )
    }

    /**
     * The access token and section are passed in that order as the last two arguments, matching
     * the remote signature.
     */
    override suspend fun getHappeningInfoOtherMediaV2(
        happeningId: String,
        section: String
    ): Response<Envelope<List<ChannelOtherMediaV2ResponseData>>> {
        return mRemoteDataSource.getHappeningInfoOtherMediaV2(
            mLocalDataSource.getCurrentLanguage(),
            "YOUR_APP_KEY",
            getDeviceId(),
            happeningId,
            getAccessToken(), section
        )
    }

    override suspend fun getHappeningInfoRecommendedMediaV2(happeningId: String): Response<Envelope<List<ChannelHappeningsV2ResponseData>>> {
        return mRemoteDataSource.getHappeningInfoRecommendedMediaV2(
            mLocalDataSource.getCurrentLanguage(),
            "YOUR_APP_KEY",
            getDeviceId(),
            happeningId,
            getAccessToken()
        )
    }

    override fun getChannelFollowInformation(channelId: String): Flowable<HappeningChannelInfoV2Response> {
        return getSelectedLangauge()
            .flatMap {
                mRemoteDataSource.getChannelFollowInformation(
                    it,
                    "YOUR_APP_KEY",
                    getDeviceId(),
                    getAccessToken(),
                    channelId
                )
            }
    }

    /**
     * The token and subscription id are stored only locally. No remote call is made.
     */
    override fun saveActivationToken(token: String) {
        mLocalDataSource.saveActivationToken(token)
    }


    override fun saveSubscriptionId(subscriptionId: String) {
        mLocalDataSource.saveSubscriptionId(subscriptionId)
    }


    override fun getActivationToken(): String {
        return mLocalDataSource.getActivationToken()
    }

    override fun getSubscriptionId(): String {
        return mLocalDataSource.getSubscriptionId()
    }

    /**
     * This is the stream-based follow toggle. updateFollowingStatus below is the coroutine
     * version, which calls a different remote method.
     */
    override fun updateFollowing(
        channelId: Int,
        following: Boolean
    ): Flowable<FollowResponseV2> {
        return getSelectedLangauge()
            .flatMap {
                mRemoteDataSource.updateFollowingStatus(
                    it,
                    "YOUR_APP_KEY",
                    getDeviceId(),
                    getAccessToken(),
                    channelId,
                    following
                )
            }

    }

    /**
     * The result is a bare Response<FollowResponseV2> with no Envelope wrapper, unlike the other
     * suspend calls here.
     */
    override suspend fun updateFollowingStatus(
        sectionId: Int,
        following: Boolean
    ): Response<FollowResponseV2> {
        return mRemoteDataSource.updateFollowingStatusV2(
            mLocalDataSource.getCurrentLanguage(),
            "YOUR_APP_KEY", getDeviceId(),
            getAccessToken(),
            sectionId,
            following
        )
    }

    override suspend fun getLiveRewardInfo(videoId: String): Response<Envelope<LiveRewardsInfo>> {
        return mRemoteDataSource.getLiveRewardInfo(
            mLocalDataSource.getCurrentLanguage(),
            "YOUR_APP_KEY",
            getDeviceId(),
            getAccessToken(),
            videoId
        )
    }
}
