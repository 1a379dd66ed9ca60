/*
 * Implements IRemoteDataSource as a thin adapter over NetworkService. Most methods reorder or
 * reshape their arguments into the form a service call expects, then return that call's result.
 * Methods returning Flowable add subscribeOn(subscriberScheduler) and
 * observeOn(observerScheduler); suspend methods return the raw retrofit Response and leave
 * threading to the calling coroutine. Many suspend methods build an absolute URL from ids and
 * query values, and several build JSON or multipart bodies locally before calling the service. The
 * end of the class holds one socket.io connection and a BehaviorSubject for chat: connectSocket
 * must create the socket before sending, receiving or disconnecting, and each receiveMessages call
 * points the message listeners at a fresh subject.
 */
package com.ralnoza.mea.data.datasource.remote.app

import android.util.Log
import com.github.nkzawa.emitter.Emitter
import com.github.nkzawa.socketio.client.IO
import com.github.nkzawa.socketio.client.Socket

import kotlinx.coroutines.rx2.rxFlowable
import retrofit2.HttpException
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
import com.ralnoza.mea.data.datasource.remote.Envelope
import com.ralnoza.mea.data.datasource.remote.EnvelopeWithError
import com.ralnoza.mea.data.model.RecoveryUser
import com.ralnoza.mea.data.model.RecoveryResponse
import com.ralnoza.mea.data.model.AdvertisementIdReportRequest
import com.ralnoza.mea.data.model.AppEnums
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
import com.ralnoza.mea.data.model.challenges.UpdateDailyCheckInDate
import com.ralnoza.mea.data.model.channel_v2.ChannelCelebrityStatsV2Response
import com.ralnoza.mea.data.model.channel_v2.ChannelDetailsV2Response
import com.ralnoza.mea.data.model.channel_v2.ChannelHappeningsV2Response
import com.ralnoza.mea.data.model.channel_v2.ChannelHappeningsV2ResponseData
import com.ralnoza.mea.data.model.channel_v2.ChannelInfoV2Response
import com.ralnoza.mea.data.model.channel_v2.ChannelNewsV2Response
import com.ralnoza.mea.data.model.channel_v2.ChannelTabsV2Response
import com.ralnoza.mea.data.model.channel_v2.FollowResponseV2
import com.ralnoza.mea.data.model.channel_v2.UpdateFollowStatus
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
import com.ralnoza.mea.discovery_feed_v2.models.DiscoveryAudioRoomResponse
import com.ralnoza.mea.discovery_feed_v2.models.DiscoveryCelebrityVoiceNotesSectionResponse
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsAdConfigResponse
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsBannerSectionResponse
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsResponse
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsVoiceRoomsSectionResponse
import com.ralnoza.mea.discovery_feed_v2.models.live_rooms.response.DiscoveryFeedLiveRoom
import com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo.LikeStatus
import com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo.VideoSuggestionResponse
import com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo.requests.LikeRequest
import com.ralnoza.mea.homepage.models.NotificationStatusResponse
import com.ralnoza.mea.notifications_center.models.NotificationsCenterResponse
import com.ralnoza.mea.player.models.LiveRewardsInfo
import com.ralnoza.mea.player.models.RelatedVideos
import com.ralnoza.mea.player.models.VideoDetailsV2
import com.ralnoza.mea.playerV2.models.NormalVideoInformation
import com.ralnoza.mea.raffle_draw.models.RaffleDrawWinnerItem
import com.ralnoza.mea.settings.deleteaccount.DeleteAccountBody
import com.ralnoza.mea.settings.deleteaccount.models.DeleteAccountReasons
import com.ralnoza.mea.settings.reportproblem.model.ReportOption
import com.ralnoza.mea.subscription_prompt.models.SubscriptionPromptResponse
import com.ralnoza.mea.upcomingevents.models.HomePageLiveNowSection
import com.ralnoza.mea.upcomingevents.models.UpcomingEventsData
import com.google.gson.Gson
import com.ralnoza.mea.BuildConfig
import com.ralnoza.mea.data.datasource.remote.ChatListener
import com.ralnoza.mea.data.model.chat.VIPMessagesResponse
import com.ralnoza.mea.enums.ChatEvent

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import java.io.File
import java.net.URISyntaxException

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Response

/**
 * Built by injection with two schedulers and the service. subscriberScheduler is where each
 * service Flowable is subscribed, so any request work that starts on subscription begins there.
 * observerScheduler is where items, errors and completion reach the subscriber. The suspend
 * methods, the socket callbacks and submitHappening2 use neither scheduler.
 */
