/*
 * Connects the app's features to one injected remote data source and one injected local data
 * source, as the implementation of AppDataSource. Most network methods return RxJava Flowables.
 * They start from the stored selected-language Flowable and, inside flatMap, call the remote
 * source with that language, a fixed key string, the stored device id and usually the stored
 * access token. The suspend methods read the current language synchronously and return the
 * Retrofit Response, so callers check success and body themselves. Local methods pass straight
 * through to the local source, which holds the device id, tokens, flags, pending deep-link values
 * and unposted purchases that the remote calls read again on each request.
 */
package com.ralnoza.mea.data

import com.android.billingclient.api.Purchase
import com.ralnoza.mea.ads.models.AdsInfoDataResponse
import com.ralnoza.mea.ads.models.AdsInfoResponse
import com.ralnoza.mea.audio_rooms.models.AudioRoomBannedUsersResponse
import com.ralnoza.mea.audio_rooms.models.AudioRoomCategoryResponse
import com.ralnoza.mea.audio_rooms.models.AudioRoomCreationDetailsRes
import com.ralnoza.mea.audio_rooms.models.AudioRoomDetailsResponse
import com.ralnoza.mea.audio_rooms.models.AudioRoomEarnings
import com.ralnoza.mea.audio_rooms.models.AudioRoomParticipantsResponse
import com.ralnoza.mea.audio_rooms.models.AudioRoomReactionsRes
import com.ralnoza.mea.audio_rooms.models.AudioRoomSearchCategoriesResponse
import com.ralnoza.mea.audio_rooms.models.AudioRoomSearchTabListResponse
import com.ralnoza.mea.audio_rooms.models.AudioRoomSearchTabResponse
import com.ralnoza.mea.audio_rooms.models.AudioRoomUserAccessInformation
import com.ralnoza.mea.audio_rooms.models.User
import com.ralnoza.mea.billing.model.PurchaseReceiptVaildation
import com.ralnoza.mea.billing.model.PurchaseRequestBody
import com.ralnoza.mea.creator_rewards.models.CreatorRewards
import com.ralnoza.mea.data.datasource.local.ILocalDataSource
import com.ralnoza.mea.data.datasource.local.room_database.entity.VoiceRoomQuestions
import com.ralnoza.mea.data.datasource.remote.Envelope
import com.ralnoza.mea.data.datasource.remote.EnvelopeWithError
import com.ralnoza.mea.data.datasource.remote.app.IRemoteDataSource
import com.ralnoza.mea.data.model.RecoveryUser
import com.ralnoza.mea.data.model.RecoveryResponse
import com.ralnoza.mea.data.model.AdvertisementIdReportRequest
import com.ralnoza.mea.data.model.AppEnums
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.data.model.BaseResponse
import com.ralnoza.mea.data.model.ScreenInfoResponse
import com.ralnoza.mea.data.model.activation.ActivationResponse
import com.ralnoza.mea.data.model.ad.AdItemResponse
import com.ralnoza.mea.data.model.adManager.AdManagerConfigResponse
import com.ralnoza.mea.data.model.adManager.ImaAdsConfigResponse
import com.ralnoza.mea.data.model.buypoints.GetPointsPackResponse
import com.ralnoza.mea.data.model.buypoints.GetUserPointsResponse
import com.ralnoza.mea.data.model.buypoints.InAppPurchaseResponse
import com.ralnoza.mea.data.model.challenges.ChallengesStatusResponse
import com.ralnoza.mea.data.model.challenges.DailyCheckInStatusResponse
import com.ralnoza.mea.data.model.challenges.PostDailyCheckInResponse
import com.ralnoza.mea.data.model.channel_v2.ChannelCelebrityStatsV2Response
import com.ralnoza.mea.data.model.channel_v2.ChannelDetailsV2Response
import com.ralnoza.mea.data.model.channel_v2.ChannelHappeningsV2Response
import com.ralnoza.mea.data.model.channel_v2.ChannelHappeningsV2ResponseData
import com.ralnoza.mea.data.model.channel_v2.ChannelInfoV2Response
import com.ralnoza.mea.data.model.channel_v2.ChannelNewsV2Response
import com.ralnoza.mea.data.model.channel_v2.ChannelTabsV2Response
import com.ralnoza.mea.data.model.channel_v2.FollowResponseV2
import com.ralnoza.mea.data.model.channel_v2.other_media.ChannelOtherMediaV2Response
import com.ralnoza.mea.data.model.channel_v2.other_media.ChannelOtherMediaV2ResponseData
import com.ralnoza.mea.data.model.channel_v2.voice_notes.SendVoiceNoteBody
import com.ralnoza.mea.data.model.channel_v2.voice_notes.SendVoiceNoteBodyRes
import com.ralnoza.mea.data.model.channel_v2.voice_notes.VoiceNoteRepliesResponse
import com.ralnoza.mea.data.model.channel_v2.voice_notes.VoiceNotesConfigurationResponse
import com.ralnoza.mea.data.model.channel_v2.voice_notes.VoiceNotesResponse
import com.ralnoza.mea.data.model.channel_v2.voice_room.SendVoiceRoomBody
import com.ralnoza.mea.data.model.channel_v2.voice_room.SendVoiceRoomBodyRes
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomConfigurationResponse
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomDetailsResponse
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomQuestionResponse
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomRepliesResponse
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomResponse
import com.ralnoza.mea.data.model.channeldetails.ChannelDetailsResponse
import com.ralnoza.mea.data.model.channels.ChannelsListResponse
import com.ralnoza.mea.data.model.dcb.DCBItemResponse
import com.ralnoza.mea.data.model.dcb.RequestDCBUrlResponse
import com.ralnoza.mea.data.model.deep_link.DeepLinkResponse
import com.ralnoza.mea.data.model.forceupdate.ForceUpdateResponse
import com.ralnoza.mea.data.model.getprofile.GetProfileResponse
import com.ralnoza.mea.data.model.getprofile.gamification.GetGamificationResponse
import com.ralnoza.mea.data.model.getprofile.leaderboard.GetLeaderboardResponse
import com.ralnoza.mea.data.model.happening_details_v2.HappeningChannelInfoV2Response
import com.ralnoza.mea.data.model.happening_details_v2.HappeningInfoV2Response
import com.ralnoza.mea.data.model.happening_details_v2.HappeningInfoV2ResponseData
import com.ralnoza.mea.data.model.happening_details_v2.HappeningNewsV2Response
import com.ralnoza.mea.data.model.happening_details_v2.HappeningScreenDetailsV2Response
import com.ralnoza.mea.data.model.happening_details_v2.RelatedHappeningsV2Response
import com.ralnoza.mea.data.model.happening_details_v2.StaticAdsV2Response
import com.ralnoza.mea.data.model.happeningdetails.HappeningDetailsResponse
import com.ralnoza.mea.data.model.homepage.HomepageResponse
import com.ralnoza.mea.data.model.homepage.SectionResponse
import com.ralnoza.mea.data.model.interests.GetInterestsResponse
import com.ralnoza.mea.data.model.interests.SetInterestsResponse
import com.ralnoza.mea.data.model.login_v2.CountriesResponse
import com.ralnoza.mea.data.model.login_v2.mobile_sign_up.SendOTPResponse
import com.ralnoza.mea.data.model.login_v2.mobile_sign_up.SubmitOTPResponse
import com.ralnoza.mea.data.model.multi_camera.MultiCamerasAngleResponse
import com.ralnoza.mea.data.model.multi_camera.PlayerControlsResponse
import com.ralnoza.mea.data.model.rating.RateAppResponse
import com.ralnoza.mea.data.model.redeemcode.RedeemCodeResponse
import com.ralnoza.mea.data.model.reportcontent.ReportContentResponse
import com.ralnoza.mea.data.model.requestteleport.RequestTeleportResponse
import com.ralnoza.mea.data.model.search.SearchResultResponse
import com.ralnoza.mea.data.model.sectiondetails.SectionDetailsResponse
import com.ralnoza.mea.data.model.share.ShareSectionResponse
import com.ralnoza.mea.data.model.share_v2.ShareCountV2Response
import com.ralnoza.mea.data.model.share_v2.ShareV2Response
import com.ralnoza.mea.data.model.shop.HeaderItem
import com.ralnoza.mea.data.model.shop.ProductDetailResponse
import com.ralnoza.mea.data.model.shop.RedeemProdResponseV2
import com.ralnoza.mea.data.model.shop.ShopResponse
import com.ralnoza.mea.data.model.shop.ShopSectionResponse
import com.ralnoza.mea.data.model.signup.SignupResponse
import com.ralnoza.mea.data.model.socialsignup.SocialSignupResponse
import com.ralnoza.mea.data.model.submithappening.SubmitHappeningResponse
import com.ralnoza.mea.data.model.subscription.PurchaseInformation
import com.ralnoza.mea.data.model.subscription.SubscriptionReceiptValidation
import com.ralnoza.mea.data.model.subscription.SubscriptionResponse
import com.ralnoza.mea.data.model.subscriptioninlineprompt.SubscriptionInlinePromptResponse
import com.ralnoza.mea.data.model.chat.VIPMessagesResponse
import com.ralnoza.mea.data.model.vipchat.SendVipMessageResponse
import com.ralnoza.mea.data.model.vipchat.VipChatMessage
import com.ralnoza.mea.data.model.vipchat.VipChatStickersResponse
import com.ralnoza.mea.data.model.voiceroom.VoiceRoomCategoriesResponse
import com.ralnoza.mea.data.model.voiceroom.VoiceRoomChannelItemsResponse
import com.ralnoza.mea.data.model.voiceroom.VoiceRoomSearchResponse
import com.ralnoza.mea.data.model.voiceroom.VoiceRoomSubCategoriesResponse
import com.ralnoza.mea.data.model.web_banner.WebBannerItemResponse
import com.ralnoza.mea.data.model.whatshot.WhatshotResponse
import com.ralnoza.mea.data.subscription.GetSubscriptionsResponse
import com.ralnoza.mea.data.subscription.SubscriptionProduct
import com.ralnoza.mea.data.subscription.UnpostedPurchase
import com.ralnoza.mea.discovery_feed_v2.models.DiscoveryAudioRoomResponse
import com.ralnoza.mea.discovery_feed_v2.models.DiscoveryCelebrityVoiceNotesSectionResponse
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsAdConfigResponse
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsBannerSectionResponse
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsResponse
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsVoiceRoomsSectionResponse
import com.ralnoza.mea.discovery_feed_v2.models.live_rooms.response.DiscoveryFeedLiveRoom
import com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo.LikeStatus
import com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo.VideoSuggestionResponse
import com.ralnoza.mea.homepage.models.NotificationStatusResponse
import com.ralnoza.mea.notifications_center.models.NotificationsCenterResponse
import com.ralnoza.mea.player.models.LiveRewardsInfo
import com.ralnoza.mea.player.models.RelatedVideos
import com.ralnoza.mea.player.models.VideoDetailsV2
import com.ralnoza.mea.playerV2.models.NormalVideoInformation
import com.ralnoza.mea.raffle_draw.models.RaffleDrawWinnerItem
import com.ralnoza.mea.settings.deleteaccount.models.DeleteAccountReasons
import com.ralnoza.mea.settings.reportproblem.model.ReportOption
import com.ralnoza.mea.subscription_prompt.models.SubscriptionPromptResponse
import com.ralnoza.mea.upcomingevents.models.HomePageLiveNowSection
import com.ralnoza.mea.upcomingevents.models.UpcomingEventsData
import io.reactivex.Flowable
import io.reactivex.subjects.Subject
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

