/*
 * Turns each data request into a call on a Retrofit NetworkService and also drives a Socket.IO
 * connection for chat. Construction runs initValues, which builds an OkHttp client with a disk
 * cache and header and logging interceptors, wraps it in Retrofit with Jackson conversion and
 * RxJava2 call adapters, and creates the service. Nearly every request method forwards its
 * arguments, sometimes reordered or converted, then applies subscribeOn(subscriberScheduler) and
 * observeOn(observerScheduler). The request therefore runs on one injected scheduler and its
 * result arrives on the other. The socket methods share the mSocket and subject fields, and
 * connectSocket must assign mSocket before disconnectSocket, sendToServer or receiveMessages use
 * it.
 */
package com.ralnoza.mea.data.datasource.remote

import android.content.Context
import android.util.Log

import com.ralnoza.mea.BuildConfig
import com.ralnoza.mea.billing.model.PurchaseReceiptVaildation
import com.ralnoza.mea.data.model.AppEnums
import com.ralnoza.mea.data.model.BaseResponse
import com.ralnoza.mea.data.model.RecoveryResponse
import com.ralnoza.mea.data.model.RecoveryUser
import com.ralnoza.mea.data.model.ScreenInfoResponse
import com.ralnoza.mea.data.model.activation.ActivationResponse
import com.ralnoza.mea.data.model.ad.AdItemResponse
import com.ralnoza.mea.data.model.adManager.AdManagerConfigResponse
import com.ralnoza.mea.data.model.adManager.ImaAdsConfigResponse
import com.ralnoza.mea.data.model.buypoints.BuyPointsPackResponse
import com.ralnoza.mea.data.model.buypoints.GetPointsPackResponse
import com.ralnoza.mea.data.model.buypoints.GetUserPointsResponse
import com.ralnoza.mea.data.model.channel_v2.ChannelCelebrityStatsV2Response
import com.ralnoza.mea.data.model.channel_v2.ChannelDetailsV2Response
import com.ralnoza.mea.data.model.channel_v2.ChannelHappeningsV2Response
import com.ralnoza.mea.data.model.channel_v2.ChannelInfoV2Response
import com.ralnoza.mea.data.model.channel_v2.ChannelNewsV2Response
import com.ralnoza.mea.data.model.channel_v2.ChannelTabsV2Response
import com.ralnoza.mea.data.model.channel_v2.FollowResponseV2
import com.ralnoza.mea.data.model.channel_v2.UpdateFollowStatus
import com.ralnoza.mea.data.model.channel_v2.other_media.ChannelOtherMediaV2Response
import com.ralnoza.mea.data.model.channel_v2.voice_notes.SendVoiceNoteBody
import com.ralnoza.mea.data.model.channel_v2.voice_notes.SendVoiceNoteBodyRes
import com.ralnoza.mea.data.model.channel_v2.voice_notes.VoiceNoteRepliesResponse
import com.ralnoza.mea.data.model.channel_v2.voice_notes.VoiceNotesConfigurationResponse
import com.ralnoza.mea.data.model.channel_v2.voice_notes.VoiceNotesResponse
import com.ralnoza.mea.data.model.channel_v2.voice_room.SendVoiceRoomBody
import com.ralnoza.mea.data.model.channel_v2.voice_room.SendVoiceRoomBodyRes
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomConfigurationResponse
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomDetailsResponse
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomRepliesResponse
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomResponse
import com.ralnoza.mea.data.model.channeldetails.ChannelDetailsResponse
import com.ralnoza.mea.data.model.channels.ChannelsListResponse
import com.ralnoza.mea.data.model.chat.VIPMessagesResponse
import com.ralnoza.mea.data.model.dcb.DCBItemResponse
import com.ralnoza.mea.data.model.dcb.RequestDCBUrlResponse
import com.ralnoza.mea.data.model.forceupdate.ForceUpdateResponse
import com.ralnoza.mea.data.model.getprofile.GetProfileResponse
import com.ralnoza.mea.data.model.getprofile.gamification.GetGamificationResponse
import com.ralnoza.mea.data.model.getprofile.leaderboard.GetLeaderboardResponse
import com.ralnoza.mea.data.model.happening_details_v2.HappeningChannelInfoV2Response
import com.ralnoza.mea.data.model.happening_details_v2.HappeningInfoV2Response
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
import com.ralnoza.mea.discovery_feed_v2.models.DiscoveryCelebrityVoiceNotesSectionResponse
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsAdConfigResponse
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsBannerSectionResponse
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsResponse
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsVoiceRoomsSectionResponse
import com.ralnoza.mea.discovery_feed_v2.models.VideoSuggestionResponse
import com.ralnoza.mea.enums.ChatEvent
import com.ralnoza.mea.utils.NetworkUtils
import com.github.nkzawa.emitter.Emitter
import com.github.nkzawa.socketio.client.IO
import com.github.nkzawa.socketio.client.Socket
import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import java.io.File
import java.net.URISyntaxException
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * Both Scheduler parameters have the same type, so injection matches them by position. The first
 * is only ever passed to subscribeOn and the second only to observeOn, so swapping them at the
 * binding site would move network work onto the delivery thread. The Context supplies the carrier
 * codes for the request headers and the directory for the HTTP cache.
 */