class RemoteDataSource @Inject constructor(
    private val subscriberScheduler: Scheduler,
    private val observerScheduler: Scheduler,
    private val service: NetworkService
) : IRemoteDataSource {
    /**
     * Log tag. Its one use is the connect-error log in connectSocket.
     */
    private val TAG = "RemoteDataSource"


    /**
     * This wrapping is shared by the Flowable methods below. The service Flowable gets subscribeOn
     * for the subscription side and observeOn for delivery. Without subscribeOn, the subscription
     * and any blocking work it triggers would run on whatever thread calls subscribe. Here the
     * service takes key, deviceId and token only.
     */
    override fun getDCBUrl(
        lang: String,
        key: String,
        deviceId: String,
        token: String
    ): Flowable<RequestDCBUrlResponse> {
        return service.getDCBUrl(key, deviceId, token)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    /**
     * The integer section id is turned into text and leads the service call, ahead of key,
     * deviceId and token. Some other discovery calls place it after deviceId instead, so check the
     * service signature before copying one of these methods.
     */
    override fun getVideoSuggestionDataV2(
        sectionId: Int,
        lang: String,
        key: String,
        deviceId: String,
        token: String
    ): Flowable<VideoSuggestionResponse> {
        return service.getDiscoveryFeedSuggestionVideo(
            sectionId.toString(),
            key,
            deviceId,
            token
        )
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    /**
     * The section id, as text, sits between deviceId and token. Page and count follow the token so
     * the caller can page through a section's voice rooms.
     */
    override fun getDiscoveryFeedsVoiceRoomsSectionV2(
        sectionId: Int,
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        page: Int,
        count: Int
    ): Flowable<DiscoverySectionsVoiceRoomsSectionResponse> {
        return service.getDiscoveryFeedsVoiceRoomSection(
            key,
            deviceId,
            sectionId.toString(),
            token,
            page, count
        )
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    /**
     * As in getVideoSuggestionDataV2, the section id comes first and the header values follow.
     */
    override fun getDiscoveryFeedsBannerSectionV2(
        sectionId: Int,
        lang: String,
        key: String,
        deviceId: String,
        token: String
    ): Flowable<DiscoverySectionsBannerSectionResponse> {
        return service.getDiscoveryFeedBannerSectionsV2(
            sectionId.toString(),
            key, deviceId, token
        )
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    /**
     * Fetches the discovery section list one page at a time. Page and count follow the token
     * unchanged.
     */
    override fun getDiscoveryFeedsSectionsV2(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        page: Int,
        count: Int
    ): Flowable<DiscoverySectionsResponse> {
        return service.getDiscoveryFeedsSectionsV2(
            key, deviceId, token, page, count
        )
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    /**
     * Here the section id is the third argument, after key and deviceId, with the token last.
     */
    override fun getDiscoveryFeedsAdSectionV2(
        sectionId: Int,
        lang: String,
        key: String,
        deviceId: String,
        token: String
    ): Flowable<DiscoverySectionsAdConfigResponse> {
        return service.getDiscoveryFeedsAdSection(
            key,
            deviceId,
            sectionId.toString(),
            token
        )
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    /**
     * Uses the same argument layout as the voice rooms section: the section id comes before the
     * token, and page and count come after it.
     */
    override fun getCelebrityVoiceNotesSection(
        sectionId: Int,
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        page: Int,
        count: Int
    ): Flowable<DiscoveryCelebrityVoiceNotesSectionResponse> {
        return service.getDiscoveryVoiceNotesSection(
            key,
            deviceId,
            sectionId.toString(),
            token,
            page, count
        )
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    override fun getDiscoveryFeedAudioRoom(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        sectionId: Int,
        page: Int,
        count: Int
    ): Flowable<DiscoveryAudioRoomResponse> {
        // The endpoint is assembled here rather than by the service. The section id becomes the
        // path segment before audioroom, and page and count become query values. For sectionId 4,
        // page 2 and count 10, the path carries 4 and the query reads page=2&count=10.
        val getSuggestionVideo =
            "https://backend.mediaapp.example/feed/discovery/section/$sectionId/audioroom?page=$page&count=$count"
        // The built URL comes after key, deviceId and token.
        return service.getDiscoveryFeedsAudioRooms(
            key, deviceId, token,
            getSuggestionVideo
        )
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    /**
     * A suspend variant. It returns the service Response directly and applies no scheduler, so the
     * caller picks the thread and must check the response status and body itself. This call passes
     * lang first.
     */
    override suspend fun getDiscoveryFeedLiveRooms(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        sectionId: Int,
        page: Int,
        count: Int,
        status: String?,
        includeModerators: Int
    ): Response<Envelope<DiscoveryFeedLiveRoom>> {
        // The query is built by hand. count feeds itemsPerPage, results are requested in
        // descending id order, status is inserted as text, and includeModerators is written as its
        // integer. For page 1, count 20 and includeModerators 1, the query carries page=1,
        // itemsPerPage=20 and includeModerators=1.
        val getSuggestionVideo =
            "https://backend.mediaapp.example/liverooms/api/v1/live-rooms?page=$page&itemsPerPage=$count&status=$status&orderBy=id desc&includeModerators=${includeModerators}"

        return service.getDiscoveryFeedsLiveRooms(
            lang,key, deviceId, token, getSuggestionVideo, )
    }

    override fun getImaAdsConfig(
        lang: String,
        apiKey: String,
        deviceId: String,
        accessToken: String,
        url: String
    ): Flowable<ImaAdsConfigResponse> {
        // url precedes accessToken in the service call.
        return service.getImaAdsConfig(apiKey, deviceId, url, accessToken)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    /**
     * The channel id is converted to text and passed first. voiceObj is the request body and comes
     * last, after the token.
     */
    override fun sendVoiceMessage(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        channelId: Int,
        voiceObj: SendVoiceNoteBody
    ): Flowable<SendVoiceNoteBodyRes> {
        return service.sendVoiceNote(
            channelId.toString(), key, deviceId,
            token, voiceObj
        )
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    /**
     * Mirrors sendVoiceMessage for voice rooms: the text channel id comes first and the body comes
     * last.
     */
    override fun sendVoiceRoomMessage(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        channelId: Int,
        voiceObj: SendVoiceRoomBody
    ): Flowable<SendVoiceRoomBodyRes> {
        return service.sendVoiceRoomNote(
            channelId.toString(), key, deviceId,
            token, voiceObj
        )
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    /**
     * The channel id is already text here and sits between deviceId and token.
     */
    override fun getVoiceNotes(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        channelId: String
    ): Flowable<VoiceNotesResponse> {
        return service.getVoiceNotesList(key, deviceId, channelId, token)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    /**
     * Same layout as getVoiceNotes, but it reads voice room messages instead.
     */
    override fun getVoiceRoomMessages(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        channelId: String
    ): Flowable<VoiceRoomResponse> {
        return service.getVoiceRoomMessages(key, deviceId, channelId, token)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    /**
     * Page and count come before the token in this service call, not after it as in the discovery
     * section calls.
     */
    override fun getVoiceRoomCategories(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        page: Int,
        count: Int
    ): Flowable<VoiceRoomCategoriesResponse> {
        return service.getVoiceRoomCategories(
            key,
            deviceId,
            page,
            count,
            token
        )
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    /**
     * The service order is key, deviceId, page, count, token, then categoryId and sectionId. Here
     * the ids trail the token, unlike most calls in this class.
     */
    override fun getVoiceRoomSubCategories(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        categoryId: String,
        sectionId: String,
        page: Int,
        count: Int
    ): Flowable<VoiceRoomSubCategoriesResponse> {
        return service.getVoiceSubRoomCategories(
            key,
            deviceId,
            page,
            count,
            token,
            categoryId,
            sectionId
        )
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    /**
     * sectionId comes right after deviceId, then page and count, with the token last.
     */
    override fun getVoiceRoomChannelItems(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        sectionId: String,
        page: Int,
        count: Int
    ): Flowable<VoiceRoomChannelItemsResponse> {
        return service.getVoiceRoomChannelItems(
            key,
            deviceId,
            sectionId,
            page,
            count,
            token
        )
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    /**
     * The keyword comes first, then sectionId, then page and count, with the token last. The
     * celebrity search below uses the same order and response type through a separate service
     * call.
     */
    override fun getVoiceRoomSearchItems(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        searchKeyword: String,
        sectionId: String,
        page: Int,
        count: Int,
    ): Flowable<VoiceRoomSearchResponse> {
        return service.getVoiceRoomSearch(
            key,
            deviceId,
            searchKeyword,
            sectionId,
            page,
            count,
            token
        )
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    /**
     * Has the same parameters and result type as getVoiceRoomSearchItems, but goes through the
     * celebrity search service call.
     */
    override fun getVoiceRoomCelecritySearchItems(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        searchKeyword: String,
        sectionId: String,
        page: Int,
        count: Int,
    ): Flowable<VoiceRoomSearchResponse> {
        return service.getVoiceRoomCelecritySearchItems(
            key,
            deviceId,
            searchKeyword,
            sectionId,
            page,
            count,
            token
        )
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    /**
     * Fetches voice-note settings for a channel. The channel id sits between deviceId and token.
     */
    override fun getVoiceNoteConfiguration(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        channelId: String
    ): Flowable<VoiceNotesConfigurationResponse> {
        return service.getVoiceNotesConfiguration(key, deviceId, channelId, token)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    /**
     * Voice room counterpart of getVoiceNoteConfiguration, with the same argument order.
     */
    override fun getVoiceRoomConfiguration(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        channelId: String
    ): Flowable<VoiceRoomConfigurationResponse> {
        return service.getVoiceRoomConfiguration(key, deviceId, channelId, token)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    /**
     * voiceRoomId takes the slot that the channel id takes in the configuration calls.
     */
    override fun getVoiceRoomDetails(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        voiceRoomId: String
    ): Flowable<VoiceRoomDetailsResponse> {
        return service.getVoiceRoomDetails(key, deviceId, voiceRoomId, token)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    /**
     * Returns VoiceRoomDetailsResponse, the same type as getVoiceRoomDetails, but goes through the
     * voice-notes details call with a channel id.
     */
    override fun getVoiceNotesDetails(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        channelId: String
    ): Flowable<VoiceRoomDetailsResponse> {
        return service.getVoiceNotesDetails(key, deviceId, channelId, token)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    /**
     * happeningId may be null and is passed on as is, between deviceId and videoId. The token
     * comes after the video id.
     */
    override fun getVipChatStickers(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        happeningId: String?,
        videoId: String
    ): Flowable<VipChatStickersResponse> {
        return service.getVipChatStickers(key, deviceId, happeningId, videoId, token)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)

    }

    /**
     * Replies to voice notes, keyed by channel id. The channel id comes before the token.
     */
    override fun getVoiceNoteReplies(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        channelId: String
    ): Flowable<VoiceNoteRepliesResponse> {
        return service.getVoiceNotesReplies(key, deviceId, channelId, token)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    /**
     * Voice room replies, using the same argument order as getVoiceNoteReplies.
     */
    override fun getVoiceRoomReplies(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        channelId: String
    ): Flowable<VoiceRoomRepliesResponse> {
        return service.getVoiceRoomReplies(key, deviceId, channelId, token)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    /**
     * Posts a VIP chat message. The ids and token are positional and vipChatMessage is the body.
     * happeningId may be null here too.
     */
    override fun sendVipMessage(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        happeningId: String?,
        videoId: String,
        vipChatMessage: VipChatMessage
    ): Flowable<SendVipMessageResponse> {
        return service.sendVipMessage(key, deviceId, happeningId, videoId, token, vipChatMessage)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)

    }

    /**
     * section and id come after the token and together select what is shared.
     */
    override fun getShareV2ForSection(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        section: String,
        id: String
    ): Flowable<ShareV2Response> {
        return service.getShareV2ForSection(key, deviceId, token, section, id)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    /**
     * Uses the same section and id arguments as getShareV2ForSection, but returns a share count.
     */
    override fun getShareV2Count(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        section: String,
        id: String
    ): Flowable<ShareCountV2Response> {
        return service.getShareV2Count(key, deviceId, token, section, id)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    /**
     * Asks for a deep link. The item id is an Int here, followed by the platform and type strings.
     */
    override fun getShareLink(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        id: Int,
        platform: String,
        type: String
    ): Flowable<DeepLinkResponse> {
        return service.getShareLink(key, deviceId, token, id, platform, type)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    /**
     * Fetches camera angles for one video. The video id comes after the token.
     */
    override fun getMultiCameraAngles(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        videoId: String
    ): Flowable<MultiCamerasAngleResponse> {
        return service.getMultiCamera(key, deviceId, token, videoId)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    /**
     * videoId may be null and is forwarded unchanged.
     */
    override fun getPlayerControls(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        videoId: String?
    ): Flowable<PlayerControlsResponse> {
        return service.getPlayerControls(key, deviceId, token, videoId)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    /**
     * Needs only the key and device id, so it can run before any login, for example while the user
     * fills in a phone number.
     */
    override fun getCountries(
        lang: String,
        apiKey: String,
        deviceId: String
    ): Flowable<CountriesResponse> {
        return service.getCountries(apiKey, deviceId).subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    override fun getChannelStatsInfo(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        channelId: String
    ): Flowable<ChannelCelebrityStatsV2Response> {
        return service.getChannelStatsInfo(key, deviceId, token, channelId)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    /**
     * Reads the signed-in user's point balance as a Flowable. The suspend fetchUserPoints gets the
     * same data as a Response.
     */
    override fun getUserPoints(
        lang: String,
        apiKey: String,
        deviceId: String,
        accessToken: String
    ): Flowable<GetUserPointsResponse> {
        return service.getUserPoints(apiKey, deviceId, accessToken).subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    /**
     * Lists the point packs offered for purchase.
     */
    override fun getPointsPack(
        lang: String,
        apiKey: String,
        deviceId: String,
        accessToken: String
    ): Flowable<GetPointsPackResponse> {
        return service.getPointsPacks(apiKey, deviceId, accessToken).subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    /**
     * Sends the purchase receipt as the request body to credit a points pack.
     */
    override fun buyPointsPack(
        lang: String,
        apiKey: String,
        deviceId: String,
        accessToken: String,
        receipt: PurchaseReceiptVaildation
    ): Flowable<InAppPurchaseResponse> {
        return service.buyPointsPack(apiKey, deviceId, accessToken, receipt)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    /**
     * The section name and item id come after the token.
     */
    override fun getShareSections(
        lang: String,
        apiKey: String,
        deviceId: String,
        accessToken: String,
        sectionName: String,
        itemId: Int
    ): Flowable<ShareSectionResponse> {
        return service.getShareSections(apiKey, deviceId, accessToken, sectionName, itemId)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    /**
     * appSection selects which inline subscription prompt is returned.
     */
    override fun getSubscriptionInlinePrompt(
        lang: String,
        apiKey: String,
        deviceId: String,
        accessToken: String,
        appSection: String,
    ): Flowable<SubscriptionInlinePromptResponse> {
        return service.getSubscriptionInlinePrompt(apiKey, deviceId, accessToken, appSection)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    /**
     * Goes through the service's fetSubscriptionPrompt call, with appSection after the token.
     */
    override fun fetchSubscriptionPrompt(
        lang: String,
        apiKey: String,
        deviceId: String,
        accessToken: String,
        appSection: String
    ): Flowable<SubscriptionPromptResponse> {
        return service.fetSubscriptionPrompt(apiKey, deviceId, accessToken, appSection)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    /**
     * token is declared nullable, but it must be non-null. The !! below throws
     * NullPointerException at call time, before any Flowable exists, so the error never reaches a
     * subscriber.
     */
    override fun rateApp(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String?,
        categories: IntArray,
        comment: String,
        rate: Int
    ): Flowable<RateAppResponse> {
        // The category ids array, comment text and numeric rate follow the token unchanged.
        return service.rateApp(apiKey, deviceId, token!!, categories, comment, rate)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    /**
     * No token is needed because this step runs before the user has a session. The phone number
     * and country code are sent separately.
     */
    override fun sendOTP(
        lang: String,
        apiKey: String,
        deviceId: String,
        phoneNumber: String,
        countryCode: String
    ): Flowable<SendOTPResponse> {
        return service.sendOTP(apiKey, deviceId, phoneNumber, countryCode)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    /**
     * Fetches the questions for one voice room. The room id sits before the token.
     */
    override fun getVoiceRoomQuestions(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        voiceRoomId: String
    ): Flowable<VoiceRoomQuestionResponse> {
        return service.getVoiceRoomQuestions(key, deviceId, voiceRoomId, token)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)

    }

    /**
     * Sends name before email, the same order as the parameters.
     */
    override fun updateUserInformation(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        name: String,
        email: String,
    ): Flowable<SignupResponse> {
        return service.updateUserInfo(apiKey, deviceId, token, name, email)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    /**
     * Second OTP step: the phone number, the received code and the country code must match what
     * sendOTP used.
     */
    override fun submitOTP(
        lang: String,
        apiKey: String,
        deviceId: String,
        phoneNumber: String,
        otp: String,
        countryCode: String
    ): Flowable<SubmitOTPResponse> {
        return service.submitOTP(apiKey, deviceId, phoneNumber, otp, countryCode)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    /**
     * The happening id is an Int here but is passed after the token unchanged.
     */
    override fun getStaticImageAdsV2(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        happeningId: Int
    ): Flowable<StaticAdsV2Response> {
        return service.getStaticImageAds(key, deviceId, token, happeningId)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    /**
     * In this service call the token comes before the happening id.
     */
    override fun getHappeningScreenV2(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        happeningId: String
    ): Flowable<HappeningScreenDetailsV2Response> {
        return service.getHappeningScreenV2(key, deviceId, token, happeningId)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    override fun getRelatedHappeningV2(
        lang: String,
        apiKey: String,
        deviceId: String,
        happeningId: String,
        count: Int,
        page: Int
    ): Flowable<RelatedHappeningsV2Response> {
        // Note the order: the service takes page before count, the reverse of this method's
        // parameters. No token is sent.
        return service.getRelatedHappening(apiKey, deviceId, happeningId, page, count)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    override fun getHappeningNewsV2(
        lang: String,
        key: String,
        deviceId: String,
        happeningId: String,
        token: String
    ): Flowable<HappeningNewsV2Response> {
        // The happening id parameter comes before the token here, but the service wants the token
        // first.
        return service.getHappeningNewsV2(key, deviceId, token, happeningId)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    override fun getHappeningInfoV2(
        lang: String,
        key: String,
        deviceId: String,
        happeningId: String,
        token: String
    ): Flowable<HappeningInfoV2Response> {
        // Uses the same reordering as getHappeningNewsV2: the token moves ahead of happeningId.
        return service.getHappeningInfoV2(key, deviceId, token, happeningId)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    override suspend fun getHappeningInfoDetailsV2(
        lang: String?,
        key: String,
        deviceId: String,
        happeningId: String,
        token: String
    ): Response<Envelope<HappeningInfoV2ResponseData>> {
        // Suspend form of the happening info call. It returns the enveloped data inside the raw
        // Response with no scheduler applied.
        return service.getHappeningInfoDetailsV2(key, deviceId, token, happeningId)
    }

    override suspend fun getHappeningInfoOtherMediaV2(
        lang: String?,
        key: String,
        deviceId: String,
        happeningId: String?,
        token: String,
        section: String
    ): Response<Envelope<List<ChannelOtherMediaV2ResponseData>>> {
        // The happening id is placed in the path segment before otherMedia. The section argument
        // is forwarded after the token.
        val getHappeningURLI =
            "https://backend.mediaapp.example/media/happening/$happeningId/otherMedia"
        // The built URL goes in third place, before the token. getOtherMediaForHappening uses this
        // same path with paging and a fixed section.
        return service.getHappeningInfoOtherMediaV2(
            key,
            deviceId,
            getHappeningURLI,
            token,
            section
        )
    }

    override suspend fun getHappeningInfoRecommendedMediaV2(
        lang: String?,
        key: String,
        deviceId: String,
        happeningId: String?,
        token: String
    ): Response<Envelope<List<ChannelHappeningsV2ResponseData>>> {
        // Uses the same path scheme as other media, ending in recommendedMedia instead.
        val getRmdHappeningURLI =
            "https://backend.mediaapp.example/media/happening/$happeningId/recommendedMedia"
        return service.getHappeningInfoRecommendedMediaV2(
            key,
            deviceId,
            getRmdHappeningURLI,
            token
        )
    }

    override fun getChannelFollowInformation(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        channelId: String
    ): Flowable<HappeningChannelInfoV2Response> {
        // The channel id is passed last, after the token.
        return service.getChannelFollowInfoV2(apiKey, deviceId, token, channelId)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    override fun updateFollowingStatus(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String?,
        channelId: Int,
        following: Boolean
    ): Flowable<FollowResponseV2> {
        // A null token is sent as an empty string. The channel id and flag are packed into one
        // UpdateFollowStatus body.
        return service.updateFollowingStatus(
            apiKey,
            deviceId,
            token ?: "",
            UpdateFollowStatus(channelId, following)
        )
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    override fun linkAccount(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String?,
        activationToken: String,
        subscriptionId: String
    ): Flowable<ActivationResponse> {
        // A null token becomes an empty string. The activation token is sent after it to link the
        // account.
        return service.linkAccount(apiKey, deviceId, token ?: "", activationToken)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    override fun getShopHeader(
        lang: String,
        apiKey: String,
        deviceId: String,
        accessToken: String,
        shopId: String
    ): Flowable<HeaderItem> {
        // The service Flowable is captured first so the mapper can be chained onto it.
        val shopHeader = service.getShopHeader(apiKey, deviceId, accessToken, shopId)
        // ShopHeaderMapper turns each service response into a publisher of HeaderItem, and flatMap
        // merges its output. flatMap sits before observeOn, so the mapping runs where the service
        // emits, not on observerScheduler. Only the mapper's items reach the subscriber.
        return shopHeader
            .flatMap { it ->
                ShopHeaderMapper(it)
            }
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    override fun getScreenInfo(
        lang: String,
        apiKey: String,
        deviceId: String,
        accessToken: String,
        screenName: Int,
    ): Flowable<ScreenInfoResponse> {
        // screenName is an Int identifier, passed after the token.
        return service.getScreenInfo(apiKey, deviceId, accessToken, screenName)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }


    override fun unsubscribe(
        lang: String,
        apiKey: String,
        deviceId: String,
        accessToken: String
    ): Flowable<BaseResponse> {
        // Needs only key, deviceId and token.
        return service.unsubscribe(apiKey, deviceId, accessToken)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    override fun registerArenaUser(
        lang: String,
        apiKey: String,
        deviceId: String,
        imsisdn: String,
        hashStr: String
    ): Flowable<SignupResponse> {
        // Registers using imsisdn and hashStr, which follow deviceId. No token is sent because
        // this call creates the user.
        return service.registerArenaUser(apiKey, deviceId, imsisdn, hashStr)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    override fun getLeaderboard(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String?
    ): Flowable<GetLeaderboardResponse> {
        // A null token becomes an empty string, as in the other calls with a nullable token.
        return service.getLeaderboard(apiKey, deviceId, token ?: "")
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    override fun unlockPoints(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        videoId: String
    ): Flowable<BaseResponse> {
        // Unlocks points for a video. The video id comes after the token.
        return service.unlockPoints(key, deviceId, token, videoId)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)

    }

    override fun redeemProduct(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String?,
        productId: String
    ): Flowable<RedeemProdResponseV2> {
        // A null token is replaced with an empty string. The product id comes last.
        return service.redeemProduct(apiKey, deviceId, token ?: "", productId).subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    override fun setRating(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String?,
        videoId: String,
        rating: Int
    ): Flowable<BaseResponse> {
        // Goes through postRating. An empty string stands in for a null token, and the rating is
        // an Int.
        return service.postRating(apiKey, deviceId, token ?: "", videoId, rating)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    override fun getSubscriptionProducts(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        paymentSource: String,
        videoId: String,
    ): Flowable<SubscriptionResponse> {
        // The token leads this service call, ahead of key and deviceId. paymentSource and videoId
        // follow in parameter order.
        return service.getSubscriptionProducts(token, key, deviceId, paymentSource, videoId)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    override fun postStatus(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        eventName: String,
        value: String,
        data: String?
    ): Flowable<BaseResponse> {
        // A null or empty data value is replaced with {}, so the service always gets a JSON object
        // text. For example, data "" sends {}, while data "{\"a\":1}" is sent unchanged. A
        // non-empty value is not checked to be JSON.
        return service.postStatus(key, deviceId, token, eventName, value, if (data.isNullOrEmpty()) "{}" else data).subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }


    override fun reportPlayback(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        videoId: Int,
        cummulativePlayingTime: Int,
        playheadPosition: Int
    ): Flowable<BaseResponse> {
        // Reports playback progress. The cumulative playing time and playhead position are Ints
        // and follow videoId.
        return service.reportPlayback(
            key, deviceId, token,
            videoId, cummulativePlayingTime, playheadPosition
        )
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    override fun getAdItem(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        url: String
    ): Flowable<AdItemResponse> {
        // url is passed before token.
        return service.getAdItem(apiKey, deviceId, url, token)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)

    }

    override fun getDCBItem(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        url: String
    ): Flowable<DCBItemResponse> {
        // Like getAdItem, the url goes before the token.
        return service.getDCBItem(apiKey, deviceId, url, token)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)

    }

    override fun getWebBannerItem(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        url: String
    ): Flowable<WebBannerItemResponse> {
        // Same order as getDCBItem: key, deviceId, url, then token.
        return service.getWebBannerItem(apiKey, deviceId, url, token)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)

    }

    override fun getHomeSectionAdsList(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        url: String
    ): Flowable<AdsInfoDataResponse> {
        // Same url-before-token order as the other url-driven ad calls.
        return service.getHomeSectionAdsList(apiKey, deviceId, url, token)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)

    }

    override fun getHomeSectionLiveNowInfo(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        url: String
    ): Flowable<HomePageLiveNowSection> {
        // Here the token comes before the url, the reverse of getHomeSectionAdsList just above.
        // Keep that order when editing.
        return service.getHomeSectionLiveNowInfo(apiKey, deviceId, token, url)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)

    }

    override fun getHappenings(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        lati: String,
        longi: String,
        pageNo: String,
        limit: String,
    ): Flowable<SectionResponse> {
        // The service takes longitude before latitude, the reverse of this method's parameters.
        // pageNo and limit stay as strings.
        return service.getHappenings(key, deviceId, token, longi, lati, pageNo, limit)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    override fun requestTeleporter(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        videoId: String
    ): Flowable<RequestTeleportResponse> {
        // Asks for a teleport for one video id, which is passed last.
        return service.requestTeleporter(key, deviceId, token, videoId)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    override suspend fun requestCheckout(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        holderName: String,
        cardType: String,
        prodId: String,
        cardToken: String,
        email: String
    ): Response<BaseResponse> {
        // A suspend checkout. The holder name, card type, product id, card token and email are
        // passed in that order after the session values. The raw Response is returned unchecked.
        return service.checkout(
            key, deviceId, token,
            holderName, cardType, prodId, cardToken, email
        )

    }

    override fun forceUpdate(
        lang: String,
        key: String,
        deviceId: String
    ): Flowable<ForceUpdateResponse> {
        // Needs only key and device id, so it can run at startup before any session exists.
        return service.forceUpdate(key, deviceId)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    override fun postSubscriptionFail(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        info: PurchaseInformation
    ): Flowable<BaseResponse> {
        // Reports a failed subscription. The PurchaseInformation is sent as the body.
        return service.postSubscriptionError(key, deviceId, token, info)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    override fun updateSubscription(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        info: PurchaseReceiptVaildation
    ): Flowable<SubscriptionReceiptValidation> {
        // Sends the purchase receipt so the subscription can be validated and updated.
        return service.updateSubscription(key, deviceId, token, info)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    override fun updateInAppPurchase(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        requestInfo: PurchaseRequestBody
    ): Flowable<InAppPurchaseResponse> {
        // For one-off purchases, PurchaseRequestBody is the body.
        return service.updateInAppPurchase(key, deviceId, token, requestInfo)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    override fun getAllPackages(
        lang: String,
        key: String,
        deviceId: String
    ): Flowable<GetSubscriptionsResponse> {
        // deviceId comes before key in this service call, the reverse of most others.
        return service.getAllPackages(deviceId, key)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    override fun registerDevice(
        lang: String,
        apiKey: String,
        token: String,
        uuid: String,
        data: String
    ): Flowable<SignupResponse> {
        // uuid fills two argument slots and token fills two more, followed by the fixed 2 and data
        // in that order. Match this exact layout against the service signature before changing it.
        return service.registerDevice(apiKey, uuid, uuid, token, token, 2, data)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)

    }

    override fun getProfile(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String?
    ): Flowable<GetProfileResponse> {
        // A null token becomes an empty string.
        return service.getProfile(apiKey, deviceId, token ?: "").subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    override fun getGamificationInfo(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String?
    ): Flowable<GetGamificationResponse> {
        // Uses the same null-token handling as getProfile.
        return service.getGamificationInfo(apiKey, deviceId, token ?: "").subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    override fun uploadImage(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        filePath: String
    ): Flowable<BaseResponse> {
        // File only wraps the path. Nothing is read until the request body is written, so a
        // missing file fails during the request, not here.
        val file = File(filePath)
        val requestFile = RequestBody.create("image/*".toMediaTypeOrNull(), file!!)
        // The form field is named image. Its filename is the last path segment, so the path
        // /x/y/cover.jpg sends cover.jpg.
        val imageToUpload = MultipartBody.Part.createFormData("image", file.name, requestFile);
        return service.uploadImage(apiKey, deviceId, token, imageToUpload)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    override fun getHomepageData(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String?
    ): Flowable<HomepageResponse> {
        // A null token becomes an empty string.
        return service.getHomepage(apiKey, deviceId, token ?: "").subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    override fun getHappeningDetails(
        lang: String,
        key: String,
        deviceId: String,
        id: String,
        token: String,
        parentId: String
    ): Flowable<HappeningDetailsResponse> {
        // An empty parentId selects the plain details call. Any other value selects the
        // parent-scoped call, which also takes parentId. For example, id "12" with parentId ""
        // uses the first call, while parentId "3" uses the second.
        return if (parentId.isEmpty()) {
            service.getHappeningDetails(key, deviceId, token,
                id).subscribeOn(subscriberScheduler)
                .observeOn(observerScheduler)
        } else {
            service.getHappeningDetailsParent(
                key, deviceId, token,
                id, parentId
            )
                .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
        }
    }

    override fun getAdManagerAdsConfig(
        lang: String,
        apiKey: String,
        deviceId: String,
        accessToken: String,
        url: String
    ): Flowable<AdManagerConfigResponse> {
        // url goes before accessToken here.
        return service.getAdManagerAdsConfig(apiKey, deviceId, url,accessToken).subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    override fun getSection(
        lang: String,
        apiKey: String,
        deviceId: String,
        accessToken: String,
        url: String
    ): Flowable<SectionResponse> {
        // Same url-before-token order as getAdManagerAdsConfig.
        return service.getSection(apiKey, deviceId, url, accessToken).subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    override fun getChannelDetails(
        lang: String,
        apiKey: String,
        deviceId: String,
        id: String,
        page: Int,
        limit: Int,
        filterString: String?
    ): Flowable<ChannelDetailsResponse>? {
        // No token is sent. filterString may be null and is passed through along with page and
        // limit.
        return service.getChannelDetails(apiKey, deviceId, id, page, limit, filterString)
            .subscribeOn(subscriberScheduler)?.observeOn(observerScheduler)
    }

    override fun getChannelDetailsV2(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        channelId: String
    ): Flowable<ChannelDetailsV2Response> {
        // The token comes before the channel id.
        return service.getChannelDetailsV2(apiKey, deviceId, token, channelId)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    override fun getChannelHappeningsV2(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        channelId: String,
        count: Int,
        page: Int
    ): Flowable<ChannelHappeningsV2Response> {
        // count is passed before page, the same order as this method's parameters.
        return service.getChannelHappeningsV2(apiKey, deviceId, token, channelId, count, page)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    override fun getChannelOtherMediaV2(
        lang: String,
        apiKey: String,
        deviceId: String,
        channelId: String,
        section: String,
        count: Int,
        page: Int
    ): Flowable<ChannelOtherMediaV2Response> {
        // Named arguments pin each value to its service parameter, so reordering here cannot swap
        // values by accident. No token is sent.
        return service.getChannelOtherMediaV2(
            channel_id = channelId,
            section = section,
            key = apiKey,
            deviceIdHeader = deviceId,
            count = count,
            page = page
        )
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    override fun getChannelTabsV2(
        lang: String,
        apiKey: String,
        deviceId: String,
        channelId: String,
        accessToken: String
    ): Flowable<ChannelTabsV2Response> {
        // The access token comes before the channel id in this service call, although the
        // parameters list them the other way round.
        return service.getChannelTabsV2(apiKey, deviceId, accessToken, channelId)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    override fun getChannelInfoV2(
        lang: String,
        apiKey: String,
        deviceId: String,
        channelId: String
    ): Flowable<ChannelInfoV2Response> {
        // Needs only key, deviceId and channel id, with no token.
        return service.getChannelInfoV2(apiKey, deviceId, channelId)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    override fun getChannelNewsV2(
        lang: String,
        apiKey: String,
        deviceId: String,
        channelId: String
    ): Flowable<ChannelNewsV2Response> {
        // Like getChannelInfoV2, no token is sent.
        return service.getChannelNewsV2(apiKey, deviceId, channelId)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    override fun updateProfile(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        email: String,
        name: String?,
        gender: AppEnums.Gender?
    ): Flowable<SignupResponse> {
        // A null name is sent as an empty string. gender?.value.toString() turns a null gender
        // into the text null and a present one into its value's string form.
        return service.updateUserProfile(apiKey, deviceId, token, email, name ?: "",
            gender?.value.toString()
        )
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    override fun signUpSocialUser(
        lang: String,
        apiKey: String,
        email: String,
        name: String,
        profilePicture: String,
        socialAccountId: String,
        deviceId: String,
        socialAccountAccessToken: String,
        socialNetwork: String
    ): Flowable<SocialSignupResponse> {
        // deviceId is passed twice, as the second and the seventh argument. The social account id
        // and its access token identify the external login.
        return service.signupSocialUser(
            apiKey,
            deviceId,
            email,
            name,
            profilePicture,
            socialAccountId,
            deviceId,
            socialAccountAccessToken,
            socialNetwork
        ).subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    override fun loginUser(
        lang: String,
        apiKey: String,
        email: String,
        password: String,
        deviceId: String
    ): Flowable<SignupResponse> {
        // deviceId fills both the second and the last argument, around email and password.
        return service.loginuser(apiKey, deviceId, email, password, deviceId)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    override fun getWhatsHot(
        lang: String,
        apiKey: String,
        deviceId: String
    ): Flowable<WhatshotResponse> {
        // The fixed 1 is passed as the third argument with no token.
        return service.getWhatsHot(apiKey, deviceId, 1).subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    override fun getChannelsList(
        lang: String,
        apiKey: String,
        deviceId: String,
        page: Int,
        limit: Int
    ): Flowable<ChannelsListResponse> {
        // Pages through channels with page and limit, without a token.
        return service.getChannelsList(apiKey, deviceId, page, limit)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    override fun getSearchResult(
        lang: String,
        apiKey: String,
        deviceId: String,
        search: String,
        page_no: Int,
        limit: Int
    ): Flowable<SearchResultResponse> {
        // Searches without a token. The search text, page_no and limit follow deviceId.
        return service.getSearchResult(apiKey, deviceId, search, page_no, limit)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    override fun getSectionDetails(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        url: String,
        pageNo: Int,
        limit: Int
    ): Flowable<SectionDetailsResponse> {
        // The url goes before the token, followed by pageNo and limit.
        return service.getSectionDetails(apiKey, deviceId, url, token, pageNo, limit)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    override fun logout(
        apiKey: String,
        deviceId: String,
        accessToken: String
    ): Flowable<BaseResponse> {
        // The access token leads this service call, ahead of key and deviceId.
        return service.logout(accessToken, apiKey, deviceId)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    override fun submitHappening(
        lang: String,
        apiKey: String,
        deviceId: String,
        apiVersion: String,
        token: String,
        name: String,
        location: String,
        dateTime: String,
        url: String,
        isPublic: Boolean,
        category: String,
        coverImage: String
    ): Flowable<SubmitHappeningResponse> {
        // The cover image path must name a readable file. Its content is streamed when the request
        // is written.
        val file = File(coverImage)
        val requestFile = RequestBody.create("image/*".toMediaTypeOrNull(), file!!)
        val imageToUpload = MultipartBody.Part.createFormData("image", file.name, requestFile);
        // Each plain text field becomes its own text/plain part, so the service gets it as a
        // separate multipart value.
        val nameBody = RequestBody.create("text/plain".toMediaTypeOrNull(), name)
        val locationBody = RequestBody.create("text/plain".toMediaTypeOrNull(), location)
        val dateTimeBody = RequestBody.create("text/plain".toMediaTypeOrNull(), dateTime)
        val urlBody = RequestBody.create("text/plain".toMediaTypeOrNull(), url)
        // The boolean is encoded as the digit 1 for true and 0 for false.
        val isPublicBody =
            RequestBody.create("text/plain".toMediaTypeOrNull(), if (isPublic) "1" else "0")
        val categoryBody = RequestBody.create("text/plain".toMediaTypeOrNull(), category)

        // apiVersion travels alongside the session values. The text parts follow in a fixed order,
        // with the image part last.
        return service.submitHappening3(
            apiKey, deviceId, apiVersion, token, nameBody,
            locationBody, dateTimeBody, urlBody, isPublicBody, categoryBody, imageToUpload
        ).subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    override fun submitHappening2(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        name: String,
        location: String,
        dateTime: String,
        url: String,
        isPublic: Boolean,
        category: String,
        coverImage: String
    ): Flowable<SubmitHappeningResponse> {

        // Holds every part keyed by field name. The service sends each entry as a part under that
        // name.
        val map: HashMap<String, RequestBody> = HashMap()

        // on below line we are passing a string
        // value to our request body and we are
        // passing our request body as plain text.
        val requestBodyToken =
            RequestBody.create("text/plain".toMediaTypeOrNull(), token)
        // Unlike submitHappening, the token travels inside the multipart map, not as a separate
        // argument.
        map["token"] = requestBodyToken

        // on below line we are passing a string value
        // to our request body and we are passing our request body as plain text.
        val requestBodyName =
            RequestBody.create("text/plain".toMediaTypeOrNull(), name)
        map["name"] = requestBodyName

        // on below line we are passing a string value
        // to our request body and we are passing our request body as plain text.
        val requestBodyLocation =
            RequestBody.create("text/plain".toMediaTypeOrNull(), location)
        map["location"] = requestBodyLocation

        val requestBodyDateTime =
            RequestBody.create("text/plain".toMediaTypeOrNull(), dateTime)
        // The date and time text is sent as given, with no parsing here.
        map["dateTime"] = requestBodyDateTime

        val requestBodyUrl =
            RequestBody.create("text/plain".toMediaTypeOrNull(), url)
        map["url"] = requestBodyUrl


        val requestBodyCategory =
            RequestBody.create("text/plain".toMediaTypeOrNull(), category)
        map["category"] = requestBodyCategory

        val requestBodyIsPublic =
            RequestBody.create("text/plain".toMediaTypeOrNull(), if (isPublic) "1" else "0")
        // Same encoding as submitHappening: 1 for public, 0 for not.
        map["isPublic"] = requestBodyIsPublic


        // The image entry is added only when the path has non-whitespace text. A blank path sends
        // the happening without an image part.
        if (!coverImage.isBlank()) {
            val sourceFile = File(coverImage)
            val requestFile =
                RequestBody.create("image/jpeg".toMediaTypeOrNull(), sourceFile)
            map["image"] = requestFile
        }

        // Returned without subscribeOn or observeOn, unlike the other Flowable methods, so the
        // caller decides where it runs and is observed.
        return service.submitHappening2(apiKey, deviceId, map)
    }

    override fun submitRedeemCode(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        redeemCode: String,
        videoId: String
    ): Flowable<RedeemCodeResponse> {
        // The redeem code and video id follow the token.
        return service.submitRedeemCode(apiKey, deviceId, token, redeemCode, videoId)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    override fun reportVideo(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        reportReason: String,
        videoId: String
    ): Flowable<ReportContentResponse> {
        // Goes through reportContent, with the reason text before the video id.
        return service.reportContent(apiKey, deviceId, token, reportReason, videoId)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    override fun getUserInterests(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String
    ): Flowable<GetInterestsResponse> {
        // Reads the user's saved interests.
        return service.getUserInterests(apiKey, deviceId, token)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    override fun setUserInterests(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        selectedInterests: String
    ): Flowable<SetInterestsResponse> {
        // selectedInterests is a single string, already joined by the caller.
        return service.setUserInterests(apiKey, deviceId, token, selectedInterests)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }


    override fun getShopDetails(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        id: String
    ): Flowable<ShopResponse> {
        // The same service call as getShop, with a real shop id.
        return service.getShop(key, deviceId, token, id).subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    override fun getShop(
        lang: String,
        key: String,
        deviceId: String,
        token: String
    ): Flowable<ShopResponse> {
        // An empty id is passed where getShopDetails passes one, so this requests the shop with no
        // id.
        return service.getShop(key, deviceId, token, "").subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    override fun getShopSectionItems(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        id: String,
        page: String,
        shopId: String,
        limit: String
    ): Flowable<ShopSectionResponse> {
        // shopId goes before id in the service call, the reverse of this method's parameters. page
        // and limit stay strings.
        return service.getSectionItems(key, deviceId, token, shopId, id, page, limit)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    override fun getProductDetails(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        id: String
    ): Flowable<ProductDetailResponse> {
        // Product details, keyed by id after the token.
        return service.getProductDetails(key, deviceId, token, id).subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    override fun postDailyCheckInInfo(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        timestamp: Long
    ): Flowable<PostDailyCheckInResponse> {
        // The timestamp is wrapped in an UpdateDailyCheckInDate body, and the session values are
        // positional.
        return service.postDailyCheckInInfo(
            apiKey,
            deviceId,
            token,
            UpdateDailyCheckInDate(timestamp)
        )
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }


    override suspend fun getUserProfileForAudioRoom(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        userId: Int
    ): Response<EnvelopeWithError<User>> {
        // The user id goes into the path before the user segment. The result uses
        // EnvelopeWithError, not Envelope.
        val getProfileAudioRoomURLI =
            "https://backend.mediaapp.example/communication/audioroom/$userId/user"
        return service.getUserProfileForAudioRoom(
            key,
            deviceId,
            token,
            getProfileAudioRoomURLI
        )
    }

    override suspend fun getAudioRoomDetails(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        roomId: Int
    ): Response<AudioRoomDetailsResponse> {
        // The room id is the last path segment. terminateAudioRoom builds this same URL.
        val getAudioRoomDetailsURLI =
            "https://backend.mediaapp.example/communication/audioroom/$roomId"
        return service.getAudioRoomDetails(key, deviceId, token, getAudioRoomDetailsURLI)
    }

    override suspend fun getAudioRoomEarnings(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        roomId: Int
    ): Response<Envelope<AudioRoomEarnings>> {
        // Earnings for one room: the room id sits in the path before earnings.
        val getAudioRoomEarningsDetailsURLI =
            "https://backend.mediaapp.example/communication/audioroom/$roomId/earnings"
        return service.getAudioRoomEarnings(
            key,
            deviceId,
            token, getAudioRoomEarningsDetailsURLI
        )
    }

    override suspend fun getAudioRoomParticipants(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        roomId: Int,
        userIds: List<Int>
    ): Response<AudioRoomParticipantsResponse> {
        // Participant lookup for a room, with the room id in the path.
        val getParticipantsURLI = "https://backend.mediaapp.example/communication/audioroom/$roomId/participant"

        // The body lists which participants to fetch. userIds [4, 9] becomes {"ids":[4,9]}, and an
        // empty list sends {"ids":[]}.
        val jsonObject = JSONObject()
        val jsonArray = JSONArray(userIds)
        jsonObject.put("ids", jsonArray)
        val jsonString = jsonObject.toString()

        // Sent as application/json text.
        val requestBody = jsonString.toRequestBody("application/json".toMediaTypeOrNull())
        // The body goes after the URL in this service call.
        return service.getAudioRoomParticipants(key, deviceId, token, getParticipantsURLI, requestBody)
    }

    override suspend fun fetchBannedUsersList(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        roomId: Int
    ): Response<AudioRoomBannedUsersResponse> {
        // Banned participants for a room. No body is sent.
        val getParticipantsURLI = "https://backend.mediaapp.example/communication/audioroom/$roomId/participant/banned"
        return service.fetchBannedUsersList(
            key,
            deviceId,
            token,
            getParticipantsURLI
        )
    }

    override suspend fun changeParticipantRole(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        roomId: Int,
        participantId: Int,
        newRole: String?
    ): Response<BaseResponse> {
        // Both ids appear in the path, and the participant id is repeated in the body.
        val changeParticipantsRoleURLI = "https://backend.mediaapp.example/communication/audioroom/$roomId/participant/$participantId/role"
        val jsonObject = JSONObject()
        jsonObject.put("participantId", participantId)
        // With org.json, putting a null value removes the key. A null newRole therefore sends
        // {"participantId":7} without a role, while "speaker" sends
        // {"participantId":7,"role":"speaker"}.
        jsonObject.put("role", newRole)

        val jsonString = jsonObject.toString()
        val requestBody = jsonString.toRequestBody("application/json".toMediaTypeOrNull())

        // The body goes before the URL here, the reverse of getAudioRoomParticipants.
        return service.changeParticipantRole(key, deviceId, token, requestBody, changeParticipantsRoleURLI )
    }

    override suspend fun audioRoomBanUser(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        roomId: Int,
        participantId: Int,
        reason: String?
    ): Response<Envelope<BaseResponse>> {
        // Ban endpoint for one participant in one room.
        val changeParticipantsRoleURLI = "https://backend.mediaapp.example/communication/audioroom/$roomId/participant/$participantId/ban"
        val jsonObject = JSONObject()
        // A null reason is dropped by org.json, leaving an empty {} body. A text reason sends
        // {"reason":"..."}.
        jsonObject.put("reason", reason)

        val jsonString = jsonObject.toString()
        val requestBody = jsonString.toRequestBody("application/json".toMediaTypeOrNull())

        // Same body-before-URL order as changeParticipantRole.
        return service.audioRoomBanUser(key, deviceId, token, requestBody, changeParticipantsRoleURLI )
    }

    override suspend fun audioRoomUnBanUser(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        roomId: Int,
        participantId: Int,
    ): Response<Envelope<BaseResponse>> {
        // The unban path mirrors the ban path but sends no body.
        val changeParticipantsRoleURLI = "https://backend.mediaapp.example/communication/audioroom/$roomId/participant/$participantId/unban"
        return service.audioRoomUnBanUser(key, deviceId, token, changeParticipantsRoleURLI)
    }

    override suspend fun getAudioRoomReactions(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        roomId: Int,
    ): Response<AudioRoomReactionsRes> {
        // The room id sits before the reaction segment.
        val changeParticipantsRoleURLI = "https://backend.mediaapp.example/communication/audioroom/$roomId/reaction"
        return service.getAudioRoomReactions(
            key,
            deviceId,
            token,
            changeParticipantsRoleURLI
        )
    }

    override suspend fun renewToken(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        roomId: Int
    ): Response<Envelope<AudioRoomUserAccessInformation>> {
        // Renews the audio room access token. The result is wrapped
        // AudioRoomUserAccessInformation.
        val renewTokenURLI ="https://backend.mediaapp.example/communication/audioroom/$roomId/user/renewToken"
        return service.renewToken(key, deviceId, token, renewTokenURLI)
    }

    override suspend fun terminateAudioRoom(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        roomId: Int
    ): Response<BaseResponse> {
        // Identical to the URL in getAudioRoomDetails. Only the service call chosen tells the two
        // actions apart.
        val terminateAudioRoomURLI = "https://backend.mediaapp.example/communication/audioroom/$roomId"
        return service.terminateAudioRoom(key, deviceId, token, terminateAudioRoomURLI)
    }

    override suspend fun fetchAudioRoomSearchCategories(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
    ): Response<Envelope<List<AudioRoomSearchCategoriesResponse>>> {
        // Uses the same categories URL as getAudioRoomCategories, but this service call returns a
        // list of search categories.
        val fetchCategoriesURLI = "https://backend.mediaapp.example/communication/audioroom/categories"
        return service.fetchAudioRoomSearchCategories(key, deviceId, token, fetchCategoriesURLI)
    }

    override suspend fun fetchAudioRoomSearchTabs(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
    ): Response<Envelope<List<AudioRoomSearchTabResponse>>> {
        // Fixed URL with no ids. The tabs are read as a list.
        val fetchTabsURLI = "https://backend.mediaapp.example/communication/audioroom/search/tabs"
        return service.fetchAudioRoomSearchTabs(
            key,
            deviceId,
            token,
            fetchTabsURLI
        )
    }

    override suspend fun fetchAudioRoomSearchTabListData(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        tabId: Int,
        pageSize: Int,
        pageNo: Int,
        categories: List<String>,
        searchKeyword: String
    ): Response<Envelope<List<AudioRoomSearchTabListResponse>>> {
        // Collects one category=value& piece per category, in list order.
        var categoryList = ""

        categories.forEach {
            // For categories ["music","talk"], categoryList becomes category=music&category=talk&.
            // An empty list leaves it empty.
            categoryList += "category=$it&"
        }

        // An empty keyword becomes null, so the service receives no keyword value instead of an
        // empty string.
        val validSearchKeyword = if (searchKeyword.isNotEmpty()) searchKeyword else null
        // categoryList is placed directly after the question mark, and its trailing & joins it to
        // tabId. With the example above, tabId 3, pageNo 1 and pageSize 20, the query reads
        // category=music&category=talk&tabId=3&page=1&count=20. Note that pageSize feeds count.
        val tabItemListURI = "https://backend.mediaapp.example/communication/audioroom/search?${categoryList}tabId=$tabId&page=$pageNo&count=$pageSize"

        return service.fetchAudioRoomSearchTabListData(
            key,
            deviceId,
            token,
            tabItemListURI,
            validSearchKeyword
        )
    }

    override suspend fun getAudioRoomCategories(
        lang: String?,
        key: String,
        deviceId: String,
        token: String
    ): Response<AudioRoomCategoryResponse> {
        // The same URL that fetchAudioRoomSearchCategories uses, read here as an
        // AudioRoomCategoryResponse.
        val getAudioRoomCategoriesURLI =
            "https://backend.mediaapp.example/communication/audioroom/categories"
        return service.getAudioRoomCategories(key, deviceId, token, getAudioRoomCategoriesURLI)
    }

    override suspend fun getCreateAudioRoomDetails(
        lang: String?,
        key: String,
        deviceId: String,
        token: String
    ): Response<AudioRoomCreationDetailsRes> {
        // Fixed URL for the details needed to create a room.
        val getAudioRoomCreationDetailsURLI =
            "https://backend.mediaapp.example/communication/audioroom/details"
        return service.getAudioRoomCreationDetails(
            key,
            deviceId,
            token, getAudioRoomCreationDetailsURLI
        )
    }

    override suspend fun createAudioRoom(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        title: String?,
        categoryId: Int
    ): Response<AudioRoomDetailsResponse> {
        // Rooms are created at the base audioroom path, with no id.
        val getAudioRoomCreationDetailsURLI = "https://backend.mediaapp.example/communication/audioroom"

        val jsonObject = JSONObject()
        // A null title is dropped by org.json, so the body then holds only categoryId, for example
        // {"categoryId":3}.
        jsonObject.put("title", title)
        jsonObject.put("categoryId", categoryId)

        val jsonString = jsonObject.toString()
        val requestBody = jsonString.toRequestBody("application/json".toMediaTypeOrNull())

        // The body goes before the URL.
        return service.createAudioRoom(key, deviceId, token, requestBody, getAudioRoomCreationDetailsURLI)
    }

    override suspend fun raiseHand(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        roomId: Int,
        raisedHand: Boolean
    ): Response<Envelope<BaseResponse>> {
        // Hand raising is per room and per user session.
        val raisedHandURLI =
            "https://backend.mediaapp.example/communication/audioroom/$roomId/user/raiseHand"

        val jsonObject = JSONObject()
        // Both states use this one call: true raises the hand and false lowers it, for example
        // {"raisedHand":false}.
        jsonObject.put("raisedHand", raisedHand)

        val jsonString = jsonObject.toString()

        val requestBody = jsonString.toRequestBody("application/json".toMediaTypeOrNull())
        return service.raiseHand(key, deviceId, token, requestBody, raisedHandURLI)
    }

    override suspend fun leaveRoom(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        roomId: Int
    ): Response<Envelope<BaseResponse>> {
        // Leaving sends no body. The room id in the path is enough.
        val leaveRoomURLI =
            "https://backend.mediaapp.example/communication/audioroom/$roomId/leave"
        return service.leaveRoom(key, deviceId, token, leaveRoomURLI)
    }

    override fun getDailyCheckInInfo(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String
    ): Flowable<DailyCheckInStatusResponse> {
        // Reads the daily check-in status. postDailyCheckInInfo records a new check-in.
        return service.getDailyCheckInInfo(apiKey, deviceId, token)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    override suspend fun getFreePreviewSubscriptionInlinePrompt(
        lang: String?,
        apiKey: String,
        deviceId: String,
        token: String,
        appSection: String
    ): Response<SubscriptionInlinePromptResponse> {
        // A suspend counterpart of the inline prompt. appSection selects the prompt.
        return service.getFreePreviewSubscriptionInlinePrompt(
            apiKey,
            deviceId,
            token,
            appSection
        )
    }


    override suspend fun fetchNotificationStatus(
        lang: String?,
        apiKey: String?,
        deviceId: String,
        token: String,
    ): Response<Envelope<NotificationStatusResponse>> {
        // Fixed URL with no ids or paging.
        val notificationStatusURLI = "https://backend.mediaapp.example/communication/notification/hasUnread"
        return service.fetchNotificationStatus(token, deviceId, token, notificationStatusURLI)
    }

    override suspend fun fetchVideoDetailsV2(
        lang: String?,
        key: String?,
        deviceId: String,
        token: String,
        videoId: String
    ): Response<Envelope<VideoDetailsV2>> {
        // The video id is the last path segment.
        val videoDetailURLI = "https://backend.mediaapp.example/media/videos/$videoId"
        return service.fetchVideoDetailsV2(token, deviceId, token, videoDetailURLI)
    }

    override suspend fun fetchVideoList(
        lang: String?,
        key: String?,
        deviceId: String,
        token: String,
        videoId: Int,
        channelId: String,
        pageNo: Int,
        count: Int,
    ): Response<Envelope<RelatedVideos>> {
        // channelId must be numeric to be sent. "12" becomes 12, "007" becomes 7, and "abc" leaves
        // channelId empty in the query. videoId feeds videoOffsetId, and pageNo and count fill
        // page and count.
        val videoListURLI = "https://backend.mediaapp.example/media/videos/related?videoOffsetId=$videoId&channelId=${channelId.toIntOrNull() ?: ""}&page=$pageNo&count=$count"
        return service.fetchVideoList(token, deviceId, token, videoListURLI)
    }

    override suspend fun fetchNotifications(
        lang: String?,
        apiKey: String?,
        deviceId: String,
        token: String,
        pageNo: Int,
        count: Int,
    ): Response<Envelope<List<NotificationsCenterResponse>>> {
        val notificationListURLI = "https://backend.mediaapp.example/communication/notification"
        // Page and count go as separate arguments after the URL, not in the URL.
        return service.fetchNotifications(token, deviceId, token, notificationListURLI, pageNo, count)
    }

    override suspend fun fetchDeleteAccountReasons(
        lang: String?,
        apiKey: String,
        deviceId: String,
        token: String,
    ): Response<Envelope<List<DeleteAccountReasons>>> {
        // Lists the reasons the user can pick from before deleteAccount is called.
        return service.fetchDeleteAccountReasons(apiKey, deviceId, token)
    }

    override suspend fun deleteAccount(
        lang: String?,
        apiKey: String,
        deviceId: String,
        token: String,
        reason: Int,
        message: String,
    ): Response<Envelope<*>> {
        val jsonObject = JSONObject()
        jsonObject.put("reasonId", reason)
        jsonObject.put("message", message)

        // The request body is a DeleteAccountBody made from the reason id and message.
        val deleteProfileRequest = DeleteAccountBody(reason, message)
        return service.deleteAccount(apiKey, deviceId, token, deleteProfileRequest)
    }

    override suspend fun fetchReportOptions(
        lang: String?,
        apiKey: String,
        deviceId: String,
        token: String,
    ): Response<Envelope<List<ReportOption>>> {
        // Fixed URL with no ids.
        val reportOptionsURLI = "https://api.mediaapp.example/api/v4/report/option"
        return service.getReportOptions(apiKey, deviceId, token, reportOptionsURLI)
    }

    override suspend fun reportProblem(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        optionId: Int,
        message: String?,
        images: List<String>?
    ): Response<Envelope<*>> {
        val reportProblemURI = "https://api.mediaapp.example/api/v4/report"

        // The body holds optionId, message and images. A null message is dropped by org.json, and
        // images becomes a JSON array.
        val jsonObject = JSONObject()
        jsonObject.put("optionId", optionId)
        jsonObject.put("message", message)
        jsonObject.put("images", JSONArray(images))

        val jsonString = jsonObject.toString()
        val requestBody = jsonString.toRequestBody("application/json".toMediaTypeOrNull())
        // The URL goes before the JSON body here.
        return service.reportProblem(key, deviceId, token, reportProblemURI, requestBody)
    }

    override suspend fun fetchAds(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        section: String,
        adType: String?,
        adPlatform: String?,
        id: Int?
    ): Response<Envelope<AdsInfoResponse>> {

        // adType, adPlatform and id may be null and are forwarded unchanged after section.
        return service.fetchAds(key, deviceId, token, section, adType, adPlatform, id)
    }

    override suspend fun getLiveRewardInfo(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        videoId:String,
    ): Response<Envelope<LiveRewardsInfo>> {

        // The video id is placed in the path before get-live-reward-info.
        val liveRewardURI =
            "https://backend.mediaapp.example/media/videos/${videoId}/get-live-reward-info"

        return service.getLiveRewardInfo(key,deviceId, token,liveRewardURI)
    }

    override fun getChallengesStatus(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String
    ): Flowable<ChallengesStatusResponse> {
        // The challenges URL is passed to the service's getDailyCheckIn call, which returns
        // ChallengesStatusResponse.
        val url = "https://backend.mediaapp.example/gamification/challenges"
        return service.getDailyCheckIn(apiKey, deviceId, token, url)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    override fun reportAdvertisementId(
        apiKey: String,
        deviceId: String,
        accessToken: String,
        advertisementIdReportRequest: AdvertisementIdReportRequest
    ): Flowable<BaseResponse> {
        // Gson serializes the request object to JSON, and the text is sent as application/json.
        val json = Gson().toJson(advertisementIdReportRequest)
        val requestBody = json.toRequestBody("application/json".toMediaTypeOrNull())

        // The service receives the prepared body directly.
        return service.reportAdvertisementId(
            apiKey,
            deviceId,
            accessToken,
            requestBody
        )
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    override suspend fun getRaffleDrawWinners(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        page: Int,
        count: Int
    ): Response<Envelope<List<RaffleDrawWinnerItem>>> {
        // Fixed URL. Page and count are passed after it.
        val raffleDrawWinnerURL = "https://backend.mediaapp.example/gamification/raffle/winner"

        return service.getRaffleDrawWinners(key, deviceId,token, raffleDrawWinnerURL, page, count)
    }

    override suspend fun getOtherMediaForHappening(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        happeningId: String,
        page: Int,
        count: Int
    ): Response<Envelope<List<ChannelOtherMediaV2ResponseData>>> {
        // The same path as getHappeningInfoOtherMediaV2.
        val recordedMediaURL =
            "https://backend.mediaapp.example/media/happening/$happeningId/otherMedia"
        // This call adds paging and fixes the last argument to youtube, while
        // getHappeningInfoOtherMediaV2 lets the caller pass the section.
        return service.getOtherMediaForHappening(
            key,
            deviceId,
            recordedMediaURL,
            token,
            page,
            count,
        "youtube")
    }

    override suspend fun fetchUserPoints(
        lang: String?,
        apiKey: String,
        deviceId: String,
        accessToken: String
    ): Response<GetUserPointsResponse> {

        // Suspend counterpart of getUserPoints. It returns the raw Response.
        return service.fetchUserPoints(apiKey, deviceId, accessToken)
    }

    override suspend fun fetchCreatorsRewards(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        appSection: String
    ): Response<Envelope<CreatorRewards>> {
        // appSection goes after the fixed URL.
        val creatorsRewardURL = "https://backend.mediaapp.example/communication/creatorrewards"

        return service.fetchCreatorRewards(key, deviceId, token, creatorsRewardURL, appSection)
    }

    override suspend fun updateFollowingStatusV2(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        sectionId:Int,
        followingStatus: Boolean,
    ): Response<FollowResponseV2> {
        // Reuses the same body type as updateFollowingStatus, with sectionId in the slot that call
        // fills with channelId.
        val body = UpdateFollowStatus(
            sectionId, followingStatus)

        return service.updateFollowingStatusV2(key, deviceId, token, body)
    }

    override suspend fun fetchUpcomingEvents(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        appSection: String?,
        referenceId:Int?,
        count:Int
    ): Response<Envelope<List<UpcomingEventsData>>> {
        // appSection and referenceId may be null and are forwarded unchanged, with count last.
        val upcomingEventsURL = "https://api.mediaapp.example/api/v4/event/upcoming"

        return service.fetchUpcomingEvents(key, deviceId, token, upcomingEventsURL, appSection, referenceId, count)
    }

    override suspend fun fetchNormalVideoInformation(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        videoId: Int,
        mediaType: String?
    ): Response<Envelope<NormalVideoInformation>> {
        val videoInfoURL = "https://api.mediaapp.example/api/v4//media/video/details"

        // videoId and mediaType go as separate arguments after the URL, not in the path.
        return service.fetchNormalVideoInformation(key, deviceId, token, videoInfoURL, videoId, mediaType)
    }

    override suspend fun setVideoLikeUnlikeStatus(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        itemId: Int,
        rating: String
    ): Response<Envelope<LikeStatus>> {

        // The item id and rating text are packed into a LikeRequest body.
        val like = LikeRequest(itemId, rating)
        val rateURL = "https://api.mediaapp.example/api/v4/media/rate"
        return service.likeDislikeVideoSuggestion(key, deviceId, token, rateURL, like)
    }

    override suspend fun requestReminder(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        id: Int,
        remindMe: Boolean
    ): Response<Envelope<UpcomingEventsData>> {
        // The event id appears both in the body and in the URL path.
        val jsonObject = JSONObject()
        jsonObject.put("id", id)
        // For id 5 with remindMe true, the body is {"id":5,"remindMe":true}. remindMe false sends
        // the same shape with false.
        jsonObject.put("remindMe", remindMe)

        val jsonString = jsonObject.toString()
        val requestBody = jsonString.toRequestBody("application/json".toMediaTypeOrNull())
        val requestReminderURI = "https://api.mediaapp.example/api/v4/event/upcoming/$id/remindme"
        return service.requestReminder(key, deviceId, token, requestReminderURI, requestBody)

    }

    override suspend fun fetchEventInfo(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        id: Int
    ): Response<Envelope<UpcomingEventsData>> {
        // The event id is the path segment before the trailing slash.
        val eventInfoURL = "https://api.mediaapp.example/api/v4/event/upcoming/$id/"

        return service.fetchEventInfo(key, deviceId, token, eventInfoURL)
    }

    override fun postUser(
        lang: String,
        key: String,
        deviceId: String, token: String,
        user: RecoveryUser
    ): Flowable<RecoveryResponse> {
        // lang leads this call. The token is passed three times: once after deviceId and twice
        // more after user.isPaid. The remaining RecoveryUser fields follow in the order shown.
        return service.postUserInfo(
            lang,
            key,
            deviceId,
            token,
            user.id,
            user.name,
            user.email,
            user.facebookId,
            user.facebookAccessToken,
            user.googleId,
            user.isPaid,
            token,
            token,
            user.subscriberId,
            user.tokenCreationDate,
            user.profilePhotoURLString
        )
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    override fun getVideoVIPMessages(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        happeningId: String,
        videoId: String
    ): Flowable<VIPMessagesResponse> {
        // The ids lead this call, ahead of lang, key, deviceId and token.
        return service.getVideoVIPMessages(happeningId, videoId, lang, key, deviceId, token)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // The chat socket of the older video chat. connectSocket must run before the other three.
    private lateinit var mSocket: Socket
    /**
     * The subject for incoming chat messages. receiveMessages replaces it on each call, and the
     * previous subject stops getting messages.
     */
    private lateinit var subject: BehaviorSubject<JSONObject>

    /**
     * Requires connectSocket to have run first. An unset mSocket throws
     * UninitializedPropertyAccessException.
     */
    override fun disconnectSocket() {
        mSocket.disconnect()
    }

    override fun connectSocket(videoId: String, token: String?): Subject<Boolean> {
        // A local subject, separate from the chat subject field, that reports on this connection
        // attempt only.
        val subject = BehaviorSubject.create<Boolean>()
        try {
            val options = IO.Options()
            options.apply {
                // The token and video id travel as query parameters on the socket URL.
                query = "Authorization=" + token + "&videoId=" + videoId
                reconnection = true
                // forceNew makes socket.io open a new connection for this socket instead of
                // reusing a cached manager. reconnection lets the library retry after a drop.
                forceNew = true
            }
            // Replaces any earlier socket in mSocket, so later sends and receives go to this
            // connection.
            mSocket = IO.socket(BuildConfig.pointed("https://chat.streamhub.example"), options)
        } catch (e: URISyntaxException) {
            subject.onError(e)
        }
        // The first connect or disconnect emits true and completes the subject.
        mSocket.connect()
            ?.on(Socket.EVENT_CONNECT, Emitter.Listener {
                // These subject calls run on the socket library's callback thread, not on
                // observerScheduler. Once the subject completes, a late subscriber gets only the
                // completion, without the true value.
                subject.onNext(true)
                subject.onComplete()
            })
            ?.on(Socket.EVENT_DISCONNECT, Emitter.Listener {
                subject.onNext(true)
                subject.onComplete()
            })
            ?.on(Socket.EVENT_CONNECT_ERROR, Emitter.Listener {
                // A connect error is only logged and does not touch the subject, so a subscriber
                // keeps waiting for a connect or disconnect event.
                Log.d(TAG, "socket connect error")
            })
        return subject
    }

    override fun sendToServer(event: String, text: String) {
        // When connected, the event is emitted at once. Otherwise a connect is started and the
        // emit is deferred.
        if (mSocket.connected())
            mSocket.emit(event, text)
        else {
            // once removes the listener after the first connect event. Each call made while
            // disconnected adds its own one-shot listener, and each listener emits its own event
            // and text.
            mSocket.connect()?.once(Socket.EVENT_CONNECT, Emitter.Listener {
                mSocket.emit(event, text)
            })
        }
    }

    override fun receiveMessages(): Subject<JSONObject> {
        // A new subject each call. The caller must subscribe to the returned one, because earlier
        // subjects stop receiving once the listeners are re-pointed.
        subject = BehaviorSubject.create()
        val listener = ChatListener(subject)
        // Listeners are registered now if connected. Otherwise they are registered on the next
        // connect event, so no messages are delivered before the socket is up.
        if (mSocket.connected()) {
            registerChatListener(listener)
        } else {
            mSocket.connect()?.once(Socket.EVENT_CONNECT, Emitter.Listener {
                registerChatListener(listener)
            })
        }
        return subject
    }

    private fun registerChatListener(listener: ChatListener) {
        // off removes every listener for each event name before on adds the new one. This keeps
        // exactly one ChatListener per event, and without it each receiveMessages call would add
        // another and deliver messages twice.
        mSocket.off(ChatEvent.NEW_MESSAGE.shortName)
        mSocket.off(ChatEvent.GET_MESSAGE_HISTORY.shortName)
        mSocket.off("action")
        // The same ChatListener, and so the same subject, receives new messages, message history
        // and action events.
        mSocket.on(ChatEvent.NEW_MESSAGE.shortName, listener)
        mSocket.on(ChatEvent.GET_MESSAGE_HISTORY.shortName, listener)
        mSocket.on("action", listener)
    }

    override fun forgotPassword(apiKey: String, deviceId: String, email: String): Flowable<SignupResponse> {
        // rxFlowable runs the suspend service call as a coroutine when the Flowable is subscribed.
        // It emits one item and then completes.
        return rxFlowable {
            val response = service.forgotPassword(apiKey, deviceId, email)
            // Retrofit leaves the body null for an unsuccessful response. That case throws
            // HttpException, which ends the Flowable with an error carrying the response.
            send(response.body() ?: throw HttpException(response))
        }.subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    override fun confirmPassword(
        apiKey: String, deviceId: String, email: String, code: String, password: String
    ): Flowable<SignupResponse> {
        // Same pattern as forgotPassword: the email, code and new password go to the service, and
        // a null body becomes an HttpException error.
        return rxFlowable {
            val response = service.confirmPassword(apiKey, deviceId, email, code, password)
            send(response.body() ?: throw HttpException(response))
        }.subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    /**
     * Gender is required here and is sent as its value. lang is passed first, and fullName follows
     * the password.
     */
    override fun signUpUser(
        lang: String, apiKey: String, email: String, password: String, fullName: String,
        deviceId: String, gender: AppEnums.Gender
    ): Flowable<SignupResponse> {
        // deviceId goes in the header and in the os_device_id field.
        return service.signupuser(lang, apiKey, deviceId, email, password, fullName, deviceId, gender.value)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }
}