/**
 * Built through constructor injection or through the companion's getInstance. ioDispatcher is used
 * only by requestCheckout and fetchNormalVideoInformation, which switch to it with withContext.
 * Every other method runs on whatever thread or dispatcher the caller or subscriber supplies.
 */
class AppRepository @Inject constructor(
    private val mRemoteDataSource: IRemoteDataSource,
    private val mLocalDataSource: ILocalDataSource,
    private val ioDispatcher: CoroutineDispatcher
) : AppDataSource {


    /**
     * The language comes from the Flowable, but getDeviceId and getAccessToken run inside the
     * lambda. They therefore give the values stored when each language value is emitted, not the
     * values stored when this method was called.
     */
    override fun getDCBUrl(): Flowable<RequestDCBUrlResponse> {
        // flatMap starts one remote call for each language value emitted and merges the results.
        // An earlier call is not cancelled when a new language arrives, so a subscriber can
        // receive more than one response if the language Flowable emits again.
        return getSelectedLangauge()
            .flatMap { l ->
                mRemoteDataSource.getDCBUrl(
                    l,
                    "YOUR_X_AUTHORIZATION_TOKEN",
                    getDeviceId(),
                    getAccessToken()
                )
            }
    }

    /**
     * Has the same language-then-request shape as getDCBUrl. sectionId goes first in the remote
     * argument list, ahead of the language, the key and the stored credentials.
     */
    override fun getVideoSuggestionDataV2(sectionId: Int): Flowable<VideoSuggestionResponse> {
        return getSelectedLangauge().flatMap { l ->
            mRemoteDataSource.getVideoSuggestionDataV2(
                sectionId,
                l,
                "YOUR_X_AUTHORIZATION_TOKEN",
                getDeviceId(),
                getAccessToken()
            )
        }
    }

    /**
     * Paged section fetch. page and count are appended after the access token, so a request for
     * page 2 with count 10 sends the section id first and the two paging numbers last.
     */
    override fun getDiscoveryFeedsVoiceRoomsSectionV2(
        sectionId: Int,
        page: Int,
        count: Int
    ): Flowable<DiscoverySectionsVoiceRoomsSectionResponse> {
        return getSelectedLangauge().flatMap { l ->
            mRemoteDataSource.getDiscoveryFeedsVoiceRoomsSectionV2(
                sectionId,
                l,
                "YOUR_X_AUTHORIZATION_TOKEN",
                getDeviceId(),
                getAccessToken(), page, count
            )
        }
    }

    /**
     * Fetches one banner section by id. It follows the shared pattern, with sectionId leading the
     * remote arguments.
     */
    override fun getDiscoveryFeedsBannerSectionV2(sectionId: Int): Flowable<DiscoverySectionsBannerSectionResponse> {
        return getSelectedLangauge().flatMap { l ->
            mRemoteDataSource.getDiscoveryFeedsBannerSectionV2(
                sectionId,
                l,
                "YOUR_X_AUTHORIZATION_TOKEN",
                getDeviceId(),
                getAccessToken()
            )
        }
    }

    /**
     * The url is forwarded unchanged as the last argument, after the credentials. The repository
     * does not validate or rewrite it.
     */
    override fun getImaAdsConfig(url: String): Flowable<ImaAdsConfigResponse> {
        return getSelectedLangauge().flatMap { l ->
            mRemoteDataSource.getImaAdsConfig(
                l,
                "YOUR_X_AUTHORIZATION_TOKEN",
                getDeviceId(),
                getAccessToken(),
                url
            )
        }
    }

    /**
     * Fetches the ad configuration for one discovery section. sectionId leads the arguments, as in
     * the other discovery-section fetches.
     */
    override fun getDiscoveryFeedsAdSectionV2(sectionId: Int): Flowable<DiscoverySectionsAdConfigResponse> {
        return getSelectedLangauge().flatMap { l ->
            mRemoteDataSource.getDiscoveryFeedsAdSectionV2(
                sectionId,
                l,
                "YOUR_X_AUTHORIZATION_TOKEN",
                getDeviceId(),
                getAccessToken()
            )
        }
    }

    /**
     * Paged fetch of a celebrity voice notes section. It uses the same argument order as the voice
     * rooms section: section id, language, key, device id, token, then page and count.
     */
    override fun getCelebrityVoiceNotesSection(
        sectionId: Int,
        page: Int,
        count: Int
    ): Flowable<DiscoveryCelebrityVoiceNotesSectionResponse> {
        return getSelectedLangauge().flatMap { l ->
            mRemoteDataSource.getCelebrityVoiceNotesSection(
                sectionId,
                l,
                "YOUR_X_AUTHORIZATION_TOKEN",
                getDeviceId(),
                getAccessToken(), page, count
            )
        }
    }

    /**
     * Top-level list of discovery sections. It takes no section id, only page and count after the
     * credentials.
     */
    override fun getDiscoveryFeedsSectionsV2(
        page: Int,
        count: Int
    ): Flowable<DiscoverySectionsResponse> {
        return getSelectedLangauge().flatMap { l ->
            mRemoteDataSource.getDiscoveryFeedsSectionsV2(
                l,
                "YOUR_X_AUTHORIZATION_TOKEN",
                getDeviceId(),
                getAccessToken(),
                page,
                count
            )
        }
    }

    /**
     * Unlike the other discovery-section fetches, the audio-room fetch puts sectionId after the
     * access token, followed by page and count.
     */
    override fun getDiscoveryFeedAudioRoom(
        sectionId: Int,
        page: Int,
        count: Int
    ): Flowable<DiscoveryAudioRoomResponse> {
        return getSelectedLangauge().flatMap { l ->
            mRemoteDataSource.getDiscoveryFeedAudioRoom(
                l,
                "YOUR_X_AUTHORIZATION_TOKEN",
                getDeviceId(),
                getAccessToken(),
                sectionId,
                page,
                count
            )
        }
    }

    /**
     * The suspend variant reads the language once through getCurrentLanguage instead of waiting on
     * the language Flowable, so it makes exactly one request. status and includeModerators are
     * passed through unchanged, and the raw Response is returned for the caller to inspect.
     */
    override suspend fun getDiscoveryFeedLiveRoom(
        sectionId: Int,
        page: Int,
        count: Int,
        status: String,
        includeModerators: Int
    ): Response<Envelope<DiscoveryFeedLiveRoom>> {
        return mRemoteDataSource.getDiscoveryFeedLiveRooms(
            mLocalDataSource.getCurrentLanguage(),
            "YOUR_X_AUTHORIZATION_TOKEN",
            getDeviceId(),
            getAccessToken(),
            sectionId,
            page,
            count,
            status,
            includeModerators

        )
    }

    /**
     * Sends the voice note body for the given channel. Because this sits inside flatMap, each
     * language emission produces a separate send of the same body.
     */
    override fun sendVoiceMessage(
        channelId: Int,
        voiceObj: SendVoiceNoteBody
    ): Flowable<SendVoiceNoteBodyRes> {
        return getSelectedLangauge().flatMap { l ->
            mRemoteDataSource.sendVoiceMessage(
                l,
                "YOUR_X_AUTHORIZATION_TOKEN",
                getDeviceId(),
                getAccessToken(),
                channelId,
                voiceObj
            )
        }
    }

    /**
     * Sends a voice room body to a channel. The pattern and the one-send-per-language-emission
     * behaviour are the same as in sendVoiceMessage.
     */
    override fun sendVoiceRoomMessage(
        channelId: Int,
        voiceObj: SendVoiceRoomBody
    ): Flowable<SendVoiceRoomBodyRes> {
        return getSelectedLangauge().flatMap { l ->
            mRemoteDataSource.sendVoiceRoomMessage(
                l,
                "YOUR_X_AUTHORIZATION_TOKEN",
                getDeviceId(),
                getAccessToken(),
                channelId,
                voiceObj
            )
        }
    }

    /**
     * channelId is a String here but an Int in the send methods above. The value is forwarded as
     * given.
     */
    override fun getVoiceNotes(channelId: String): Flowable<VoiceNotesResponse> {
        return getSelectedLangauge().flatMap { l ->
            mRemoteDataSource.getVoiceNotes(
                l,
                "YOUR_X_AUTHORIZATION_TOKEN",
                getDeviceId(),
                getAccessToken(),
                channelId
            )
        }
    }

    /**
     * Holds the key constant shared by the voice-room block and the single cached repository that
     * getInstance returns.
     */
    companion object {
        /**
         * Only the voice-room, VIP sticker, configuration, voice-room details, questions,
         * voice-note details and voice-note replies fetches pass this constant. All other methods
         * pass their own string literal, so editing it changes only those callers.
         */
        private const val API_KEY = "YOUR_API_KEY"

        /**
         * Null until the first getInstance call. The shown code only assigns it and never resets
         * it.
         */
        private var INSTANCE: AppRepository? = null

        /**
         * Returns the cached repository if one exists. Otherwise it builds one with Dispatchers.IO
         * as ioDispatcher and stores it. Arguments passed on later calls are ignored, and
         * repositories created through the injected constructor are not recorded here.
         */
        @JvmStatic
        fun getInstance(
            remoteDataSource: IRemoteDataSource,
            localDataSource: ILocalDataSource)
                = INSTANCE ?: AppRepository(remoteDataSource, localDataSource, Dispatchers.IO).also { INSTANCE = it }
    }

    // Remote fetches for voice rooms, voice notes and VIP chat stickers. Each fetch waits for
    // the selected language and then calls the remote data source with the device id and
    // access token.



    //region Voice Room
    override fun getVoiceRoomMessages(channelId: String): Flowable<VoiceRoomResponse> {
        // Fetches a channel's voice room messages, passing API_KEY instead of a literal key.
        // Device id and token are read at emission time.
        return getSelectedLangauge().flatMap { languageCode ->
            mRemoteDataSource.getVoiceRoomMessages(
                languageCode, API_KEY,
                getDeviceId(), getAccessToken(), channelId
            )
        }
    }

    /**
     * Paged list of voice room categories. page and count follow the credentials directly.
     */
    override fun getVoiceRoomCategories(
        page: Int,
        count: Int
    ): Flowable<VoiceRoomCategoriesResponse> {
        return getSelectedLangauge().flatMap { languageCode ->
            mRemoteDataSource.getVoiceRoomCategories(
                languageCode, API_KEY,
                getDeviceId(), getAccessToken(), page, count
            )
        }
    }

    /**
     * Sub-categories are selected by both categoryId and sectionId. Both are Strings and are sent
     * before page and count.
     */
    override fun getVoiceRoomSubCategories(
        categoryId: String,
        sectionId: String,
        page: Int,
        count: Int
    ): Flowable<VoiceRoomSubCategoriesResponse> {
        return getSelectedLangauge().flatMap { languageCode ->
            mRemoteDataSource.getVoiceRoomSubCategories(
                languageCode, API_KEY,
                getDeviceId(), getAccessToken(), categoryId, sectionId, page, count
            )
        }
    }

    /**
     * Keyword search within a voice room section. The keyword is sent as given, and an empty
     * string is forwarded unchanged.
     */
    override fun getVoiceRoomSearchItems(
        searchKeyword: String,
        sectionId: String,
        page: Int,
        count: Int
    ): Flowable<VoiceRoomSearchResponse> {
        return getSelectedLangauge().flatMap { languageCode ->
            mRemoteDataSource.getVoiceRoomSearchItems(
                languageCode, API_KEY,
                getDeviceId(), getAccessToken(), searchKeyword, sectionId, page, count
            )
        }
    }

    /**
     * Has the same arguments and response type as getVoiceRoomSearchItems but calls a separate
     * remote method. Callers choose between the two searches by which method they call.
     */
    override fun getVoiceRoomCelecritySearchItems(
        searchKeyword: String,
        sectionId: String,
        page: Int,
        count: Int
    ): Flowable<VoiceRoomSearchResponse> {
        return getSelectedLangauge().flatMap { languageCode ->
            mRemoteDataSource.getVoiceRoomCelecritySearchItems(
                languageCode, API_KEY,
                getDeviceId(), getAccessToken(), searchKeyword, sectionId, page, count
            )
        }
    }

    /**
     * Paged list of channel items for one voice room section, selected by sectionId.
     */
    override fun getVoiceRoomChannelItems(
        sectionId: String,
        page: Int,
        count: Int
    ): Flowable<VoiceRoomChannelItemsResponse> {
        return getSelectedLangauge().flatMap { languageCode ->
            mRemoteDataSource.getVoiceRoomChannelItems(
                languageCode, API_KEY,
                getDeviceId(), getAccessToken(), sectionId, page, count
            )
        }
    }
    //endregion

    //region VIP CHAT
    override fun getVipChatStickers(
        happeningId: String,
        videoId: String
    ): Flowable<VipChatStickersResponse> {
        // The sticker set is selected by the pair of happeningId and videoId, both sent as
        // Strings.
        return getSelectedLangauge().flatMap { languageCode ->
            mRemoteDataSource.getVipChatStickers(
                languageCode, API_KEY,
                getDeviceId(), getAccessToken(), happeningId, videoId
            )
        }
    }
    //endregion

    override fun getVoiceNoteConfiguration(channelId: String): Flowable<VoiceNotesConfigurationResponse> {
        // Per-channel voice note configuration, fetched with API_KEY.
        return getSelectedLangauge().flatMap { languageCode ->
            mRemoteDataSource.getVoiceNoteConfiguration(
                languageCode, API_KEY,
                getDeviceId(), getAccessToken(), channelId
            )
        }
    }

    /**
     * Per-channel voice room configuration, the counterpart of getVoiceNoteConfiguration.
     */
    override fun getVoiceRoomConfiguration(channelId: String): Flowable<VoiceRoomConfigurationResponse> {
        return getSelectedLangauge().flatMap { languageCode ->
            mRemoteDataSource.getVoiceRoomConfiguration(
                languageCode, API_KEY,
                getDeviceId(), getAccessToken(), channelId
            )
        }
    }

    /**
     * Details for one voice room, selected by voiceRoomId.
     */
    override fun getVoiceRoomDetails(voiceRoomId: String): Flowable<VoiceRoomDetailsResponse> {
        return getSelectedLangauge().flatMap { languageCode ->
            mRemoteDataSource.getVoiceRoomDetails(
                languageCode, API_KEY,
                getDeviceId(), getAccessToken(), voiceRoomId
            )
        }
    }

    /**
     * Remote questions for a voice room. The local question records are handled separately by
     * saveVoiceRoomQuestion and fetchVoiceRoomQuestionData.
     */
    override fun getVoiceRoomQuestions(voiceRoomId: String): Flowable<VoiceRoomQuestionResponse> {
        return getSelectedLangauge().flatMap { languageCode ->
            mRemoteDataSource.getVoiceRoomQuestions(
                languageCode, API_KEY,
                getDeviceId(), getAccessToken(), voiceRoomId
            )
        }
    }

    /**
     * Returns the same VoiceRoomDetailsResponse type as getVoiceRoomDetails but is selected by
     * channelId and calls the voice-notes remote method.
     */
    override fun getVoiceNotesDetails(channelId: String): Flowable<VoiceRoomDetailsResponse> {
        return getSelectedLangauge().flatMap { languageCode ->
            mRemoteDataSource.getVoiceNotesDetails(
                languageCode, API_KEY,
                getDeviceId(), getAccessToken(), channelId
            )
        }
    }

    /**
     * Forwards to the remote getVoiceNoteReplies. The repository method name differs only in the
     * plural.
     */
    override fun getVoiceNotesReplies(channelId: String): Flowable<VoiceNoteRepliesResponse> {
        return getSelectedLangauge().flatMap { languageCode ->
            mRemoteDataSource.getVoiceNoteReplies(
                languageCode, API_KEY,
                getDeviceId(), getAccessToken(), channelId
            )
        }
    }

    override fun getVoiceRoomReplies(channelId: String): Flowable<VoiceRoomRepliesResponse> {
        // Passes a string literal as the key instead of the API_KEY constant, so changes to that
        // constant do not reach this request.
        return getSelectedLangauge().flatMap { it ->
            mRemoteDataSource.getVoiceRoomReplies(
                it,
                "YOUR_API_KEY",
                getDeviceId(),
                getAccessToken(),
                channelId)
        }
    }

    /**
     * Posts a VIP chat message for a happening and video. The message object is forwarded as is,
     * once per language emission.
     */
    override fun sendVipMessage(
        happeningId: String,
        videoId: String,
        vipChatMessage: VipChatMessage
    ): Flowable<SendVipMessageResponse> {
        return getSelectedLangauge().flatMap { it ->
            mRemoteDataSource.sendVipMessage(it,
                "YOUR_API_KEY",
                getDeviceId(),
                getAccessToken(),
                happeningId,
                videoId,
                vipChatMessage)
        }
    }

    /**
     * Fetches the VIP messages for one happening and video pair, using the shared
     * language-then-request pattern.
     */
    override fun getVideoVIPMessages(happeningId: String, videoId: String): Flowable<VIPMessagesResponse> {
        return getSelectedLangauge().flatMap { it ->
            mRemoteDataSource.getVideoVIPMessages(it,
                "YOUR_API_KEY",
                getDeviceId(),
                getAccessToken(),
                happeningId,
                videoId)
        }
    }

    /**
     * Reads the access token once, at call time, and returns the remote source's Subject directly.
     * Every subscriber shares that stream, and no language is involved.
     */
    override fun connectSocket(videoId: String): Subject<Boolean> {
        return mRemoteDataSource.connectSocket(videoId, getAccessToken())
    }

    /**
     * Delegates entirely, with no local state changed. A later connectSocket call reads the access
     * token again.
     */
    override fun disconnectSocket() {
        mRemoteDataSource.disconnectSocket()
    }

    /**
     * Returns the remote source's message Subject. The repository does no filtering or parsing of
     * the JSONObject values.
     */
    override fun receiveMessages(): Subject<JSONObject> {
        return mRemoteDataSource.receiveMessages()
    }

    /**
     * Hands the event name and text straight to the remote source. No language, device id or token
     * is added here.
     */
    override fun sendToServer(event: String, text: String) {
        mRemoteDataSource.sendToServer(event, text)
    }

    /**
     * The section name and Id are forwarded in that order after the credentials. Id keeps its
     * capitalised parameter name.
     */
    override fun getShareV2ForSection(section: String, Id: String): Flowable<ShareV2Response> {
        return getSelectedLangauge().flatMap { it ->
            mRemoteDataSource.getShareV2ForSection(it,
                "YOUR_API_KEY",
                getDeviceId(),
                getAccessToken(),
                section,
                Id)
        }
    }

    /**
     * Share count for the same section and Id pair that getShareV2ForSection uses.
     */
    override fun getShareV2Count(section: String, Id: String): Flowable<ShareCountV2Response> {
        return getSelectedLangauge().flatMap { it ->
            mRemoteDataSource.getShareV2Count(it,
                "YOUR_API_KEY",
                getDeviceId(),
                getAccessToken(),
                section,
                Id)
        }

    }

    /**
     * Builds a share deep link from a numeric id, a platform string and a type string, all passed
     * through unchanged.
     */
    override fun getShareLink(id: Int, platform: String, type: String): Flowable<DeepLinkResponse> {
        return getSelectedLangauge().flatMap { it ->
            mRemoteDataSource.getShareLink(it,
                "YOUR_API_KEY",
                getDeviceId(),
                getAccessToken(),
                id,
                platform,
                type)
        }
    }

    /**
     * Lists the camera angles for a video by its String id.
     */
    override fun getMultiCameraAngles(videoId: String): Flowable<MultiCamerasAngleResponse> {
        return getSelectedLangauge().flatMap { it ->
            mRemoteDataSource.getMultiCameraAngles(it,
                "YOUR_API_KEY",
                getDeviceId(),
                getAccessToken(),
                videoId)
        }
    }

    /**
     * Player control settings for a video, fetched with the same arguments as
     * getMultiCameraAngles.
     */
    override fun getPlayerControls(videoId: String): Flowable<PlayerControlsResponse> {
        return getSelectedLangauge().flatMap { it ->
            mRemoteDataSource.getPlayerControls(
                it,
                "YOUR_API_KEY",
                getDeviceId(),
                getAccessToken(),
                videoId
            )
        }
    }

    /**
     * Celebrity statistics for a channel, written as a single-line form of the shared pattern.
     */
    override fun getChannelStatsInfo(channelId: String): Flowable<ChannelCelebrityStatsV2Response> {
        return getSelectedLangauge().flatMap { it ->
            mRemoteDataSource.getChannelStatsInfo(it, "YOUR_API_KEY", getDeviceId(), getAccessToken(), channelId)
        }
    }

    /**
     * Stores the id half of a pending deep-link action. The type is stored by a separate call, so
     * callers set both values.
     */
    override fun saveDeepLinkPendingActionId(id: String) {
            mLocalDataSource.saveDeepLinkPendingActionId(id)
    }

    /**
     * Stores the type half of a pending deep-link action, which getDeepLinkPendingActionType reads
     * back.
     */
    override fun saveDeepLinkPendingActionType(type: String) {
            mLocalDataSource.saveDeepLinkPendingActionType(type)
    }


    /**
     * Sets the stored challenges push flag. clearChallengesPushIntent resets it, and
     * fetchChallengesPushIntent reads it.
     */
    override fun saveChallengesPushIntent() {
        mLocalDataSource.saveChallengesPushIntent()
    }

    /**
     * Resets the flag that saveChallengesPushIntent set.
     */
    override fun clearChallengesPushIntent() {
        mLocalDataSource.clearChallengesPushIntent()
    }

    /**
     * Returns the stored challenges push flag read from the local source.
     */
    override fun fetchChallengesPushIntent(): Boolean {
        return mLocalDataSource.fetchChallengesPushIntent()
    }


    /**
     * Reads back the value written by saveDeepLinkPendingActionType.
     */
    override fun getDeepLinkPendingActionType(): String {
        return mLocalDataSource.getDeepLinkPendingActionType()
    }

    /**
     * Reads back the value written by saveDeepLinkPendingActionId.
     */
    override fun getDeepLinkPendingActionId(): String {
        return mLocalDataSource.getDeepLinkPendingActionId()
    }

    /**
     * Sends only the language, key and device id. No access token is attached.
     */
    override fun getCountries(): Flowable<CountriesResponse> {
        return getSelectedLangauge().flatMap { it ->
            mRemoteDataSource.getCountries(it, "YOUR_API_KEY", getDeviceId())
        }
    }

    /**
     * Requests an OTP for the phone number and country code without an access token.
     */
    override fun sendOTP(
        phoneNumber: String,
        countryCode: String
    ): Flowable<SendOTPResponse> {
        return getSelectedLangauge().flatMap { it ->
            mRemoteDataSource.sendOTP(it, "YOUR_API_KEY", getDeviceId(), phoneNumber, countryCode)
        }
    }

    /**
     * Unlike sendOTP and submitOTP, this update carries the stored access token along with name
     * and email.
     */
    override fun updateUserInformation(
        name: String,
        email: String
    ): Flowable<SignupResponse> {
        return getSelectedLangauge().flatMap { it ->
            mRemoteDataSource.updateUserInformation(
                it,
                "YOUR_API_KEY",
                getDeviceId(),
                getAccessToken(),
                name,
                email
            )
        }
    }

    /**
     * Submits the code with phone number, OTP and country code in that order, again without an
     * access token.
     */
    override fun submitOTP(phoneNumber: String,
                           otp: String,
                           countryCode: String
    ): Flowable<SubmitOTPResponse> {
        return getSelectedLangauge().flatMap { it ->
            mRemoteDataSource.submitOTP(it, "YOUR_API_KEY", getDeviceId(), phoneNumber, otp, countryCode)
        }
    }

    /**
     * Calls the remote getStaticImageAdsV2 with the happening id as an Int.
     */
    override fun getStaticImageAds(happeningId: Int): Flowable<StaticAdsV2Response> {
        return getSelectedLangauge().flatMap { it ->
            mRemoteDataSource.getStaticImageAdsV2(
                it,
                "YOUR_API_KEY",
                getDeviceId(),
                getAccessToken(),
                happeningId
            )
        }
    }

    /**
     * Flowable form of the points fetch. It waits for the language Flowable and repeats on each
     * emission.
     */
    override fun getUserPoints(): Flowable<GetUserPointsResponse> {
        return getSelectedLangauge().flatMap { it ->
            mRemoteDataSource.getUserPoints(
                it,
                "YOUR_API_KEY",
                getDeviceId(),
                getAccessToken())
        }

    }

    /**
     * One-shot suspend form of getUserPoints. It reads the current language synchronously and
     * returns the Response.
     */
    override suspend fun fetchUserPoints(): Response<GetUserPointsResponse> {
        return mRemoteDataSource.fetchUserPoints(
            mLocalDataSource.getCurrentLanguage(),
            "YOUR_API_KEY",
            getDeviceId(),
            getAccessToken())
    }



    /**
     * Points packs use the same pattern but pass a different key string literal from most other
     * methods.
     */
    override fun getPointsPack(): Flowable<GetPointsPackResponse> {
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
     * Sends the purchase receipt object unchanged. Each language emission posts it again.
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

    /**
     * Share sections are chosen by section name and a numeric item id.
     */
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

    /**
     * Inline subscription prompt for a named app section.
     */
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


    /**
     * Full subscription prompt for an app section. It takes the same arguments as
     * getSubscriptionInlinePrompt but calls a different remote method and returns a different
     * type.
     */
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


    /**
     * The selected categories are sent as an IntArray, together with the comment text and an Int
     * rating.
     */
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

    /**
     * Forwards to the remote getHappeningScreenV2 with the happening id as a String.
     */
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

    /**
     * Sends no access token. count is passed before page, matching this method's parameter order.
     */
    override fun getRelatedHappeningV2(
        happeningId: String,
        count: Int,
        page: Int
    ): Flowable<RelatedHappeningsV2Response> {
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
     * The happening id is placed before the access token here, unlike the methods that put the
     * token before the id.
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

    /**
     * Uses the same id-before-token order as getHappeningNewsV2.
     */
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
     * Suspend counterpart returning the enveloped info data, with the current language read
     * synchronously.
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
     * section is appended after the token. Callers receive a list of other-media items inside the
     * envelope.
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

    /**
     * Recommended media for a happening, returned as a list of channel happening items.
     */
    override suspend fun getHappeningInfoRecommendedMediaV2(happeningId: String): Response<Envelope<List<ChannelHappeningsV2ResponseData>>> {
        return mRemoteDataSource.getHappeningInfoRecommendedMediaV2(
            mLocalDataSource.getCurrentLanguage(),
            "YOUR_APP_KEY",
            getDeviceId(),
            happeningId,
            getAccessToken()
        )
    }

    /**
     * Follow information for a channel, which updateFollowing later changes.
     */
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
     * Stores the activation token. linkAccount takes its token as a parameter instead of reading
     * this stored one.
     */
    override fun saveActivationToken(token: String) {
        mLocalDataSource.saveActivationToken(token)
    }


    /**
     * Stores the subscription id, which getSubscriptionId reads back.
     */
    override fun saveSubscriptionId(subscriptionId: String) {
        mLocalDataSource.saveSubscriptionId(subscriptionId)
    }


    /**
     * Returns the token stored by saveActivationToken.
     */
    override fun getActivationToken(): String {
        return mLocalDataSource.getActivationToken()
    }

    /**
     * Returns the id stored by saveSubscriptionId.
     */
    override fun getSubscriptionId(): String {
        return mLocalDataSource.getSubscriptionId()
    }

    /**
     * Sets the follow state of a channel to the given Boolean, sent as is, through the Flowable
     * remote method.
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
     * Suspend variant using updateFollowingStatusV2. The Int parameter is named sectionId here but
     * sits in the same position as channelId in updateFollowing.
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

    /**
     * Live reward information for a video, fetched once with the current language.
     */
    override suspend fun getLiveRewardInfo(videoId: String): Response<Envelope<LiveRewardsInfo>> {
        return mRemoteDataSource.getLiveRewardInfo(
            mLocalDataSource.getCurrentLanguage(),
            "YOUR_APP_KEY",
            getDeviceId(),
            getAccessToken(),
            videoId
        )
    }


    /**
     * Calls the remote getShopHeader and returns the shop's HeaderItem.
     */
    override fun getShopTitle(shopId: String): Flowable<HeaderItem> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getShopHeader(
                it, "YOUR_API_KEY", getDeviceId(), getAccessToken(), shopId
            )
        }
    }

    /**
     * The screen is identified by an Int, forwarded unchanged.
     */
    override fun getScreenInfo(screenName: Int): Flowable<ScreenInfoResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getScreenInfo(
                it, "YOUR_API_KEY", getDeviceId(), getAccessToken(), screenName
            )
        }
    }

    /**
     * Sends only the language and stored credentials. No local subscription state is changed here.
     */
    override fun unsubscribe(): Flowable<BaseResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.unsubscribe(
                it, "YOUR_API_KEY", getDeviceId(), getAccessToken()
            )
        }
    }

    /**
     * Registers with the given imsdn and hashStr and no access token.
     */
    override fun registerArenaUser(imsdn: String, hashStr: String): Flowable<SignupResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.registerArenaUser(
                it, "YOUR_API_KEY", getDeviceId(), imsdn, hashStr
            )
        }
    }

    /**
     * Reads the flag that setRecoveryPosted writes.
     */
    override fun isRecoveryPosted(): Boolean {
        return mLocalDataSource.isRecoveryPosted()
    }

    /**
     * Writes the flag that isRecoveryPosted reads, typically after postUser.
     */
    override fun setRecoveryPosted(isPosted: Boolean) {
        mLocalDataSource.setRecoveryPosted(isPosted)
    }

    /**
     * Fetches the leaderboard using the stored access token.
     */
    override fun getLeaderboard(): Flowable<GetLeaderboardResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getLeaderboard(
                it, "YOUR_API_KEY", getDeviceId(), getAccessToken()
            )
        }
    }

    /**
     * Redeems a product by String id with the stored credentials.
     */
    override fun redeemProduct(id: String): Flowable<RedeemProdResponseV2> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.redeemProduct(
                it, "YOUR_API_KEY", getDeviceId(), getAccessToken(), id
            )
        }
    }

    /**
     * Sends videoId and rating, with the access token read from getAccessToken.
     */
    override fun setRating(
        token: String,
        videoId: String,
        rating: Int
    ): Flowable<BaseResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.setRating(
                it,
                "YOUR_API_KEY",
                getDeviceId(),
                getAccessToken(),
                videoId,
                rating
            )
        }
    }

    /**
     * Sends the activation token and subscription id passed in as parameters, alongside the stored
     * access token.
     */
    override fun linkAccount(
        activationToken: String,
        subscriptionId: String
    ): Flowable<ActivationResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.linkAccount(
                it,
                "YOUR_API_KEY",
                getDeviceId(),
                getAccessToken(),
                activationToken,
                subscriptionId
            )
        }
    }

    /**
     * Forwards to the remote getSubscriptionProducts with the payment source and video id.
     */
    override fun getSubscriptionPackages(
        paymentSource: String,
        videoId: String
    ): Flowable<SubscriptionResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getSubscriptionProducts(
                it,
                "YOUR_API_KEY",
                getDeviceId(),
                getAccessToken(),
                paymentSource,
                videoId
            )
        }
    }

    /**
     * One of the two methods that switch dispatcher. Every checkout field is forwarded unchanged
     * to the remote source.
     */
    override suspend fun requestCheckout(
        holderName: String,
        cardType: String,
        prodId: String,
        cardToken: String,
        email: String
    ): Response<BaseResponse> {
        // withContext moves the local reads and the remote call onto ioDispatcher, then resumes
        // the caller on its own context once the Response arrives.
        return withContext(ioDispatcher) {
            mRemoteDataSource.requestCheckout(
                mLocalDataSource.getCurrentLanguage(),
                "YOUR_API_KEY",
                getDeviceId(),
                getAccessToken(),
                holderName,
                cardType,
                prodId,
                cardToken,
                email
            )
        }
    }

    /**
     * Posts an event name, a value and data as three Strings, unchanged.
     */
    override fun postStatus(
        eventName: String,
        value: String,
        data: String
    ): Flowable<BaseResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.postStatus(
                it, "YOUR_API_KEY", getDeviceId(), getAccessToken(), eventName, value, data
            )
        }
    }

    /**
     * Reports the cumulative playing time and playhead position as Ints, in the units the caller
     * supplies.
     */
    override fun reportPlayback(
        videoId: Int,
        cummulativePlayingTime: Int,
        playheadPosition: Int
    ): Flowable<BaseResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.reportPlayback(
                it,
                "YOUR_API_KEY",
                getDeviceId(),
                getAccessToken(),
                videoId,
                cummulativePlayingTime,
                playheadPosition
            )
        }
    }

    /**
     * Unlocks points for a video, identified by a String id.
     */
    override fun unlockPoints(videoId: String): Flowable<BaseResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.unlockPoints(
                it, "YOUR_API_KEY", getDeviceId(), getAccessToken(), videoId
            )
        }
    }

    /**
     * Delegates the increment to the local source, which owns the counter.
     */
    override fun incrementSeenCount() {
        mLocalDataSource.incrementSeenCount()
    }

    /**
     * Stores the identifier that getCanonicalIdentifier returns.
     */
    override fun setCanonicalIdentifier(identifier: String) {
        mLocalDataSource.setCanonicalIdentifier(identifier)
    }

    /**
     * Returns the identifier stored by setCanonicalIdentifier.
     */
    override fun getCanonicalIdentifier(): String {
        return mLocalDataSource.getCanonicalIdentifier()
    }



    /**
     * Clears the value that setBranchVipJourney stores, after which getBranchVipJourney may return
     * null.
     */
    override fun clearBranchVipJourney() {
        mLocalDataSource.clearBranchVipJourney()
    }

    /**
     * Stores the journey String that getBranchVipJourney returns.
     */
    override fun setBranchVipJourney(vipJourney: String) {
        mLocalDataSource.setBranchVipJourney(vipJourney)
    }

    /**
     * The nullable return lets the local source report that no value is stored.
     */
    override fun getBranchVipJourney(): String? = mLocalDataSource.getBranchVipJourney()

    /**
     * Stores the variant parameter. clearAdjustVariantParam removes it.
     */
    override fun setAdjustVariantParam(variantParam: String) {
        mLocalDataSource.setAdjustVariantParam(variantParam)
    }

    /**
     * Nullable, so callers must handle the case where no value is stored.
     */
    override fun getAdjustVariantParam(): String? = mLocalDataSource.getAdjustVariantParam()

    /**
     * Removes the value stored by setAdjustVariantParam.
     */
    override fun clearAdjustVariantParam() {
        mLocalDataSource.clearAdjustVariantParam()
    }

    /**
     * Stores a Boolean alongside the variant parameter.
     */
    override fun setAdjustPersistVariantParam(variantParam: Boolean) {
        mLocalDataSource.setAdjustPersistVariantParam(variantParam)
    }

    /**
     * Returns the Boolean stored by setAdjustPersistVariantParam.
     */
    override fun getAdjustPersistVariantParam(): Boolean =
        mLocalDataSource.getAdjustPersistVariantParam()

    /**
     * Stores the counter exactly as passed. Any increment is left to the caller.
     */
    override fun setDialogSeen(counter: Int) {
        mLocalDataSource.setDialogSeen(counter)
    }

    /**
     * Returns the counter stored by setDialogSeen.
     */
    override fun getDialogSeen(): Int = mLocalDataSource.getDialogSeen()


    /**
     * The setter is spelled setFirstLanch and the getter getFirstLaunch. Both reach the same local
     * flag.
     */
    override fun setFirstLanch(state: Boolean) {
        mLocalDataSource.setFirstLanch(state)
    }

    /**
     * Returns the flag written by setFirstLanch.
     */
    override fun getFirstLaunch(): Boolean = mLocalDataSource.getFirstLaunch()


    /**
     * Login sends email and password with the device id read from the local source directly, and
     * no access token.
     */
    override fun loginUser(email: String, password: String): Flowable<SignupResponse> {
        return getSelectedLangauge()
            .flatMap { lan ->
                mRemoteDataSource.loginUser(
                    lan,
                    "YOUR_API_KEY",
                    email,
                    password,
                    mLocalDataSource.getDeviceId()
                )
            }
    }

    /**
     * Stores the token that getDeviceToken later reads through the local getToken.
     */
    override fun setToken(token: String) {
        mLocalDataSource.setToken(token)
    }

    /**
     * Registers using the caller-supplied token, uuid and data. No stored device id or access
     * token is added.
     */
    override fun registerDevice(
        token: String,
        uuid: String,
        data: String
    ): Flowable<SignupResponse> {
        return getSelectedLangauge()
            .flatMap { lan ->
                mRemoteDataSource.registerDevice(
                    lan,
                    "YOUR_API_KEY",
                    token,
                    uuid,
                    data
                )
            }
    }

    /**
     * Homepage payload, fetched with the stored device id and access token.
     */
    override fun getHomepageData(): Flowable<HomepageResponse> {
        return getSelectedLangauge()
            .flatMap { lan ->
                mRemoteDataSource.getHomepageData(
                    lan,
                    "YOUR_API_KEY",
                    getDeviceId(),
                    getAccessToken()
                )
            }
    }

    /**
     * Argument order is id, then access token, then parentId.
     */
    override fun getHappeningDetails(
        id: String,
        parentId: String
    ): Flowable<HappeningDetailsResponse> {
        return getSelectedLangauge()
            .flatMap { lan ->
                mRemoteDataSource.getHappeningDetails(
                    lan,
                    "YOUR_API_KEY",
                    getDeviceId(),
                    id,
                    getAccessToken(),
                    parentId
                )
            }
    }

    /**
     * Expression-bodied passthrough that stores the view count.
     */
    override fun setViewCount(count: Int) = mLocalDataSource.setViewCount(count)
    /**
     * Returns a Flowable from the local source instead of a snapshot, so the emissions follow that
     * source.
     */
    override fun getViewCount(): Flowable<Int> = mLocalDataSource.getViewCount()
    /**
     * The image is passed as a String exactly as given. No encoding happens here.
     */
    override fun uploadImage(image: String): Flowable<BaseResponse> {
        return getSelectedLangauge()
            .flatMap { lan ->
                mRemoteDataSource.uploadImage(
                    lan,
                    "YOUR_API_KEY",
                    getDeviceId(),
                    getAccessToken(), image
                )
            }
    }

    /**
     * Fetches all packages without an access token. setSubscriptionProducts can store the products
     * locally.
     */
    override fun getAllPackages(): Flowable<GetSubscriptionsResponse> {
        return getSelectedLangauge()
            .flatMap { lan ->
                mRemoteDataSource.getAllPackages(
                    lan,
                    "YOUR_API_KEY",
                    getDeviceId()
                )
            }

    }

    /**
     * Stores the product list that getlocalSaveedSubscriptionProducts returns.
     */
    override fun setSubscriptionProducts(items: List<SubscriptionProduct>) {
        mLocalDataSource.setSubscriptionProducts(items)
    }

    /**
     * Reads the stored products as a Flowable from the local source.
     */
    override fun getlocalSaveedSubscriptionProducts(): Flowable<List<SubscriptionProduct>> {
        return mLocalDataSource.getSubscriptionProducts()
    }


    /**
     * Sends the receipt for server-side validation and returns the validation result.
     */
    override fun updateSubscription(info: PurchaseReceiptVaildation): Flowable<SubscriptionReceiptValidation> {
        return getSelectedLangauge()
            .flatMap { lan ->
                mRemoteDataSource.updateSubscription(
                    lan,
                    "YOUR_API_KEY",
                    getDeviceId(),
                    getAccessToken(),
                    info
                )
            }
    }

    /**
     * Forwards the request body to the remote updateInAppPurchase.
     */
    override fun updateInAppPurchasePurchase(requestInfo: PurchaseRequestBody): Flowable<InAppPurchaseResponse> {
        return getSelectedLangauge()
            .flatMap { lan ->
                mRemoteDataSource.updateInAppPurchase(
                    lan,
                    "YOUR_API_KEY",
                    getDeviceId(),
                    getAccessToken(),
                    requestInfo
                )
            }
    }

    /**
     * The purchase is saved immediately, when this method is called, not when the Flowable is
     * subscribed.
     */
    override fun saveUnpostedPurchase(purchase: Purchase): Flowable<Boolean> {
        mLocalDataSource.saveUnpostedPurchase(purchase)
        // Always emits true once. It does not report whether the local save succeeded.
        return Flowable.just(true)
    }

    /**
     * Calls the local clearPurchases, which removes what saveUnpostedPurchase stored.
     */
    override fun clearUnpostedPurchase() {
        mLocalDataSource.clearPurchases()
    }

    override fun getUnpostedPurchase(): Flowable<UnpostedPurchase> {
        // Both local reads happen now, at call time. The Flowable then replays this one snapshot
        // to every subscriber and never reads the local source again.
        val flowable = Flowable.just(
            UnpostedPurchase(
                mLocalDataSource.hasUnpostedPurchase(),
                mLocalDataSource.getUnpostedPurchase()
            )
        )
        return flowable
    }

    /**
     * Reports a failed subscription purchase, forwarding the PurchaseInformation object unchanged.
     */
    override fun postSubscriptionFail(info: PurchaseInformation): Flowable<BaseResponse> {
        return getSelectedLangauge()
            .flatMap { lan ->
                mRemoteDataSource.postSubscriptionFail(
                    lan,
                    "YOUR_API_KEY",
                    getDeviceId(),
                    getAccessToken(), info
                )
            }
    }

    /**
     * Posts the recovery user. The caller records success with setRecoveryPosted.
     */
    override fun postUser(user: RecoveryUser): Flowable<RecoveryResponse> {
        return getSelectedLangauge()
            .flatMap { lan ->
                mRemoteDataSource.postUser(lan, "YOUR_API_KEY", getDeviceId(), getAccessToken(), user)
            }
    }

    /**
     * Checks for a forced update with only the language, key and device id.
     */
    override fun checkForceUpdate(): Flowable<ForceUpdateResponse> {
        return getSelectedLangauge()
            .flatMap { lan ->
                mRemoteDataSource.forceUpdate(
                    lan,
                    "YOUR_API_KEY",
                    getDeviceId()
                )
            }
    }

    /**
     * Requests a teleport for a video with the stored credentials.
     */
    override fun requestTeleporter(videoId: String): Flowable<RequestTeleportResponse> {
        return getSelectedLangauge()
            .flatMap { lan ->
                mRemoteDataSource.requestTeleporter(
                    lan,
                    "YOUR_API_KEY",
                    getDeviceId(),
                    getAccessToken(),
                    videoId
                )
            }
    }

    /**
     * Latitude, longitude, page and limit are all Strings and are forwarded as text without
     * parsing.
     */
    override fun getHappenings(
        lati: String,
        longi: String,
        pageNo: String,
        limit: String
    ): Flowable<SectionResponse> {
        return getSelectedLangauge()
            .flatMap { lan ->
                mRemoteDataSource.getHappenings(
                    lan,
                    "YOUR_API_KEY",
                    getDeviceId(),
                    getAccessToken(), lati, longi, pageNo, limit
                )
            }
    }


    /*get profile info*/
    override fun getProfile(token: String): Flowable<GetProfileResponse> {
        // The request uses the access token from getAccessToken.
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getProfile(it, "YOUR_API_KEY", getDeviceId(), getAccessToken())
        }
    }

    /*GET GAMIFICATION API*/
    override fun getGamificationInfo(token: String): Flowable<GetGamificationResponse> {
        // Gamification info, fetched with the stored access token.
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getGamificationInfo(it, "YOUR_API_KEY", getDeviceId(), getAccessToken())
        }
    }

    //HOME ITEMS
    override fun getSection(url: String): Flowable<SectionResponse> {
        // Fetches a home section from a caller-supplied URL.
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getSection(it, "YOUR_API_KEY", getDeviceId(), getAccessToken(), url)
        }
    }

    /**
     * Ad manager configuration at the given URL.
     */
    override fun getAdManagerAdsConfig(url: String): Flowable<AdManagerConfigResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getAdManagerAdsConfig(it, "YOUR_API_KEY", getDeviceId(), getAccessToken(), url)
        }
    }

    /**
     * Fetches a DCB item from a URL.
     */
    override fun getDCBItem(url: String): Flowable<DCBItemResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getDCBItem(it, "YOUR_API_KEY", getDeviceId(), getAccessToken(), url)
        }
    }

    /**
     * Calls the remote getWebBannerItem with the URL.
     */
    override fun getWebBanner(url: String): Flowable<WebBannerItemResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getWebBannerItem(it, "YOUR_API_KEY", getDeviceId(), getAccessToken(), url)
        }
    }


    /**
     * Ad list for a home section URL.
     */
    override fun getHomeSectionAdsList(url: String): Flowable<AdsInfoDataResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getHomeSectionAdsList(it, "YOUR_API_KEY", getDeviceId(), getAccessToken(), url)
        }
    }

    /**
     * Live-now information for a home section URL.
     */
    override fun getHomeSectionLiveNowInfo(url: String): Flowable<HomePageLiveNowSection> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getHomeSectionLiveNowInfo(it, "YOUR_API_KEY", getDeviceId(), getAccessToken(), url)
        }
    }

    /**
     * A single ad item from a URL.
     */
    override fun getAdItem(url: String): Flowable<AdItemResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getAdItem(it, "YOUR_API_KEY", getDeviceId(), getAccessToken(), url)
        }
    }

    /**
     * Returns the token stored by setToken.
     */
    override fun getDeviceToken(): String {
        return mLocalDataSource.getToken()
    }

    /**
     * Reads the FCM token from the local source.
     */
    override fun getFCMToken(): String {
        return mLocalDataSource.getFCMToken()
    }

    /**
     * Nearly every request reads the device id through here, so a change made with setDeviceId
     * affects every request built afterwards.
     */
    override fun getDeviceId(): String {
        return mLocalDataSource.getDeviceId()
    }

    /**
     * Sent only by submitHappening among the shown requests.
     */
    override fun getAPIVersion(): String {
        return mLocalDataSource.getAPIVersion()
    }

    /**
     * Returns the logout flag that setLogout writes.
     */
    override fun isLogout(): Boolean {
        return mLocalDataSource.isLogout()
    }

    /**
     * Keeps the two local flags opposite. Logging out stores sign-in as false and logout as true,
     * and logging back in reverses both.
     */
    override fun setLogout(state: Boolean) {
        mLocalDataSource.setSignInState(!state)
        mLocalDataSource.setLogout(state);
    }

    /**
     * The return type is nullable, but this body always returns a Flowable. No access token is
     * sent, and limit is forwarded as an Int.
     */
    override fun getChannelDetails(
        id: String,
        page: Int,
        limit: Int,
        filterString: String
    ): Flowable<ChannelDetailsResponse>? {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getChannelDetails(
                it,
                "YOUR_API_KEY",
                getDeviceId(),
                id,
                page,
                limit ,
                filterString
            )
        }
    }

    /**
     * Uses the caller's accessToken argument instead of the stored one.
     */
    override fun getChannelDetailsV2(accessToken: String,channelId: String): Flowable<ChannelDetailsV2Response> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getChannelDetailsV2(
                it,
                "YOUR_API_KEY",
                getDeviceId(),
                accessToken,
                channelId
            )
        }
    }

    /**
     * Uses the caller's token. count is passed before page.
     */
    override fun getChannelHappeningsV2(accessToken: String,channelId: String,count: Int,page: Int): Flowable<ChannelHappeningsV2Response> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getChannelHappeningsV2(
                it,
                "YOUR_API_KEY",
                getDeviceId(),
                accessToken,
                channelId,
                count,
                page
            )
        }
    }

    /**
     * No token is sent. count precedes page after the section.
     */
    override fun getChannelOtherMedia(channelId: String,section:String,count:Int,page:Int): Flowable<ChannelOtherMediaV2Response> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getChannelOtherMediaV2(
                it,
                "YOUR_API_KEY",
                getDeviceId(),
                channelId,
                section,
                count,
                page
            )
        }

    }

    /**
     * Passes channelId before accessToken, the reverse of getChannelDetailsV2.
     */
    override fun getChannelTabsV2(accessToken: String, channelId: String): Flowable<ChannelTabsV2Response> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getChannelTabsV2(
                it,
                "YOUR_API_KEY",
                getDeviceId(),
                channelId,
                accessToken
            )
        }
    }

    /*
     * Repository that forwards calls to the remote and local data sources,
     * many of them prefixing the request with the selected language and the device id.
     */

    override fun getChannelInfoV2(channelId: String): Flowable<ChannelInfoV2Response> {
        // Channel info with no access token.
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getChannelInfoV2(
                it,
                "YOUR_API_KEY", getDeviceId(),
                channelId
            )
        }
    }

    /**
     * Channel news with no access token.
     */
    override fun getChannelNewsV2(channelId: String): Flowable<ChannelNewsV2Response> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getChannelNewsV2(it, "YOUR_API_KEY", getDeviceId(), channelId)
        }
    }

    /**
     * Returns a Flowable of the stored language-selected flag.
     */
    override fun isLanguageSelected(): Flowable<Boolean> {
        return mLocalDataSource.isLanguageSelected()
    }

    /**
     * Stores the flag that isLanguageSelected reads.
     */
    override fun setLanguageSelected(state: Boolean) {
        mLocalDataSource.setLanguageSelected(state)
    }

    /**
     * Stores the language that both getSelectedLangauge and getCurrentLanguage read.
     */
    override fun setSelectedLanguage(language: String) {
        mLocalDataSource.setSelectedLanguage(language)
    }

    /**
     * The starting point of every Flowable request above. What it emits, and how often, decides
     * when those requests fire.
     */
    override fun getSelectedLangauge(): Flowable<String> {
        return mLocalDataSource.getSelectedLangauge()
    }

    /**
     * Synchronous read used by the suspend methods, so they do not wait on the Flowable.
     */
    override fun getCurrentLanguage(): String {
        return mLocalDataSource.getCurrentLanguage()
    }

    /**
     * Returns the stored token. Most request builders call it at the moment they run.
     */
    override fun getAccessToken(): String {
        return mLocalDataSource.getAccessToken()
    }

    /**
     * Accepts null and passes it straight to the local source.
     */
    override fun saveAccessToken(token: String?) {
        mLocalDataSource.saveAccessToken(token)
    }


    /**
     * Sends email, name and the Gender enum value with the stored token.
     */
    override fun updateProfile(
        email: String,
        name: String,
        gender: AppEnums.Gender
    ): Flowable<SignupResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.updateProfile(
                it, "YOUR_API_KEY", getDeviceId(), getAccessToken(),
                email, name, gender
            )
        }
    }

    /**
     * Saves a question record to the local question store.
     */
    override fun saveVoiceRoomQuestion(voiceRoomQuestions: VoiceRoomQuestions) {
        mLocalDataSource.saveVoiceRoomQuestion(voiceRoomQuestions)
    }

    /**
     * Removes every stored question record.
     */
    override fun clearVoiceRoomQuestionsDB() {
        mLocalDataSource.clearVoiceRoomQuestionsDB()
    }

    /**
     * Delegates the clearing entirely to the local source.
     */
    override fun clearLimitedTimeOfferOpened() {
        mLocalDataSource.clearLimitedTimeOfferOpened()
    }

    /**
     * Updates the local question record for the given voice room id.
     */
    override fun updateVoiceRoomQuestion(voiceRoomId: Int) {
        mLocalDataSource.updateVoiceRoomQuestion(voiceRoomId)
    }

    /**
     * Returns null when the local source has no record for that voice room id.
     */
    override suspend fun fetchVoiceRoomQuestionData(voiceRoomId: Int): VoiceRoomQuestions? =
        mLocalDataSource.fetchVoiceRoomQuestionData(voiceRoomId)
    /**
     * Notification status fetched once with the current language.
     */
    override suspend fun fetchNotificationStatus(): Response<Envelope<NotificationStatusResponse>> {
        return mRemoteDataSource.fetchNotificationStatus(
            mLocalDataSource.getCurrentLanguage(),
            "YOUR_API_KEY",
            getDeviceId(),
            getAccessToken()
        )
    }
    /**
     * Video details for a String video id.
     */
    override suspend fun fetchVideoDetailsV2(
        videoId: String
    ): Response<Envelope<VideoDetailsV2>> {
        return mRemoteDataSource.fetchVideoDetailsV2(
            mLocalDataSource.getCurrentLanguage(),
            "YOUR_API_KEY",
            getDeviceId(),
            getAccessToken(),
            videoId
        )
    }
    /**
     * Related videos for an Int video id and a channel, with page number and count.
     */
    override suspend fun fetchVideoList(
        videoId: Int,
        channelId: String,
        pageNo: Int,
        count: Int
    ): Response<Envelope<RelatedVideos>> {
        return mRemoteDataSource.fetchVideoList(
            mLocalDataSource.getCurrentLanguage(),
            "YOUR_API_KEY",
            getDeviceId(),
            getAccessToken(),
            videoId,
            channelId,
            pageNo,
            count
        )
    }
    /**
     * Paged notifications returned as a list inside the envelope.
     */
    override suspend fun fetchNotifications(page: Int, count: Int): Response<Envelope<List<NotificationsCenterResponse>>> {
        return mRemoteDataSource.fetchNotifications(
            mLocalDataSource.getCurrentLanguage(),
            "YOUR_API_KEY",
            getDeviceId(),
            getAccessToken(),
            page,
            count
        )
    }

    /**
     * Reasons offered when deleting an account.
     */
    override suspend fun fetchDeleteAccountReasons(): Response<Envelope<List<DeleteAccountReasons>>> {
        return mRemoteDataSource.fetchDeleteAccountReasons(
            mLocalDataSource.getCurrentLanguage(),
            "YOUR_API_KEY",
            getDeviceId(),
            getAccessToken()
        )
    }

    @Throws(JSONException::class)
    override suspend fun deleteAccount(
        reasonId: Int,
        message: String
    ): Response<Envelope<*>> {
        return mRemoteDataSource.deleteAccount(
            mLocalDataSource.getCurrentLanguage(),
            "YOUR_API_KEY",
            getDeviceId(),
            getAccessToken(),
            reasonId,
            message
        )
    }
    /**
     * Options offered for reporting a problem.
     */
    override suspend fun fetchReportOptions(): Response<Envelope<List<ReportOption>>> {
        return mRemoteDataSource.fetchReportOptions(
            mLocalDataSource.getCurrentLanguage(),
            "YOUR_API_KEY",
            getDeviceId(),
            getAccessToken()
        )
    }
    @Throws(JSONException::class)
    override suspend fun reportProblem(
        optionId: Int,
        message: String,
        images: List<String>
    ): Response<Envelope<*>> {
        return mRemoteDataSource.reportProblem(
            mLocalDataSource.getCurrentLanguage(),
            "YOUR_API_KEY",
            getDeviceId(),
            getAccessToken(),
            optionId,
            message,
            images
        )
    }
    /**
     * adType, adPlatform and id may be null and are forwarded as null without defaults.
     */
    override suspend fun fetchAds(
        section: String,
        adType: String?,
        adPlatform: String?,
        id: Int?
    ): Response<Envelope<AdsInfoResponse>> {
        return mRemoteDataSource.fetchAds(
            mLocalDataSource.getCurrentLanguage(),
            "YOUR_API_KEY",
            getDeviceId(),
            getAccessToken(),
            section,
            adType,
            adPlatform,
            id
        )
    }

    /**
     * Does not wait for a language and uses the caller's token. Local sign-in state is changed
     * separately, through setLogout.
     */
    override fun logout(accessToken: String): Flowable<BaseResponse> {
        return mRemoteDataSource.logout("YOUR_API_KEY", getDeviceId(), accessToken)
    }

    /**
     * Writes only the sign-in flag. setLogout writes both flags.
     */
    override fun setSignInState(state: Boolean) {
        mLocalDataSource.setSignInState(state)
    }

    /**
     * Returns a Flowable of the sign-in flag.
     */
    override fun getSigninState(): Flowable<Boolean> {
        return mLocalDataSource.getSigninState()
    }

    /**
     * Accepts null and forwards it to the local source.
     */
    override fun saveUser(user: AppUser?) {
        this.mLocalDataSource.saveUser(user)
    }

    /**
     * Returns the stored user, or null.
     */
    override fun getLocalUser(): AppUser? {
        return this.mLocalDataSource.getLocalUser()
    }

    /**
     * Updates only the name and email of the stored user.
     */
    override fun updateLocalUser(name: String, email: String) {
        mLocalDataSource.updateLocalUser(name, email)
    }

    /**
     * Paged section details from a URL, sent with the stored token.
     */
    override fun getSectionDetails(
        url: String,
        pageNo: Int,
        limit: Int
    ): Flowable<SectionDetailsResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getSectionDetails(
                it, "YOUR_API_KEY", getDeviceId(), getAccessToken(), url, pageNo, limit
            )
        }
    }

    /**
     * Search sends the query and paging with no access token.
     */
    override fun getSearchResult(
        search: String,
        page_no: Int,
        limit: Int
    ): Flowable<SearchResultResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getSearchResult(
                it, "YOUR_API_KEY", getDeviceId(), search, page_no, limit
            )
        }
    }

    /**
     * Sends only the language, key and device id.
     */
    override fun getWhatsHot(): Flowable<WhatshotResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getWhatsHot(it, "YOUR_API_KEY", getDeviceId())
        }
    }


    /**
     * Uses the caller's deviceId instead of the stored one, and sends no access token.
     */
    override fun signUpSocialUser(
        email: String,
        name: String,
        profilePicture: String,
        socialAccountId: String,
        deviceId: String,
        socialAccountAccessToken: String,
        socialNetwork: String
    ): Flowable<SocialSignupResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.signUpSocialUser(
                it,
                "YOUR_API_KEY",
                email,
                name,
                profilePicture,
                socialAccountId,
                deviceId,
                socialAccountAccessToken,
                socialNetwork
            )
        }

    }

    /**
     * Paged channel list without an access token.
     */
    override fun getChannelsList(page: Int, limit: Int): Flowable<ChannelsListResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getChannelsList(
                it,
                "YOUR_API_KEY",
                getDeviceId(),
                page,
                limit
            )
        }
    }

    // Repository methods that forward calls to the remote data source, such as
    // happening submission, interests, shop and audio room operations.

    override fun submitHappening(
        name: String,
        location: String,
        dateTime: String,
        url: String,
        isPublic: Boolean,
        category: String,
        coverImage: String
    ): Flowable<SubmitHappeningResponse> = getSelectedLangauge().flatMap { language ->
        mRemoteDataSource.submitHappening(
            language, "APP_ID_PLACEHOLDER", getDeviceId(), getAPIVersion(), getAccessToken(),
            name, location, dateTime, url, isPublic, category, coverImage
        )

    }

    /**
     * Same fields as submitHappening, but without the API version argument, through a separate
     * remote method.
     */
    override fun submitHappening2(
        name: String,
        location: String,
        dateTime: String,
        url: String,
        isPublic: Boolean,
        category: String,
        coverImage: String
    ): Flowable<SubmitHappeningResponse> = getSelectedLangauge().flatMap { language ->
        mRemoteDataSource.submitHappening2(
            language, "APP_ID_PLACEHOLDER", getDeviceId(), getAccessToken(),
            name, location, dateTime, url, isPublic, category, coverImage
        )

    }

    /**
     * Submits a redeem code for a video with the stored credentials.
     */
    override fun submitRedeemCode(
        redeemCode: String,
        videoId: String
    ): Flowable<RedeemCodeResponse> = getSelectedLangauge().flatMap { language ->
        mRemoteDataSource.submitRedeemCode(
            language, "APP_ID_PLACEHOLDER", getDeviceId(), getAccessToken(), redeemCode, videoId
        )

    }

    /**
     * Reports a video with the reason text.
     */
    override fun reportVideo(
        reportReason: String,
        videoId: String
    ): Flowable<ReportContentResponse> = getSelectedLangauge().flatMap { language ->
        mRemoteDataSource.reportVideo(
            language, "APP_ID_PLACEHOLDER", getDeviceId(), getAccessToken(), reportReason, videoId
        )
    }

    /**
     * Fetches the user's interests with the stored credentials.
     */
    override fun getUserInterests(): Flowable<GetInterestsResponse> =
        getSelectedLangauge().flatMap { language ->
            mRemoteDataSource.getUserInterests(
                language, "APP_ID_PLACEHOLDER", getDeviceId(), getAccessToken()
            )
        }

    /**
     * Sends the selected interests as a single String, forwarded unchanged.
     */
    override fun setUserInterests(selectedInterests: String): Flowable<SetInterestsResponse> =
        getSelectedLangauge().flatMap { language ->
            mRemoteDataSource.setUserInterests(
                language, "APP_ID_PLACEHOLDER", getDeviceId(), getAccessToken(), selectedInterests
            )
        }

    /**
     * Product details selected by a String id.
     */
    override fun getProductDetails(id: String): Flowable<ProductDetailResponse> =
        getSelectedLangauge().flatMap { language ->
            mRemoteDataSource.getProductDetails(
                language, "APP_ID_PLACEHOLDER", getDeviceId(), getAccessToken(), id
            )
        }

    /**
     * Posts the check-in timestamp as a Long, unchanged.
     */
    override fun postDailyCheckInInfo(timestamp: Long): Flowable<PostDailyCheckInResponse> =
        getSelectedLangauge().flatMap { language ->
            mRemoteDataSource.postDailyCheckInInfo(
                language, "APP_ID_PLACEHOLDER", getDeviceId(), getAccessToken(), timestamp
            )
        }

    /**
     * Shop overview with the stored credentials.
     */
    override fun getShop(): Flowable<ShopResponse> =
        getSelectedLangauge().flatMap { language ->
            mRemoteDataSource.getShop(
                language, "APP_ID_PLACEHOLDER", getDeviceId(), getAccessToken()
            )
        }

    /**
     * page is converted to a String. The remote receives id, page, shopId and then limit, so, for
     * example, page 3 becomes "3" and is placed before shopId.
     */
    override fun getShopSectionItems(
        id: String,
        page: Int,
        limit: String,
        shopId: String
    ): Flowable<ShopSectionResponse> =
        getSelectedLangauge().flatMap { language ->
            mRemoteDataSource.getShopSectionItems(
                language, "APP_ID_PLACEHOLDER", getDeviceId(), getAccessToken(), id, page.toString(), shopId, limit
            )
        }

    /**
     * Calls the remote getShopDetails and returns the same ShopResponse type as getShop.
     */
    override fun getShopdetails(id: String): Flowable<ShopResponse> =
        getSelectedLangauge().flatMap { language ->
            mRemoteDataSource.getShopDetails(
                language, "APP_ID_PLACEHOLDER", getDeviceId(), getAccessToken(), id
            )
        }

    /**
     * Named arguments map the language, key, device id and token. The result uses an envelope type
     * that also carries error data.
     */
    override suspend fun getUserProfileForAudioRoom(userId: Int): Response<EnvelopeWithError<User>> =
        mRemoteDataSource.getUserProfileForAudioRoom(
            lang = mLocalDataSource.getCurrentLanguage(),
            key = "APP_ID_PLACEHOLDER",
            deviceId = getDeviceId(),
            token = getAccessToken(),
            userId = userId
        )

    /**
     * The usersIds list is passed as the remote userIds argument.
     */
    override suspend fun getAudioRoomParticipants(
        roomId: Int,
        usersIds: List<Int>
    ): Response<AudioRoomParticipantsResponse> = mRemoteDataSource.getAudioRoomParticipants(
        lang = mLocalDataSource.getCurrentLanguage(),
        key = "APP_ID_PLACEHOLDER",
        deviceId = getDeviceId(),
        token = getAccessToken(),
        roomId = roomId,
        userIds = usersIds
    )

    /**
     * Room details for an Int room id.
     */
    override suspend fun getAudioRoomDetails(roomId: Int): Response<AudioRoomDetailsResponse> =
        mRemoteDataSource.getAudioRoomDetails(
            lang = mLocalDataSource.getCurrentLanguage(),
            key = "APP_ID_PLACEHOLDER",
            deviceId = getDeviceId(),
            token = getAccessToken(),
            roomId = roomId
        )

    /**
     * Room earnings wrapped in an envelope.
     */
    override suspend fun getAudioRoomEarnings(roomId: Int): Response<Envelope<AudioRoomEarnings>> =
        mRemoteDataSource.getAudioRoomEarnings(
            lang = mLocalDataSource.getCurrentLanguage(),
            key = "APP_ID_PLACEHOLDER",
            deviceId = getDeviceId(),
            token = getAccessToken(),
            roomId = roomId
        )

    /**
     * Banned users of a room.
     */
    override suspend fun fetchBannedUsersList(roomId: Int): Response<AudioRoomBannedUsersResponse> =
        mRemoteDataSource.fetchBannedUsersList(
            lang = mLocalDataSource.getCurrentLanguage(),
            key = "APP_ID_PLACEHOLDER",
            deviceId = getDeviceId(),
            token = getAccessToken(),
            roomId = roomId
        )

    /**
     * The new role is sent as a String without checking.
     */
    override suspend fun changeParticipantRole(
        roomId: Int,
        participantId: Int,
        newRole: String
    ): Response<BaseResponse> =
        mRemoteDataSource.changeParticipantRole(
            lang = mLocalDataSource.getCurrentLanguage(),
            key = "APP_ID_PLACEHOLDER",
            deviceId = getDeviceId(),
            token = getAccessToken(),
            roomId = roomId,
            participantId = participantId,
            newRole = newRole
        )

    /**
     * The ban reason is sent with the room and participant ids.
     */
    override suspend fun audioRoomBanUser(
        roomId: Int,
        participantId: Int,
        reason: String
    ): Response<Envelope<BaseResponse>> =
        mRemoteDataSource.audioRoomBanUser(
            lang = mLocalDataSource.getCurrentLanguage(),
            key = "APP_ID_PLACEHOLDER",
            deviceId = getDeviceId(),
            token = getAccessToken(),
            roomId = roomId,
            participantId = participantId,
            reason = reason
        )


    /**
     * Reverses audioRoomBanUser for the same room and participant pair, using positional
     * arguments.
     */
    override suspend fun audioRoomUnBanUser(
        roomId: Int,
        participantId: Int
    ): Response<Envelope<BaseResponse>> {
        return mRemoteDataSource.audioRoomUnBanUser(
            mLocalDataSource.getCurrentLanguage(), "YOUR_API_KEY", getDeviceId(),
            getAccessToken(), roomId, participantId
        )
    }

    /**
     * Available reactions for a room.
     */
    override suspend fun getAudioRoomReactions(roomId: Int): Response<AudioRoomReactionsRes> {
        return mRemoteDataSource.getAudioRoomReactions(
            mLocalDataSource.getCurrentLanguage(), "YOUR_API_KEY", getDeviceId(),
            getAccessToken(), roomId
        )
    }

    /**
     * Returns fresh room access information for the room id.
     */
    override suspend fun renewToken(roomId: Int): Response<Envelope<AudioRoomUserAccessInformation>> {
        return mRemoteDataSource.renewToken(
            mLocalDataSource.getCurrentLanguage(), "YOUR_API_KEY", getDeviceId(), getAccessToken(), roomId
        )
    }

    /**
     * Ends the room identified by roomId.
     */
    override suspend fun terminateAudioRoom(roomId: Int): Response<BaseResponse> {
        return mRemoteDataSource.terminateAudioRoom(
            mLocalDataSource.getCurrentLanguage(), "YOUR_API_KEY", getDeviceId(), getAccessToken(), roomId
        )
    }

    /**
     * Categories offered in the audio room flow.
     */
    override suspend fun getAudioRoomCategories(): Response<AudioRoomCategoryResponse> {
        return mRemoteDataSource.getAudioRoomCategories(
            mLocalDataSource.getCurrentLanguage(), "YOUR_API_KEY", getDeviceId(), getAccessToken()
        )
    }

    /**
     * Search categories as a list inside the envelope.
     */
    override suspend fun fetchAudioRoomSearchCategories(): Response<Envelope<List<AudioRoomSearchCategoriesResponse>>> {
        return mRemoteDataSource.fetchAudioRoomSearchCategories(
            mLocalDataSource.getCurrentLanguage(), "YOUR_API_KEY", getDeviceId(), getAccessToken()
        )
    }

    /**
     * Search tabs, whose ids fetchAudioRoomSearchTabListData takes.
     */
    override suspend fun fetchAudioRoomSearchTabs(): Response<Envelope<List<AudioRoomSearchTabResponse>>> {
        return mRemoteDataSource.fetchAudioRoomSearchTabs(
            mLocalDataSource.getCurrentLanguage(), "YOUR_API_KEY", getDeviceId(), getAccessToken()
        )
    }

    /**
     * Arguments go in the order tabId, pageSize, pageNo, the categories list and the keyword. Note
     * that pageSize comes before pageNo.
     */
    override suspend fun fetchAudioRoomSearchTabListData(
        tabId: Int,
        pageSize: Int,
        pageNo: Int,
        categories: List<String>,
        searchKeyword: String
    ): Response<Envelope<List<AudioRoomSearchTabListResponse>>> {
        return mRemoteDataSource.fetchAudioRoomSearchTabListData(
            mLocalDataSource.getCurrentLanguage(), "YOUR_API_KEY", getDeviceId(), getAccessToken(), tabId,
            pageSize, pageNo, categories, searchKeyword
        )
    }

    /**
     * Details used when creating a room.
     */
    override suspend fun getCreateAudioRoomDetails(): Response<AudioRoomCreationDetailsRes> {
        return mRemoteDataSource.getCreateAudioRoomDetails(
            mLocalDataSource.getCurrentLanguage(), "YOUR_API_KEY", getDeviceId(), getAccessToken()
        )
    }

    /**
     * Creates a room from its title and category id and returns the same details type as
     * getAudioRoomDetails.
     */
    override suspend fun createAudioRoom(
        title: String,
        categoryId: Int
    ): Response<AudioRoomDetailsResponse> {
        return mRemoteDataSource.createAudioRoom(
            mLocalDataSource.getCurrentLanguage(), "YOUR_API_KEY", getDeviceId(), getAccessToken(),
            title, categoryId
        )
    }

    /**
     * Sends the Boolean raised-hand state for the room.
     */
    override suspend fun raiseHand(
        roomId: Int,
        raisedHand: Boolean
    ): Response<Envelope<BaseResponse>> {
        return mRemoteDataSource.raiseHand(
            mLocalDataSource.getCurrentLanguage(), "YOUR_API_KEY", getDeviceId(), getAccessToken(),
            roomId, raisedHand
        )
    }

    /**
     * Leaves the given room.
     */
    override suspend fun leaveRoom(roomId: Int): Response<Envelope<BaseResponse>> {
        return mRemoteDataSource.leaveRoom(
            mLocalDataSource.getCurrentLanguage(), "YOUR_API_KEY", getDeviceId(), getAccessToken(), roomId
        )
    }

    /**
     * Daily check-in status, using the shared Flowable pattern.
     */
    override fun getDailyCheckInInfo(): Flowable<DailyCheckInStatusResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getDailyCheckInInfo(
                it, "YOUR_API_KEY", getDeviceId(), getAccessToken()
            )
        }
    }

    /**
     * Challenge status, using the shared Flowable pattern.
     */
    override fun getChallengesStatus(): Flowable<ChallengesStatusResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getChallengesStatus(
                it, "YOUR_API_KEY", getDeviceId(), getAccessToken()
            )
        }
    }

    /**
     * Stores the check-in notifications flag that fetchDailyCheckInNotificationsEnabled reads.
     */
    override fun saveUserCheckInNotificationsState(state: Boolean) {
        mLocalDataSource.saveUserCheckInNotificationsState(state)
    }

    /**
     * Stores the flag that fetchChallengesNotificationsEnabled reads.
     */
    override fun saveChallengesNotificationsState(state: Boolean) {
        mLocalDataSource.saveChallengesNotificationsState(state)
    }

    /**
     * Stores the timestamp as a Long, unchanged.
     */
    override fun saveDailyChallengesDate(timestamp: Long) {
        mLocalDataSource.saveDailyChallengesDate(timestamp)
    }

    /**
     * Returns the local call's Unit result.
     */
    override fun saveProfileBadgeVisibility(value: Boolean) {
        return mLocalDataSource.saveProfileBadgeVisibility(value)
    }

    /**
     * Stores the tab badge flag that getTabBadgeVisibility reads.
     */
    override fun saveTabBadgeVisibility(value: Boolean) {
        return mLocalDataSource.saveTabBadgeVisibility(value)
    }

    /**
     * Reads a stored Long date from the local source.
     */
    override fun getSavedCheckInDate(): Long {
        return mLocalDataSource.getSavedCheckInDate()
    }

    /**
     * Reads the flag that saveUserCheckInNotificationsState writes.
     */
    override fun fetchDailyCheckInNotificationsEnabled(): Boolean {
        return mLocalDataSource.fetchDailyCheckInNotificationsEnabled()
    }

    /**
     * Reads the flag that saveChallengesNotificationsState writes.
     */
    override fun fetchChallengesNotificationsEnabled(): Boolean {
        return mLocalDataSource.fetchChallengesNotificationsEnabled()
    }

    /**
     * Reads a stored Boolean from the local source.
     */
    override fun fetchDailyCheckinFirebaseRemoteConfigEnabled(): Boolean {
        return mLocalDataSource.fetchDailyCheckinFirebaseRemoteConfigEnabled()
    }

    /**
     * Reads the flag that saveTabBadgeVisibility writes.
     */
    override fun getTabBadgeVisibility(): Boolean {
        return mLocalDataSource.getTabBadgeVisibility()
    }

    /**
     * Reads the flag that saveProfileBadgeVisibility writes.
     */
    override fun getProfileBadgeVisibility(): Boolean {
        return mLocalDataSource.getProfileBadgeVisibility()
    }

    /**
     * Does not wait for a language. The request object is sent with the stored device id and
     * token.
     */
    override fun reportAdvertisementId(advertisementIdReportRequest: AdvertisementIdReportRequest): Flowable<BaseResponse> {
        return mRemoteDataSource.reportAdvertisementId(
            "YOUR_API_KEY",
            getDeviceId(),
            getAccessToken(),
            advertisementIdReportRequest
        )
    }

    /**
     * Paged raffle draw winners.
     */
    override suspend fun getRaffleDrawWinners(
        page: Int,
        count: Int
    ): Response<Envelope<List<RaffleDrawWinnerItem>>> {
        return mRemoteDataSource.getRaffleDrawWinners(
            mLocalDataSource.getCurrentLanguage(), "YOUR_API_KEY", getDeviceId(), getAccessToken(),
            page, count
        )
    }

    /**
     * Paged other media for a happening, with page before count.
     */
    override suspend fun getOtherMediaForHappening(
        happeningId: String,
        page: Int,
        count: Int
    ): Response<Envelope<List<ChannelOtherMediaV2ResponseData>>> {
        return mRemoteDataSource
            .getOtherMediaForHappening(
                mLocalDataSource.getCurrentLanguage(), "YOUR_API_KEY", getDeviceId(), getAccessToken(),
                happeningId, page, count
            )
    }

    /**
     * Creator rewards for an app section.
     */
    override suspend fun fetchCreatorsRewards(appSection: String): Response<Envelope<CreatorRewards>> {
        return mRemoteDataSource.fetchCreatorsRewards(
            mLocalDataSource.getCurrentLanguage(),
            "YOUR_API_KEY",
            getDeviceId(),
            getAccessToken(),
            appSection
        )
    }

    /**
     * referenceId may be null and is forwarded as is, together with count.
     */
    override suspend fun fetchUpcomingEvents(
        appSection: String,
        referenceId: Int?,
        count: Int
    ): Response<Envelope<List<UpcomingEventsData>>> {
        return mRemoteDataSource.fetchUpcomingEvents(
            mLocalDataSource.getCurrentLanguage(),
            "YOUR_API_KEY",
            getDeviceId(),
            getAccessToken(),
            appSection,
            referenceId,
            count
        )
    }

    @Throws(JSONException::class)
    override suspend fun requestReminder(
        id: Int,
        remindMe: Boolean
    ): Response<Envelope<UpcomingEventsData>> {
        return mRemoteDataSource.requestReminder(
            mLocalDataSource.getCurrentLanguage(),
            "YOUR_API_KEY",
            getDeviceId(),
            getAccessToken(),
            id,
            remindMe
        )
    }

    /**
     * Single event information by id.
     */
    override suspend fun fetchEventInfo(id: Int): Response<Envelope<UpcomingEventsData>> {
        return mRemoteDataSource.fetchEventInfo(
            mLocalDataSource.getCurrentLanguage(),
            "YOUR_API_KEY",
            getDeviceId(),
            getAccessToken(),
            id
        )
    }

    /**
     * The rating is sent as a String for the item id.
     */
    override suspend fun setVideoLikeUnlikeStatus(
        itemId: Int,
        rating: String
    ): Response<Envelope<LikeStatus>> {
        return mRemoteDataSource.setVideoLikeUnlikeStatus(
            mLocalDataSource.getCurrentLanguage(),
            "YOUR_API_KEY",
            getDeviceId(),
            getAccessToken(),
            itemId,
            rating
        )
    }

    /**
     * Returns the Response without an envelope, unlike most suspend fetches here.
     */
    override suspend fun getFreePreviewSubscriptionInlinePrompt(appSection: String): Response<SubscriptionInlinePromptResponse> {
        return mRemoteDataSource.getFreePreviewSubscriptionInlinePrompt(
            mLocalDataSource.getCurrentLanguage(),
            "YOUR_API_KEY",
            getDeviceId(),
            getAccessToken(),
            appSection
        )
    }

    /**
     * The second method that runs on ioDispatcher.
     */
    override suspend fun fetchNormalVideoInformation(
        videoId: Int,
        mediaType: String
    ): Response<Envelope<NormalVideoInformation>> {
        // The local language, device id and token reads also run on ioDispatcher before the remote
        // call.
        return withContext(ioDispatcher) {
            mRemoteDataSource.fetchNormalVideoInformation(
                mLocalDataSource.getCurrentLanguage(),
                "YOUR_API_KEY",
                getDeviceId(),
                getAccessToken(),
                videoId,
                mediaType
            )
        }
    }

    /**
     * Changes the device id that every later request reads through getDeviceId.
     */
    override fun setDeviceId(deviceId: String) {
        mLocalDataSource.setDeviceId(deviceId)
    }

    /**
     * Sends the email with no language and no token.
     */
    override fun forgotPassword(email: String): Flowable<SignupResponse> {
        return mRemoteDataSource.forgotPassword("YOUR_API_KEY", getDeviceId(), email)
    }

    /**
     * Confirms the new password with the code, again with no language.
     */
    override fun confirmPassword(email: String, code: String, password: String): Flowable<SignupResponse> {
        return mRemoteDataSource.confirmPassword("YOUR_API_KEY", getDeviceId(), email, code, password)
    }

    /**
     * Uses the caller's deviceId and passes gender as the enum value.
     */
    override fun signUpUser(email: String, password: String, name: String, deviceId: String,
                            gender: AppEnums.Gender): Flowable<SignupResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.signUpUser(it, "YOUR_API_KEY", email, password, name, deviceId, gender)
        }
    }
}