class RemoteDataSource @Inject
constructor(private val subscriberScheduler: Scheduler,
            private val observerScheduler: Scheduler,
            private val context: Context) : IRemoteDataSource {
    // Log tag used by the socket methods; the Retrofit methods do not log through it.
    private val TAG = "RemoteDataSource"
    // Read by getRetrofit when the Retrofit instance is built, so initValues must assign it before
    // that call.
    private var baseUrl: String? = null
    // Assigned once, from the init block through initValues, so every public request method sees a
    // ready service. Because it is never reassigned, the client, interceptors and base URL are
    // fixed for the life of this object.
    private lateinit var service: NetworkService
    // Only connectSocket assigns this. Calling disconnectSocket, sendToServer or receiveMessages
    // before any connectSocket call throws UninitializedPropertyAccessException. Each
    // connectSocket call replaces the previous socket object without disconnecting it.
    private lateinit var mSocket: Socket
    // Replaced with a fresh subject on every receiveMessages call. The listener registered at that
    // time holds the new subject, so only the latest caller's subject receives chat events. The
    // local subject in connectSocket shadows this field and is unrelated to it.
    private lateinit var subject: BehaviorSubject<JSONObject>

    // Runs for every request the client sends. The carrier codes are read from the Context at
    // request time rather than once at startup, so each request carries the values current when it
    // is sent.
    private val headerInterceptor = Interceptor {
        // The request as Retrofit built it, before the extra headers are added.
        val original = it.request()

        // addHeader appends rather than replaces. If a NetworkService method already sets one of
        // these header names, the request carries both values.
        var request: Request =
            original.newBuilder()
                .addHeader("x-api-version", "4.12.7")
                .addHeader("x-api-os", "android")
                .addHeader("x-api-mnc", NetworkUtils.getMNC(context))
                .addHeader("x-api-mcc", NetworkUtils.getMCC(context))
                .build();
         // Hands the rebuilt request to the rest of the chain. The response that comes back is
         // this interceptor's result, unchanged.
         it.proceed(
            request
        )
    }

    private val cacheInterceptor = Interceptor {
        // Get the request from the chain.
        val request = it.request()

        val response = it.proceed(it.request())
        val url = request.url.toString()
        if ((url.contains("Media/search") ||
                    url.contains("Shop/list/feed/sections") ||
                    url.contains("Shop/list/feed/details") ||
                    url.contains("Feeds/list") ||
                    url.contains("Feeds/section/media/list") ||
                    url.contains("Channels/media/list") ||
                    url.contains("Categories/media/list")) &&
            NetworkUtils.hasNetwork(context)
        ) {
            response.newBuilder()
                .addHeader("Cache-Control", "public, max-age=60")
                .build()
        }

        response
    }

    // Kotlin runs property initializers and init blocks in declaration order. This block therefore
    // comes after headerInterceptor is assigned, which matters because getHttpClinet reads that
    // field. Moving the block above the interceptor declarations would build the client while the
    // field is still null.
    init {
        initValues()
    }

    // Request methods follow one pattern. Retrofit's RxJava2 adapter returns a cold Flowable, so
    // nothing is sent until someone subscribes, and each new subscription sends a new request.
    // subscribeOn picks the scheduler that performs the call, wherever it appears in the chain.
    // observeOn moves onNext, onError and onComplete to the observer scheduler.
    override fun getDCBUrl(
        lang: String,
        key: String,
        deviceId: String, token: String
    ): Flowable<RequestDCBUrlResponse> {
        // Arguments go through in the same order they arrive.
        return service.getDCBUrl(lang, key, deviceId, token)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // The Int section id becomes a String for the service; for example, 12 is sent as "12".
    override fun getVideoSuggestionDataV2(
        sectionId: Int,
        lang: String,
        key: String,
        deviceId: String, token: String
    ): Flowable<VideoSuggestionResponse> {
        // In this call the section id comes first, ahead of lang, whereas several other section
        // calls put it after deviceId. Each call's order has to match its own NetworkService
        // signature.
        return service.getDiscoveryFeedSuggestionVideo(
            sectionId.toString(),
            lang,
            key,
            deviceId,
            token
        ).subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }


    // Paged voice-room section of the discovery feed. page and count are forwarded unchanged, with
    // no bounds check here.
    override fun getDiscoveryFeedsVoiceRoomsSectionV2(
        sectionId: Int,
        lang: String,
        key: String,
        deviceId: String, token: String,
        page: Int,
        count: Int
    ): Flowable<DiscoverySectionsVoiceRoomsSectionResponse> {
        // Here the section id sits after deviceId and before token, with paging last.
        return service.getDiscoveryFeedsVoiceRoomSection(
            lang,
            key,
            deviceId,
            sectionId.toString(),
            token,
            page,
            count
        )
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Banner section lookup. As in the video suggestion call, the stringified section id leads the
    // argument list.
    override fun getDiscoveryFeedsBannerSectionV2(
        sectionId: Int,
        lang: String,
        key: String,
        deviceId: String, token: String
    ): Flowable<DiscoverySectionsBannerSectionResponse> {
        return service.getDiscoveryFeedBannerSectionsV2(
            sectionId.toString(),
            lang,
            key,
            deviceId,
            token
        )
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Top-level discovery sections list. It is the only discovery call here that takes no section
    // id, only page and count.
    override fun getDiscoveryFeedsSectionsV2(
        lang: String,
        key: String,
        deviceId: String, token: String,
        page: Int,
        count: Int
    ): Flowable<DiscoverySectionsResponse> {
        return service.getDiscoveryFeedsSectionsV2(lang, key, deviceId, token, page, count)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Ad configuration for one discovery section.
    override fun getDiscoveryFeedsAdSectionV2(
        sectionId: Int,
        lang: String,
        key: String,
        deviceId: String, token: String
    ): Flowable<DiscoverySectionsAdConfigResponse> {
        // The section id sits between deviceId and token for this endpoint.
        return service.getDiscoveryFeedsAdSection(lang, key, deviceId, sectionId.toString(), token)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Paged celebrity voice-notes section. Its arguments are in the same order as the voice-room
    // section call above.
    override fun getCelebrityVoiceNotesSection(
        sectionId: Int,
        lang: String,
        key: String,
        deviceId: String, token: String,
        page: Int,
        count: Int
    ): Flowable<DiscoveryCelebrityVoiceNotesSectionResponse> {
        // page and count follow the token, matching the service method's parameter order.
        return service.getDiscoveryVoiceNotesSection(
            lang,
            key,
            deviceId,
            sectionId.toString(),
            token, page, count
        )
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // IMA ads configuration fetched from a caller-supplied URL.
    override fun getImaAdsConfig(
        lang: String,
        apiKey: String,
        deviceId: String, accessToken: String,
        url: String?
    ): Flowable<ImaAdsConfigResponse> {
        // The nullable url is forwarded as is and placed before the access token. Whatever the
        // service does with a null url is left to NetworkService.
        return service.getImaAdsConfig(lang, apiKey, deviceId, url, accessToken)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Sends a voice note to a channel. The Int channel id is converted to a String, for example 5
    // becomes "5".
    override fun sendVoiceMessage(
        lang: String, key: String,
        deviceId: String,
        token: String,
        channelId: Int,
        voiceObj: SendVoiceNoteBody
    ): Flowable<SendVoiceNoteBodyRes> {
        // The channel id leads the argument list and the voice object is passed last.
        return service.sendVoiceNote(channelId.toString(), lang, key, deviceId, token, voiceObj)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Same shape as sendVoiceMessage but uses the voice-room body and response types.
    override fun sendVoiceRoomMessage(
        lang: String, key: String,
        deviceId: String,
        token: String,
        channelId: Int,
        voiceObj: SendVoiceRoomBody
    ): Flowable<SendVoiceRoomBodyRes> {
        // The channel id leads the arguments and the body object comes last, as in
        // sendVoiceMessage.
        return service.sendVoiceRoomNote(channelId.toString(), lang, key, deviceId, token, voiceObj)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Unlike the send methods, the channel id here already arrives as a String and is passed
    // straight through.
    override fun getVoiceNotes(
        lang: String, key: String,
        deviceId: String,
        token: String,
        channelId: String
    ): Flowable<VoiceNotesResponse> {
        // The service receives the channel id before the token, even though the token comes first
        // in this method's parameters.
        return service.getVoiceNotesList(lang, key, deviceId, channelId, token)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Voice-room messages for a channel. It uses the same argument reordering as getVoiceNotes.
    override fun getVoiceRoomMessages(
        lang: String, key: String,
        deviceId: String,
        token: String,
        channelId: String
    ): Flowable<VoiceRoomResponse> {
        return service.getVoiceRoomMessages(lang, key, deviceId, channelId, token)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Paged list of voice-room categories.
    override fun getVoiceRoomCategories(
        lang: String, key: String,
        deviceId: String,
        token: String, page: Int,
        count: Int
    ): Flowable<VoiceRoomCategoriesResponse> {
        // page and count are placed before the token in the service call.
        return service.getVoiceRoomCategories(lang, key, deviceId, page, count, token)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }


    // Subcategories within one category and section, fetched page by page.
    override fun getVoiceRoomSubCategories(
        lang: String, key: String,
        deviceId: String, token: String,
        categoryId: String,
        sectionId: String, page: Int, count: Int
    ): Flowable<VoiceRoomSubCategoriesResponse> {
        // The service takes paging first, then the token, then categoryId and sectionId, which
        // differs from this method's parameter order.
        return service.getVoiceSubRoomCategories(
            lang,
            key,
            deviceId,
            page,
            count,
            token,
            categoryId,
            sectionId
        ).subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Channel items for one voice-room section, fetched page by page.
    override fun getVoiceRoomChannelItems(
        lang: String, key: String,
        deviceId: String, token: String,
        sectionId: String, page: Int, count: Int
    ): Flowable<VoiceRoomChannelItemsResponse> {
        // sectionId precedes the paging values, and the token goes last.
        return service.getVoiceRoomChannelItems(
            lang,
            key,
            deviceId,
            sectionId,
            page,
            count,
            token
        ).subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }


    // Keyword search within a voice-room section.
    override fun getVoiceRoomSearchItems(
        lang: String, key: String,
        deviceId: String,
        token: String,
        searchKeyword: String,
        sectionId: String, page: Int, count: Int
    ): Flowable<VoiceRoomSearchResponse> {
        // searchKeyword and sectionId come before paging, and the token is last. The keyword is
        // forwarded without trimming or validation.
        return service.getVoiceRoomSearch(
            lang,
            key,
            deviceId,
            searchKeyword,
            sectionId,
            page,
            count,
            token
        ).subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Keyword search using the same argument layout as getVoiceRoomSearchItems, but a separate
    // service method.
    override fun getVoiceRoomCelecritySearchItems(
        lang: String, key: String,
        deviceId: String,
        token: String,
        searchKeyword: String,
        sectionId: String, page: Int, count: Int
    ): Flowable<VoiceRoomSearchResponse> {
        // The argument order is identical to the search call above, so the two service methods
        // must keep matching signatures.
        return service.getVoiceRoomCelecritySearchItems(
            lang,
            key,
            deviceId,
            searchKeyword,
            sectionId,
            page,
            count,
            token
        ).subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Voice-note configuration for a channel.
    override fun getVoiceNoteConfiguration(
        lang: String, key: String,
        deviceId: String,
        token: String,
        channelId: String
    ): Flowable<VoiceNotesConfigurationResponse> {
        // The channel id is sent before the token.
        return service.getVoiceNotesConfiguration(lang, key, deviceId, channelId, token)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Voice-room configuration for a channel. Its arguments are in the same order as the
    // voice-note configuration call.
    override fun getVoiceRoomConfiguration(
        lang: String, key: String,
        deviceId: String,
        token: String,
        channelId: String
    ): Flowable<VoiceRoomConfigurationResponse> {
        return service.getVoiceRoomConfiguration(lang, key, deviceId, channelId, token)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Details for a single voice room, looked up by its own id rather than a channel id.
    override fun getVoiceRoomDetails(
        lang: String, key: String,
        deviceId: String,
        token: String,
        voiceRoomId: String
    ): Flowable<VoiceRoomDetailsResponse> {
        // The voice room id is placed before the token.
        return service.getVoiceRoomDetails(lang, key, deviceId, voiceRoomId, token)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Shares the VoiceRoomDetailsResponse type with getVoiceRoomDetails but calls a separate
    // service method keyed by a channel id.
    override fun getVoiceNotesDetails(
        lang: String, key: String,
        deviceId: String,
        token: String,
        channelId: String
    ): Flowable<VoiceRoomDetailsResponse> {
        return service.getVoiceNotesDetails(lang, key, deviceId, channelId, token)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }


    // Sticker set for the VIP chat of one happening and video.
    override fun getVipChatStickers(
        lang: String, key: String,
        deviceId: String,
        token: String,
        happeningId: String,
        videoId: String
    ): Flowable<VipChatStickersResponse> {
        // happeningId and videoId come before the token.
        return service.getVipChatStickers(lang, key, deviceId, happeningId, videoId, token)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }


    // Replies for voice notes in a channel.
    override fun getVoiceNoteReplies(
        lang: String, key: String,
        deviceId: String,
        token: String,
        channelId: String
    ): Flowable<VoiceNoteRepliesResponse> {
        return service.getVoiceNotesReplies(lang, key, deviceId, channelId, token)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Replies for voice rooms in a channel. Its arguments are in the same order as the voice-note
    // replies call.
    override fun getVoiceRoomReplies(
        lang: String, key: String,
        deviceId: String,
        token: String,
        channelId: String
    ): Flowable<VoiceRoomRepliesResponse> {
        return service.getVoiceRoomReplies(lang, key, deviceId, channelId, token)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }


    // Sends one VIP chat message tied to a happening and a video.
    override fun sendVipMessage(
        lang: String, key: String,
        deviceId: String,
        token: String,
        happeningId: String,
        videoId: String,
        vipChatMessage: VipChatMessage
    ): Flowable<SendVipMessageResponse> {
        // The message object goes last, after the token. The ids are placed between deviceId and
        // the token.
        return service.sendVipMessage(
            lang,
            key,
            deviceId,
            happeningId,
            videoId,
            token,
            vipChatMessage
        )
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Share payload for an item in a named section. The capitalised Id parameter is forwarded as
    // the last argument.
    override fun getShareV2ForSection(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        section: String,
        Id: String
    ): Flowable<ShareV2Response> {
        // The token precedes section and Id here, so this call keeps its parameter order
        // unchanged.
        return service.getShareV2ForSection(lang, key, deviceId, token, section, Id)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Camera angles available for a video.
    override fun getMultiCameraAngles(
        lang: String,
        key: String,
        deviceId: String, token: String,
        videoId: String
    ): Flowable<MultiCamerasAngleResponse> {
        // The video id is forwarded last, after the token.
        return service.getMultiCamera(lang, key, deviceId, token, videoId)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Player controls for a video. Its arguments are in the same order as getMultiCameraAngles.
    override fun getPlayerControls(
        lang: String,
        key: String,
        deviceId: String, token: String,
        videoId: String
    ): Flowable<PlayerControlsResponse> {
        return service.getPlayerControls(
            lang,
            key,
            deviceId,
            token, videoId
        )
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Country list used by phone sign-up. It needs no token, so it can be called before the user
    // is logged in.
    override fun getCountries(
        lang: String,
        apiKey: String,
        deviceId: String
    ): Flowable<CountriesResponse> {
        return service.getCountries(lang, apiKey, deviceId)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Celebrity stats for a channel. The channel id is forwarded after the token.
    override fun getChannelStatsInfo(
        lang: String,
        key: String,
        deviceId: String, token: String,
        channelId: String
    ): Flowable<ChannelCelebrityStatsV2Response> {
        return service.getChannelStatsInfo(lang, key, deviceId, token, channelId)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Current point balance for the signed-in user.
    override fun getUserPoints(
        lang: String,
        apiKey: String,
        deviceId: String, accessToken: String
    ): Flowable<GetUserPointsResponse> {
        return service.getUserPoints(lang, apiKey, deviceId, accessToken)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Available point packs. It takes the same four arguments as getUserPoints.
    override fun getPointsPack(
        lang: String,
        apiKey: String,
        deviceId: String, accessToken: String
    ): Flowable<GetPointsPackResponse> {
        return service.getPointsPacks(lang, apiKey, deviceId, accessToken)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Submits a purchase receipt to buy a point pack. The receipt object is passed last,
    // unchanged.
    override fun buyPointsPack(
        lang: String,
        apiKey: String, deviceId: String, accessToken: String, receipt: PurchaseReceiptVaildation
    ): Flowable<BuyPointsPackResponse> {
        return service.buyPointsPack(lang, apiKey, deviceId, accessToken, receipt)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Share data for one item. sectionName and the Int itemId are forwarded without conversion.
    override fun getShareSections(
        lang: String,
        apiKey: String, deviceId: String, accessToken: String, sectionName: String, itemId: Int
    ): Flowable<ShareSectionResponse> {
        return service.getShareSections(lang, apiKey, deviceId, accessToken, sectionName, itemId)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Inline subscription prompt for a given app section name.
    override fun getSubscriptionInlinePrompt(
        lang: String,
        apiKey: String,
        deviceId: String,
        accessToken: String,
        appSection: String
    ): Flowable<SubscriptionInlinePromptResponse> {
        return service.getSubscriptionInlinePrompt(lang, apiKey, deviceId, accessToken, appSection)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Sends an app rating with categories, a free-text comment and a numeric rate.
    override fun rateApp(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String?,
        categories: IntArray,
        comment: String,
        rate: Int
    )
        : Flowable<RateAppResponse> {
        // token is declared nullable, but the !! assertion below means a null token throws
        // NullPointerException. The exception is thrown synchronously when this method is called,
        // before any Flowable exists, so it never arrives through onError.
        with(token) {
            return service.rateApp(
                lang,
                apiKey,
                deviceId,
                token!!,
                categories,
                comment,
                rate
            )
                .subscribeOn(subscriberScheduler)
                .observeOn(observerScheduler)
        }

    }

    // Requests a one-time code for a phone number. No token is involved.
    override fun sendOTP(
        lang: String,
        apiKey: String,
        deviceId: String,
        phoneNumber: String,
        countryCode: String
    ): Flowable<SendOTPResponse> {
        // The phone number and country code are forwarded as separate values, not joined.
        return service.sendOTP(lang, apiKey, deviceId, phoneNumber, countryCode)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Updates the signed-in user's name and email. The result is parsed as a SignupResponse.
    override fun updateUserInformation(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        name: String,
        email: String
    ): Flowable<SignupResponse> {
        return service.updateUserInfo(lang, apiKey, deviceId, token, name, email)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Submits the one-time code together with the same phone number and country code used to
    // request it.
    override fun submitOTP(
        lang: String,
        apiKey: String,
        deviceId: String,
        phoneNumber: String,
        otp: String,
        countryCode: String
    ): Flowable<SubmitOTPResponse> {
        return service.submitOTP(lang, apiKey, deviceId, phoneNumber, otp, countryCode)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Static image ads for a happening. The Int id is passed through without converting it to a
    // String.
    override fun getStaticImageAdsV2(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        happeningId: Int
    ): Flowable<StaticAdsV2Response> {

        return service.getStaticImageAds(lang, key, deviceId, token, happeningId)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }


    // Screen layout details for a happening.
    override fun getHappeningScreenV2(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        happeningId: String
    ): Flowable<HappeningScreenDetailsV2Response> {

        return service.getHappeningScreenV2(lang, key, deviceId, token, happeningId)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Related happenings, fetched page by page without a token. count is forwarded before page.
    override fun getRelatedHappeningV2(
        lang: String, apiKey: String, deviceId: String, happeningId: String,
        count: Int, page: Int
    ): Flowable<RelatedHappeningsV2Response> {
        return service.getRelatedHappening(lang, apiKey, deviceId, happeningId, count, page)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }

    // The happeningId parameter comes before token in this method, but the service receives the
    // token first.
    override fun getHappeningNewsV2(
        lang: String,
        key: String,
        deviceId: String,
        happeningId: String,
        token: String
    ): Flowable<HappeningNewsV2Response> {
        return service.getHappeningNewsV2(lang, key, deviceId, token, happeningId)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }


    // Same reordering as getHappeningNewsV2: the token is moved ahead of the happening id.
    override fun getHappeningInfoV2(
        lang: String,
        key: String,
        deviceId: String,
        happeningId: String,
        token: String
    ): Flowable<HappeningInfoV2Response> {
        return service.getHappeningInfoV2(lang, key, deviceId, token, happeningId)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Follow information for the channel behind a happening.
    override fun getChannelFollowInformation(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        channelId: String
    ): Flowable<HappeningChannelInfoV2Response> {

        return service.getChannelFollowInfoV2(lang, apiKey, deviceId, token, channelId)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // A null token is replaced with an empty string rather than failing, so the request is still
    // sent.
    override fun updateFollowingStatus(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String?,
        channelId: Int,
        following: Boolean
    ): Flowable<FollowResponseV2> {
        // channelId and the following flag are wrapped together in one UpdateFollowStatus object,
        // which is passed as the final argument.
        return service.updateFollowingStatus(
            lang, apiKey, deviceId, token ?: "",
            UpdateFollowStatus(channelId, following)
        )
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Links the account using an activation token. A null token is substituted in the same way as
    // in updateFollowingStatus.
    override fun linkAccount(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String?,
        activationToken: String,
        subscriptionId: String
    ): Flowable<ActivationResponse> {
        // Only lang, apiKey, deviceId, the token and activationToken reach the service.
        return service.linkAccount(lang, apiKey, deviceId, token ?: "", activationToken)
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    }


    // The result type is HeaderItem rather than the raw service response, because the response
    // passes through GetShopHeaderMapper first.
    override fun getShopHeader(
        lang: String,
        apiKey: String,
        deviceId: String,
        accessToken: String,
        shopId: String
    ): Flowable<HeaderItem> {
        // The flatMap sits above subscribeOn, but subscribeOn affects upstream work regardless of
        // its position. The mapper therefore runs on the subscriber scheduler, like the request,
        // and only delivery moves to the observer scheduler.
        return service.getShopHeader(lang, apiKey, deviceId, accessToken, shopId)
            .flatMap(GetShopHeaderMapper)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // screenName is an Int despite its name and is forwarded as one.
    override fun getScreenInfo(
        lang: String,
        apiKey: String,
        deviceId: String,
        accessToken: String,
        screenName: Int
    ): Flowable<ScreenInfoResponse> {
        return service.getScreenInfo(lang, apiKey, deviceId, accessToken, screenName)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Ends the current subscription for the signed-in user.
    override fun unsubscribe(
        lang: String,
        apiKey: String, deviceId: String, accessToken: String
    ): Flowable<BaseResponse> {
        return service.unsubscribe(lang, apiKey, deviceId, accessToken)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Spreads the RecoveryUser fields into separate service arguments, in the order the service
    // declares them.
    override fun postUser(
        lang: String,
        key: String,
        deviceId: String, token: String,
        user: RecoveryUser
    ): Flowable<RecoveryResponse> {
        // The token fills the fourth slot and is passed again in two further slots after isPaid.
        // Each user field goes through as it is on the object.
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

    // Registers a user from an imsisdn and hash string. There is no token, because this call
    // creates the account.
    override fun registerArenaUser(
        lang: String,
        apiKey: String,
        deviceId: String,
        imsisdn: String,
        hashStr: String
    ): Flowable<SignupResponse> {
        return service.registerArenaUser(lang, apiKey, deviceId, imsisdn, hashStr)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Leaderboard request; a null token is sent as an empty string.
    override fun getLeaderboard(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String?
    ): Flowable<GetLeaderboardResponse> {
        return service.getLeaderboard(lang, apiKey, deviceId, token ?: "")
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Spends points to unlock a video identified by videoId.
    override fun unlockPoints(
        lang: String, key: String, deviceId: String,
        token: String, videoId: String
    ): Flowable<BaseResponse> {
        return service.unlockPoints(lang, key, deviceId, token, videoId)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Redeems a shop product; a null token becomes an empty string.
    override fun redeemProduct(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String?,
        productId: String
    ): Flowable<RedeemProdResponseV2> {
        return service.redeemProduct(lang, apiKey, deviceId, token ?: "", productId)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)

    }

    // Posts a numeric rating for a video; a null token is substituted in the same way.
    override fun setRating(
        lang: String,
        apiKey: String, deviceId: String,
        token: String?,
        videoId: String, rating: Int
    ): Flowable<BaseResponse> {
        return service.postRating(lang, apiKey, deviceId, token ?: "", videoId, rating)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Subscription products for a payment source and video.
    override fun getSubscriptionProducts(
        lang: String, key: String,
        deviceId: String,
        token: String, paymentSource: String,
        videoId: String
    ): Flowable<SubscriptionResponse> {
        // The token is moved to the second position, ahead of the key, to match the service
        // signature.
        return service.getSubscriptionProducts(lang, token, key, deviceId, paymentSource, videoId)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Posts a named status event for a video with a payload string.
    override fun postStatus(
        lang: String,
        key: String,
        deviceId: String, token: String,
        eventName: String, videoId: String, data: String
    ): Flowable<BaseResponse> {
        // The parameter is shadowed by a local var so it can be replaced before sending.
        var data = data
        // A blank payload is sent as an empty JSON object. For example, "" and "   " both become
        // "{}", while a non-blank payload goes through unchanged.
        if (data.isEmpty() || data.isBlank())
            data = "{}"
        return service.postStatus(lang, key, deviceId, token, eventName, videoId, data)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Reports playback progress as cumulative playing time and playhead position, both Ints,
    // forwarded unchanged.
    override fun reportPlayback(
        lang: String, key: String, deviceId: String, token: String,
        videoId: Int, cummulativePlayingTime: Int, playheadPosition: Int
    ): Flowable<BaseResponse> {
        return service.reportPlayback(
            lang, key, deviceId, token, videoId,
            cummulativePlayingTime, playheadPosition
        )
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }


    // Ad item loaded from a caller-supplied URL.
    override fun getAdItem(
        lang: String, apiKey: String, deviceId: String,
        token: String, url: String?
    ): Flowable<AdItemResponse> {
        // The nullable url goes before the token, as in the other URL-based fetches.
        return service.getAdItem(lang, apiKey, deviceId, url, token)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // DCB item loaded from a URL. Its arguments are in the same order as getAdItem.
    override fun getDCBItem(
        lang: String, apiKey: String, deviceId: String,
        token: String, url: String?
    ): Flowable<DCBItemResponse> {
        return service.getDCBItem(lang, apiKey, deviceId, url, token)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Web banner item loaded from a URL. It uses the same layout as the two methods above.
    override fun getWebBannerItem(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        url: String?
    ): Flowable<WebBannerItemResponse> {
        return service.getWebBannerItem(lang, apiKey, deviceId, url, token)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Paged happenings near a location. Coordinates and paging arrive as strings.
    override fun getHappenings(
        lang: String, key: String, deviceId: String,
        token: String, lati: String, longi: String, pageNo: String, limit: String
    ): Flowable<SectionResponse> {
        // The service receives longi before lati, the reverse of this method's parameter order, so
        // both orders must stay in step with NetworkService.
        return service.getHappenings(lang, key, deviceId, token, longi, lati, pageNo, limit)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Teleport request for a video.
    override fun requestTeleporter(
        lang: String, key: String, deviceId: String,
        token: String, videoId: String
    ): Flowable<RequestTeleportResponse> {
        return service.requestTeleporter(lang, key, deviceId, token, videoId)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Card checkout for a product.
    override fun requestCheckout(
        lang: String, key: String, deviceId: String,
        token: String, holderName: String, cardType: String, prodId: String, cardToken: String,
        email: String
    ): Flowable<BaseResponse> {
        // The holder, card type, product id, card token and email are forwarded in the order
        // received.
        return service.checkout(
            lang,
            key,
            deviceId,
            token,
            holderName,
            cardType,
            prodId,
            cardToken,
            email
        )
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Force-update check. It needs only lang, key and deviceId, so it can run before login.
    override fun forceUpdate(
        lang: String,
        key: String,
        deviceId: String
    ): Flowable<ForceUpdateResponse> {
        return service.forceUpdate(lang, key, deviceId)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }


    // Reports a failed subscription purchase with its PurchaseInformation.
    override fun postSubscriptionFail(
        lang: String, key: String, deviceId: String,
        token: String, info: PurchaseInformation
    ): Flowable<BaseResponse> {
        return service.postSubscriptionError(lang, key, deviceId, token, info)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Sends a purchase receipt for validation. The result is parsed as a
    // SubscriptionReceiptValidation.
    override fun updateSubscription(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        info: PurchaseReceiptVaildation
    ): Flowable<SubscriptionReceiptValidation> {
        return service.updateSubscription(lang, key, deviceId, token, info)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // All subscription packages, without a token.
    override fun getAllPackages(
        lang: String, key: String, deviceId: String
    ): Flowable<GetSubscriptionsResponse> {
        // deviceId is passed before key here, the reverse of this method's parameter order.
        return service.getAllPackages(lang, deviceId, key)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    override fun registerDevice(
        lang: String,
        apiKey: String,
        token: String?,
        uuid: String,
        data: String
    ): Flowable<SignupResponse> {
        // uuid and token are each passed in two argument slots, and the fixed 2 fills another.
        // token may be null and is passed through unchanged.
        return service.registerDevice(lang, apiKey, uuid, uuid, token, token, 2, data)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Email sign-up with password, full name and gender.
    override fun signUpUser(
        lang: String,
        apiKey: String,
        email: String,
        password: String,
        fullName: String,
        deviceId: String, gender: AppEnums.Gender
    ): Flowable<SignupResponse> {
        // deviceId fills two argument slots, third and seventh. The gender enum is sent as its
        // value property.
        return service.signupuser(
            lang,
            apiKey,
            deviceId,
            email,
            password,
            fullName,
            deviceId,
            gender.value
        )
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Profile request; a null token is sent as an empty string.
    override fun getProfile(
        lang: String,
        apiKey: String, deviceId: String, token: String?
    ): Flowable<GetProfileResponse> {
        return service.getProfile(lang, apiKey, deviceId, token ?: "")
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Gamification info request; a null token is handled the same way as in getProfile.
    override fun getGamificationInfo(
        lang: String,
        apiKey: String, deviceId: String, token: String?
    ): Flowable<GetGamificationResponse> {
        return service.getGamificationInfo(lang, apiKey, deviceId, token ?: "")
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }


    // Uploads one image file as a multipart part.
    override fun uploadImage(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        filePath: String
    ): Flowable<BaseResponse> {
        // Only a File handle is created here. OkHttp opens and reads the file when the request
        // body is written, which happens on subscription. A missing or unreadable file therefore
        // fails then, through onError, and not during this call.
        val file = File(filePath)

        val body = MultipartBody.Part.createFormData(
            "image", file.name,
            RequestBody.create("image/*".toMediaTypeOrNull(), file)
        )
        return service.uploadImage(lang, apiKey, deviceId, token, body)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }


    // Homepage request; a null token is sent as an empty string.
    override fun getHomepageData(
        lang: String, apiKey: String, deviceId: String, token: String?
    ): Flowable<HomepageResponse> {
        return service.getHomepage(lang, apiKey, deviceId, token ?: "")
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Chooses between two endpoints based on whether a parent id is given.
    override fun getHappeningDetails(
        lang: String,
        key: String,
        deviceId: String,
        id: String,
        token: String,
        parentId: String
    ): Flowable<HappeningDetailsResponse> {
        // An empty parentId uses the plain details call with just the id. Any other value, for
        // example "42", uses the parent variant, which adds parentId as a final argument.
        if (parentId.isEmpty())
            return service.getHappeningDetails(lang, key, deviceId, token, id)
                .subscribeOn(subscriberScheduler)
                .observeOn(observerScheduler)
        else
            return service.getHappeningDetailsParent(
                lang,
                key,
                deviceId,
                token,
                id,
                parentId
            )
                .subscribeOn(subscriberScheduler)
                .observeOn(observerScheduler)
    }


    // Ad Manager configuration loaded from a caller-supplied URL.
    override fun getAdManagerAdsConfig(
        lang: String,
        apiKey: String,
        deviceId: String,
        accessToken: String,
        url: String?
    ): Flowable<AdManagerConfigResponse> {
        return service.getAdManagerAdsConfig(lang, apiKey, deviceId, url, accessToken)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Section loaded from a caller-supplied URL. Unlike the ad fetches, the url here is non-null.
    override fun getSection(
        lang: String,
        apiKey: String,
        deviceId: String,
        accessToken: String,
        url: String
    ): Flowable<SectionResponse> {
        return service.getSection(lang, apiKey, deviceId, url, accessToken)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }


    // Paged channel details with a filter string. No token is sent.
    override fun getChannelDetails(
        lang: String,
        apiKey: String,
        deviceId: String,
        id: String,
        page: Int,
        limit: Int,
        filterString: String
    ): Flowable<ChannelDetailsResponse> {
        // id, page, limit and filterString are forwarded in the order received.
        return service.getChannelDetails(lang, apiKey, deviceId, id, page, limit, filterString)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Channel details for the newer API. The token is sent before the channel id.
    override fun getChannelDetailsV2(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        channelId: String
    ):
            Flowable<ChannelDetailsV2Response> {
        return service.getChannelDetailsV2(lang, apiKey, deviceId, token, channelId)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Channel happenings, fetched page by page. count is passed before page.
    override fun getChannelHappeningsV2(
        lang: String,
        apiKey: String, deviceId: String, channelId: String, count: Int, page: Int
    ): Flowable<ChannelHappeningsV2Response> {
        return service.getChannelHappeningsV2(lang, apiKey, deviceId, channelId, count, page)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Other media for a channel section, fetched page by page.
    override fun getChannelOtherMediaV2(
        lang: String,
        apiKey: String,
        deviceId: String,
        channelId: String,
        section: String,
        count: Int,
        page: Int
    ): Flowable<ChannelOtherMediaV2Response> {
        // channelId and section lead the argument list, ahead of lang and the key.
        return service.getChannelOtherMediaV2(channelId, section, lang, apiKey, deviceId, count, page)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Channel tabs. The access token is moved ahead of the channel id.
    override fun getChannelTabsV2(
        lang: String,
        apiKey: String,
        deviceId: String,
        channelId: String,
        accessToken: String
    ): Flowable<ChannelTabsV2Response> {
        return service.getChannelTabsV2(lang, apiKey, deviceId, accessToken, channelId)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Channel info. No token is sent.
    override fun getChannelInfoV2(
        lang: String,
        apiKey: String,
        deviceId: String,
        channelId: String
    ): Flowable<ChannelInfoV2Response> {
        return service.getChannelInfoV2(lang, apiKey, deviceId, channelId)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Channel news. No token is sent.
    override fun getChannelNewsV2(
        lang: String,
        apiKey: String,
        deviceId: String,
        channelId: String
    ): Flowable<ChannelNewsV2Response> {
        return service.getChannelNewsV2(lang, apiKey, deviceId, channelId)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }


    // Profile update with a required email and an optional name and gender.
    override fun updateProfile(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String, email: String, name: String?, gender: AppEnums.Gender?
    ): Flowable<SignupResponse> {
        // A null name is sent as an empty string. A null gender goes through the safe call and
        // toString, so it is sent as the literal text "null"; a set gender is sent as its value
        // rendered as text.
        return service.updateUserProfile(
            lang,
            apiKey,
            deviceId,
            token,
            email,
            name ?: "",
            gender?.value.toString()
        )
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }



    // Builds the logging interceptor added to the client. The level set here decides whether
    // request and response bodies are written to the log.
    private fun getLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()
        interceptor.apply {
            if ("release".equals("release", true))
                level = HttpLoggingInterceptor.Level.NONE
            else
                level = HttpLoggingInterceptor.Level.BODY

        }
        return interceptor
    }

    // The 5 * 1024 * 1024 cache is 5,242,880 bytes in the app cache directory. Application
    // interceptors run in the order they are added, so the logging interceptor sees requests after
    // the header interceptor has added its headers. The write timeout is not set and keeps
    // OkHttp's default.
    private fun getHttpClinet(): OkHttpClient {

        val builder = OkHttpClient.Builder()
        return builder.cache(Cache(context.cacheDir, 5 * 1024 * 1024))
            .retryOnConnectionFailure(true)
            .addInterceptor(headerInterceptor)
            .addInterceptor(getLoggingInterceptor())
            .connectTimeout(2, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .build()
    }

    // baseUrl is read here, so it must already be assigned. The Jackson converter parses response
    // bodies, and the RxJava2 adapter lets NetworkService methods return Flowable.
    private fun getRetrofit(okHttpClient: OkHttpClient): Retrofit {

        return Retrofit.Builder()
            .baseUrl(baseUrl ?: "")
            .addConverterFactory(JacksonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build()
    }

    // Retrofit generates the NetworkService implementation from the interface's annotations. Each
    // of its methods builds a request against the base URL set above.
    private fun getService(retrofit: Retrofit): NetworkService {
        return retrofit.create(NetworkService::class.java)
    }

    // The order matters: baseUrl must be set before the client, Retrofit and service are built in
    // one chain. This is called only from the init block.
    private fun initValues() {
        baseUrl = BuildConfig.pointed("https://api.streamhub.example/api/v4/")
        service = getService(getRetrofit(getHttpClinet()))
    }


    // Sign-up through a social account.
    override fun signUpSocialUser(
        lang: String,
        apiKey: String,
        email: String,
        name: String,
        profilePicture: String,
        socialAccountId: String,
        deviceId: String, socialAccountAccessToken: String, socialNetwork: String
    ): Flowable<SocialSignupResponse> {
        // deviceId fills two argument slots, third and eighth. All other values are forwarded as
        // received.
        return service.signupSocialUser(
            lang,
            apiKey,
            deviceId,
            email,
            name,
            profilePicture,
            socialAccountId,
            deviceId,
            socialAccountAccessToken,
            socialNetwork
        )
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Email and password login.
    override fun loginUser(
        lang: String,
        apiKey: String,
        email: String,
        password: String,
        deviceId: String
    ): Flowable<SignupResponse> {
        // deviceId is passed both third and last.
        return service.loginuser(lang, apiKey, deviceId, email, password, deviceId)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Starts a password reset for an email address. No language or token is sent.
    override fun forgotPassword(
        apiKey: String,
        deviceId: String,
        email: String
    ): Flowable<SignupResponse> {
        return service.forgotPassword(apiKey, deviceId, email)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Completes a password reset with the emailed code and the new password.
    override fun confirmPassword(
        apiKey: String,
        deviceId: String,
        email: String,
        code: String,
        password: String
    ): Flowable<SignupResponse> {
        return service.confirmPassword(apiKey, deviceId, email, code, password)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }


    // What's-hot feed request. The service call always receives the fixed value 1 as its last
    // argument.
    override fun getWhatsHot(
        lang: String,
        apiKey: String,
        deviceId: String
    ): Flowable<WhatshotResponse> {
        return service.getWhatsHot(lang, apiKey, deviceId, 1)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Paged channel list. No token is sent.
    override fun getChannelsList(
        lang: String,
        apiKey: String,
        deviceId: String,
        page: Int,
        limit: Int
    ): Flowable<ChannelsListResponse> {
        return service.getChannelsList(lang, apiKey, deviceId, page, limit)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Paged search results for a query string, forwarded without trimming.
    override fun getSearchResult(
        lang: String,
        apiKey: String,
        deviceId: String,
        search: String,
        page_no: Int,
        limit: Int
    ): Flowable<SearchResultResponse> {
        return service.getSearchResult(
            lang, apiKey, deviceId,
            search, page_no, limit
        )
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }


    // Paged section details from a caller-supplied URL.
    override fun getSectionDetails(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        url: String,
        pageNo: Int,
        limit: Int
    ): Flowable<SectionDetailsResponse> {
        // The url is placed before the token, with paging last.
        return service.getSectionDetails(lang, apiKey, deviceId, url, token, pageNo, limit)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Logs out the session that the access token identifies.
    override fun logout(apiKey: String, deviceId: String, accessToken: String): Flowable<BaseResponse> {
        return service.logout(apiKey, deviceId, accessToken)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)

    }

    // Submits a new happening as a multipart form with a cover image.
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

        // As in uploadImage, the cover file is read only when the request body is written, so the
        // path must still be valid at subscription time.
        val file = File(coverImage)

        val body = MultipartBody.Part.createFormData(
            "image", file.name,
            RequestBody.create("image/*".toMediaTypeOrNull(), file)
        )

        // Each text field becomes its own text/plain body, so the service receives each value as a
        // separate form field.
        val nameReq =
            RequestBody.create("text/plain".toMediaTypeOrNull(), name)

        val locationReq =
            RequestBody.create("text/plain".toMediaTypeOrNull(), location)

        val timeReq =
            RequestBody.create("text/plain".toMediaTypeOrNull(), dateTime)

        val urlReq =
            RequestBody.create("text/plain".toMediaTypeOrNull(), url)

        // The flag is sent as text. For example, true is sent as "1" and false as "0".
        val isPublicReq =
            RequestBody.create("text/plain".toMediaTypeOrNull(), if (isPublic) "1" else "0")

        val categoryReq =
            RequestBody.create("text/plain".toMediaTypeOrNull(), category)

        // apiVersion is forwarded from the caller. The multipart image part goes last.
        return service.submitHappening3(
            lang, apiKey,
            deviceId, apiVersion, token, nameReq, locationReq, timeReq, urlReq, isPublicReq,
            categoryReq, body
        )
            .subscribeOn(subscriberScheduler).observeOn(observerScheduler)

    }

    // Alternative happening submission that sends every field as an entry in one map of form
    // parts.
    override fun submitHappening2(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        name: String,
        location: String,
        dateTime: String, url: String,
        isPublic: Boolean,
        category: String,
        coverImage: String
    ): Flowable<SubmitHappeningResponse> {

        // Keys are the form field names. A HashMap keeps one body per key, so each field appears
        // once.
        val map = HashMap<String, RequestBody>()
        map["token"] = RequestBody.create("text/plain".toMediaTypeOrNull(), token)
        map["name"] = RequestBody.create("text/plain".toMediaTypeOrNull(), name)
        map["location"] = RequestBody.create("text/plain".toMediaTypeOrNull(), location)
        map["dateTime"] = RequestBody.create("text/plain".toMediaTypeOrNull(), dateTime)
        map["url"] = RequestBody.create("text/plain".toMediaTypeOrNull(), url)
        map["category"] = RequestBody.create("text/plain".toMediaTypeOrNull(), category)
        map["isPublic"] = RequestBody.create("text/plain".toMediaTypeOrNull(), if (isPublic) "1" else "0")

        if (!coverImage.isBlank()) {
            val file = File(coverImage)
            map["image"] =
                RequestBody.create("image/jpeg".toMediaTypeOrNull(), file)
        }
        // Unlike the other request methods, no subscribeOn or observeOn is applied. The request
        // runs on whichever thread subscribes, and results arrive on that same thread.
        return service.submitHappening2(lang, apiKey, deviceId, map)


    }

    // Submits a redeem code for a video.
    override fun submitRedeemCode(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        redeemCode: String,
        videoId: String
    ): Flowable<RedeemCodeResponse> {
        return service.submitRedeemCode(lang, apiKey, deviceId, token, redeemCode, videoId)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Reports a video with a free-text reason.
    override fun reportVideo(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        reportReason: String,
        videoId: String
    ): Flowable<ReportContentResponse> {
        return service.reportContent(lang, apiKey, deviceId, token, reportReason, videoId)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Fetches the user's saved interests.
    override fun getUserInterests(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String
    ): Flowable<GetInterestsResponse> {
        return service.getUserInterests(lang, apiKey, deviceId, token)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Saves interests passed as a single string. Any joining of several interests is done by the
    // caller.
    override fun setUserInterests(
        lang: String,
        apiKey: String, deviceId: String, token: String, selectedInterests: String
    ): Flowable<SetInterestsResponse> {
        return service.setUserInterests(lang, apiKey, deviceId, token, selectedInterests)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }


    // Requires an earlier connectSocket call, because mSocket is lateinit.
    override fun disconnectSocket() {
        mSocket.disconnect()
    }

    // Each call creates a new BehaviorSubject and a new socket. The caller gets a one-shot signal
    // for the first connect or disconnect event.
    override fun connectSocket(videoId: String, token: String?): Subject<Boolean> {
        val subject = BehaviorSubject.create<Boolean>()


        Log.d(TAG, "connect socket")

        try {

            val options = IO.Options()
            options.apply {
                // Token and video id go in the connection query. For example, token "abc" and
                // videoId "7" give "Authorization=abc&videoId=7". A null token is concatenated as
                // the text "null".
                query = "Authorization=" + token + "&videoId=" + videoId
                reconnection = true
                // forceNew makes the socket.io client build a new manager and connection instead
                // of reusing a cached one for the same URL. reconnection lets the client retry
                // after a drop.
                forceNew = true
            }
            mSocket = IO.socket(BuildConfig.pointed("https://chat.streamhub.example"), options)

        } catch (e: URISyntaxException) {
            e.printStackTrace()
            // A malformed URI is reported to the returned subject as an error, as well as logged
            // and recorded in Crashlytics.
            subject.onError(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }


        // connect() returns the socket, so the listeners are chained onto it. Connect and
        // disconnect both push true and then complete the subject. Whichever comes first is the
        // only value subscribers ever see, because a completed subject ignores further onNext
        // calls.
        mSocket.connect()
            ?.on(Socket.EVENT_CONNECT, Emitter.Listener {
                Log.d(TAG, "socket connected")
                subject.onNext(true)
                subject.onComplete()
            })
            ?.on(Socket.EVENT_DISCONNECT, Emitter.Listener {
                Log.d(TAG, "socket disconnected")
                subject.onNext(true)
                subject.onComplete()
            })
            ?.on(Socket.EVENT_CONNECT_ERROR, Emitter.Listener {
                // Connect error, timeout, general error, reconnecting and reconnect error are only
                // logged. They never reach the subject, so a caller waiting on it gets no signal
                // for these.
                Log.d(TAG, "socket connect error")
            })
            ?.on(Socket.EVENT_CONNECT_TIMEOUT, Emitter.Listener {
                Log.d(TAG, "socket connect timeout")
        })
            ?.on(Socket.EVENT_ERROR, Emitter.Listener {
                Log.d(TAG, "socket event error")
            })
            ?.on(Socket.EVENT_RECONNECTING, Emitter.Listener {
                Log.d(TAG, "socket reconnecting")
            })
            ?.on(Socket.EVENT_RECONNECT_ERROR, Emitter.Listener {
                Log.d(TAG, "socket reconnect error")
        })

        // BehaviorSubject replays its latest value, so a caller that subscribes after connect has
        // fired still receives the true.
        return subject
    }

    // Emits a named event with a text payload on the current socket.
    override fun sendToServer(event: String, text: String) {

        Log.d(TAG, "sending event: " + text)
        // When connected, the event is sent immediately.
        if (mSocket.connected())
            mSocket.emit(event, text)
        else {
            Log.d(TAG, "sending event after connection")
            // When not connected, connect() starts a connection and a once listener sends this
            // payload after the next connect event, then removes itself. Each call made while
            // disconnected adds its own listener, so every such payload is sent once after the
            // connection comes up.
            mSocket.connect()?.once(Socket.EVENT_CONNECT, Emitter.Listener {

                Log.d(TAG, "sent event after connection" + text)
                mSocket.emit(event, text)
            })
        }
    }

    // Creates a new subject for incoming chat data and attaches a ChatListener built around it,
    // either now or on the next connect.
    override fun receiveMessages(): Subject<JSONObject> {

        subject = BehaviorSubject.create()

        val listener = ChatListener(subject)
        // When the socket is already connected, the listener is registered at once. Otherwise
        // registration waits for the connect event, and events arriving before then are not passed
        // to this subject.
        if (mSocket.connected()) {
            Log.d(TAG, "receiving event :Already connected")
            registerChatListener(listener)
        } else {
            mSocket.connect()?.once(Socket.EVENT_CONNECT, Emitter.Listener {
                Log.d(TAG, "receiving event after connection")
                registerChatListener(listener)
            })
        }

        return subject
    }

    // off removes every listener for each event name before the new one is added. Repeated
    // receiveMessages calls therefore never stack listeners, and only the most recent ChatListener
    // receives new-message, history and "action" events.
    private fun registerChatListener(listener: ChatListener) {
        mSocket.off(ChatEvent.NEW_MESSAGE.shortName)
        mSocket.off(ChatEvent.GET_MESSAGE_HISTORY.shortName)
        mSocket.off("action")
        mSocket.on(ChatEvent.NEW_MESSAGE.shortName, listener)
        mSocket.on(ChatEvent.GET_MESSAGE_HISTORY.shortName, listener)
        mSocket.on("action", listener)
    }


    // Shop details for a specific shop id.
    override fun getShopDetails(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        id: String
    ): Flowable<ShopResponse> {
        return service.getShop(lang, key, deviceId, token, id)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Calls the same service method as getShopDetails but always passes an empty id.
    override fun getShop(
        lang: String,
        key: String,
        deviceId: String,
        token: String
    ): Flowable<ShopResponse> {
        return service.getShop(lang, key, deviceId, token, "")
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Paged items in one shop section. page and limit arrive as strings.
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
        // shopId is passed before the section id, the reverse of this method's parameter order.
        return service.getSectionItems(lang, key, deviceId, token, shopId, id, page, limit)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // Product details by id.
    override fun getProductDetails(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        id: String
    ): Flowable<ProductDetailResponse> {
        return service.getProductDetails(lang, key, deviceId, token, id)
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }

    // VIP messages for a happening and a video.
    override fun getVideoVIPMessages(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        happeningId: String,
        videoId: String
    ): Flowable<VIPMessagesResponse> {
        // happeningId and videoId lead the argument list, ahead of lang, key, deviceId and token.
        return service.getVideoVIPMessages(
            happeningId,
            videoId,
            lang,
            key,
            deviceId,
            token
        )
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }
}
