/*
 * Declares the app's HTTP API as a Retrofit interface: Retrofit builds the implementation at
 * runtime and turns each method's annotations and arguments into one request against the
 * configured base URL, or against a URL passed in at call time for methods annotated with a bare
 * @GET, @POST, @PUT or @DELETE. Requests carry the x-api-key and x-api-device-id headers, while
 * the user's credential goes either in an access_token query parameter or in an Authorization
 * header, depending on the endpoint. Two calling styles coexist. Methods returning Flowable go
 * through the RxJava adapter and emit the parsed body, or an error when the status is not 2xx.
 * Suspend methods return Response, so the caller checks the status and reads body() or errorBody()
 * itself. Several endpoints are declared more than once with different argument sets or result
 * types, and the request that goes out depends on which method is called.
 */
package com.ralnoza.mea.data.datasource.remote.app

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
import com.ralnoza.mea.data.model.RecoveryResponse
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
import com.ralnoza.mea.data.model.chat.VIPMessagesResponse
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
import com.ralnoza.mea.data.model.shop.ProductDetailResponse
import com.ralnoza.mea.data.model.shop.RedeemProdResponseV2
import com.ralnoza.mea.data.model.shop.ShopHeaderResponse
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

import io.reactivex.Flowable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit creates a proxy for this interface, so no method has a body. Each parameter's
 * annotation alone decides whether it becomes a header, query parameter, form field, multipart
 * part, path segment, serialized body or the whole URL. Because of that, the order of parameters
 * in a signature has no effect on the request.
 */
interface NetworkService {

    /////Login/////////////////
    @POST("subscribers/signin")
    @FormUrlEncoded
    fun loginuser(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("os_device_id") deviceId: String
    ): Flowable<SignupResponse>

    /**
     * Sends the video id and the access token in the query string of a GET.
     * getHappeningDetailsParent calls the same path and parses into the same
     * HappeningDetailsResponse, so the two requests differ only by the routed_from_video_id
     * parameter.
     */
    @GET("Media/video/get")
    fun getHappeningDetails(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Query("video_id") id: String
    ): Flowable<HappeningDetailsResponse>

    /**
     * Retrofit adds query parameters in declaration order. With id "12" and parentId "7", the
     * query ends in video_id=12&routed_from_video_id=7, after the access_token parameter.
     */
    @GET("Media/video/get")
    fun getHappeningDetailsParent(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Query("video_id") id: String,
        @Query("routed_from_video_id") parentId: String
    ): Flowable<HappeningDetailsResponse>


    //////////////////////homepage///////////////////////////

    @GET("Feeds/list")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun getHomepage(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String
    ): Flowable<HomepageResponse>

    @GET("Feeds/discovery")
    fun getHappenings(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String?,
        @Query("longitude") longitude: String,
        @Query("latitude") latitude: String,
        @Query("page") pageNo: String,
        @Query("limit") limit: String
    ): Flowable<SectionResponse>

    /**
     * Sends neither an access token nor an Authorization header. sectionId is an Int that Retrofit
     * converts with toString, so section 4 goes out as section_id=4.
     */
    @GET("Feeds/section/media/list")
    fun getWhatsHot(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("section_id") sectionId: Int
    ): Flowable<WhatshotResponse>

    /**
     * The screen is chosen by the integer appSectionId query parameter, whatever the Kotlin
     * parameter is named. The access token is required here, not optional.
     */
    @GET("screens/addons")
    fun getScreenInfo(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String,
        @Query("appSectionId") screenName: Int
    ): Flowable<ScreenInfoResponse>

    /**
     * Retrofit percent-encodes the term value, so callers pass raw user text. page and limit are
     * Ints turned into plain decimal query values. No token is sent with this search.
     */
    @GET("Media/search")
    fun getSearchResult(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("term") search: String,
        @Query("page") page_no: Int,
        @Query("limit") limit: Int
    ): Flowable<SearchResultResponse>

    /**
     * A paginated list fetched with only the two standard headers. page=1&limit=20, for example,
     * is all the query the server receives.
     */
    @GET("Channels/list")
    fun getChannelsList(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("page") page_no: Int,
        @Query("limit") limit: Int
    ): Flowable<ChannelsListResponse>

    /**
     * filterStr is nullable, and a null leaves the filter parameter out entirely. channel_id, page
     * and limit are always present in the URL.
     */
    @GET("Channels/media/list")
    fun getChannelDetails(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("channel_id") id: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("filter") filterStr: String?
    ): Flowable<ChannelDetailsResponse>

    /**
     * Searches under the discovery path with a text_filter parameter. getVoiceRoomSearch instead
     * sends filter_text to voiceroom/search, yet both decode into VoiceRoomSearchResponse.
     */
    @GET("discovery/feed/voiceroom/search")
    fun getVoiceSearchItems(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") access_token: String,
        @Query("text_filter") searchKeyword: String
    ): Flowable<VoiceRoomSearchResponse>

    ////////////////////////////////Buy Points////////////////////

    @GET("gamification/points")
    fun getUserPoints(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String
    ): Flowable<GetUserPointsResponse>

    /**
     * Coroutine twin of getUserPoints on the same path. Because the result is a Response, an HTTP
     * error status does not throw: isSuccessful must be checked before body(), which is null on a
     * non-2xx reply. Network failures still throw from the suspend call.
     */
    @GET("gamification/points")
    suspend fun fetchUserPoints(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String
    ): Response<GetUserPointsResponse>

    /**
     * Fetches the point packs with the token in the query. As with the other Flowable methods, a
     * non-2xx status reaches the subscriber as an error instead of a value.
     */
    @GET("gamification/points/packs")
    fun getPointsPacks(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String
    ): Flowable<GetPointsPackResponse>

    /**
     * Posts seven form fields in one application/x-www-form-urlencoded body, with no access token.
     * The reply is decoded as SocialSignupResponse, not the SignupResponse used by the email
     * flows.
     */
    @FormUrlEncoded
    @POST("Subscribers/register-user-social-account")
    fun signupSocialUser(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Field("email") email: String,
        @Field("fullname") name: String,
        @Field("profilePicture") profilePicture: String,
        @Field("socialAccountId") socialAccountId: String,
        @Field("deviceId") deviceId: String,
        @Field("socialAccountAccessToken") socialAccountAccessToken: String,
        @Field("socialNetwork") socialNetwork: String
    ): Flowable<SocialSignupResponse>

    /**
     * A bodyless GET that still declares a form Content-Type header, with the token in the query.
     * getProfileV2 sends the identical request as a suspend call.
     */
    @GET("Subscribers/me")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun getProfile(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String
    ): Flowable<GetProfileResponse>

    /**
     * Same path, headers and query as getProfile. The Response wrapper leaves status checks and
     * error bodies to the caller instead of raising them as stream errors.
     */
    @GET("Subscribers/me")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getProfileV2(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String
    ): Response<GetProfileResponse>

    /**
     * Reads the interest list with the token as a query parameter. setUserInterests writes to a
     * different path, Interests/subscriber/update.
     */
    @GET("Interests/list")
    fun getUserInterests(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String
    ): Flowable<GetInterestsResponse>

    /**
     * Splits the request between URL and body: access_token goes in the query string and interests
     * is a single form field. Any collection of interests must therefore be flattened into one
     * string before the call.
     */
    @FormUrlEncoded
    @POST("Interests/subscriber/update")
    fun setUserInterests(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Field("interests") interests: String
    ): Flowable<SetInterestsResponse>

    /**
     * A plain GET with the token in the query, decoded into GetLeaderboardResponse.
     */
    @GET("subscribers/leaderboard")
    fun getLeaderboard(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String
    ): Flowable<GetLeaderboardResponse>

    /**
     * Posts email, fullname and gender_id as non-null string form fields. signupuser sends
     * gender_id as an Int instead, but form encoding renders both the same way: 2 becomes
     * gender_id=2.
     */
    @FormUrlEncoded
    @POST("Subscribers/edit/me")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun updateUserProfile(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Field("email") email: String,
        @Field("fullname") name: String,
        @Field("gender_id") gender: String
    ): Flowable<SignupResponse>

    /**
     * Posts only the name field to the V2 update path as a suspend call. updateUserInfo uses the
     * same path but also sends email and returns a Flowable.
     */
    @FormUrlEncoded
    @POST("SubscribersV2/me/update")
    suspend fun updateUserProfileV2(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String,
        @Field("name") fullName: String
    ): Response<SignupResponse>

    /**
     * The token goes in the Authorization header exactly as given, so any scheme prefix must
     * already be part of the string. The body is a raw RequestBody, and its content type is
     * whatever the caller built it with.
     */
    @POST("SubscribersV2/saveAdvertisementId")
    fun reportAdvertisementId(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Body requestBody: RequestBody
    ): Flowable<BaseResponse>

    /**
     * Same endpoint as updateUserProfileV2, but sends both name and email as form fields and
     * decodes into SignupResponse through a Flowable.
     */
    @FormUrlEncoded
    @POST("SubscribersV2/me/update")
    fun updateUserInfo(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Field("name") name: String,
        @Field("email") email: String
    ): Flowable<SignupResponse>

    /**
     * The form-encoded variant of happening submission. cover_image is a string field, not a file.
     * isPublic is a Boolean that Retrofit writes as true or false. Among the three submit
     * variants, only this one and submitHappening3 send the x-api-version header.
     */
    @FormUrlEncoded
    @POST("Happenings/user/submit")
    fun submitHappening(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Header("x-api-version") apiVersion: String,
        @Query("access_token") token: String,
        @Field("name") name: String,
        @Field("location") location: String,
        @Field("date") dateTime: String,
        @Field("url") url: String,
        @Field("is_public") isPublic: Boolean,
        @Field("category_id") category: String,
        @Field("cover_image") coverImage: String
    ): Flowable<SubmitHappeningResponse>

    @Multipart
    @POST("Happenings/user/submit")
    fun submitHappening2(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>
    ): Flowable<SubmitHappeningResponse>

    @Multipart
    @POST("Happenings/user/submit")
    fun submitHappening3(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Header("x-api-version") apiVersion: String,
        @Query("access_token") token: String,
        @Part("name") name: RequestBody,
        @Part("location") location: RequestBody,
        @Part("date") dateTime: RequestBody,
        @Part("url") url: RequestBody,
        @Part("is_public") isPublic: RequestBody,
        @Part("category_id") category: RequestBody,
        @Part filePart: MultipartBody.Part
    ): Flowable<SubmitHappeningResponse>

    /**
     * Multipart upload of a single part whose field name and filename come from the
     * MultipartBody.Part itself. The access token stays in the query string, outside the multipart
     * body.
     */
    @Multipart
    @POST("Subscribers/profile/upload")
    fun uploadImage(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Part filePart: MultipartBody.Part
    ): Flowable<BaseResponse>

    /**
     * Suspend counterpart of uploadImage with the same path and parts. Response exposes the status
     * code rather than failing on a non-2xx reply.
     */
    @Multipart
    @POST("Subscribers/profile/upload")
    suspend fun uploadImageV2(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String,
        @Part filePart: MultipartBody.Part
    ): Response<BaseResponse>

    /**
     * The Kotlin names do not match the wire names: name is sent as redeem_code and location as
     * video_id. Code ABC for video 55 therefore posts redeem_code=ABC&video_id=55.
     */
    @FormUrlEncoded
    @POST("Payments/process/redeem")
    fun submitRedeemCode(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Field("redeem_code") name: String,
        @Field("video_id") location: String
    ): Flowable<RedeemCodeResponse>

    /**
     * Posts holder name, card type, product id, card token and email as form fields, with the
     * access token in the query. The parameter tapCardTokenId is sent as cardToken, and the result
     * is read through a Response.
     */
    @FormUrlEncoded
    @POST("Payments/process/creditcard")
    suspend fun checkout(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String,
        @Field("holderName") accountHolderName: String,
        @Field("cardType") cardType: String,
        @Field("productId") productId: String,
        @Field("cardToken") tapCardTokenId: String,
        @Field("email") emailAddress: String
    ): Response<BaseResponse>

    /**
     * Registers using two form fields, imsisdn and hash, without any access token. The reply is
     * decoded into SignupResponse, the same type loginuser returns.
     */
    @FormUrlEncoded
    @POST("Subscribers/arena")
    fun registerArenaUser(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Field("imsisdn") imsisdn: String,
        @Field("hash") hash: String
    ): Flowable<SignupResponse>

    @POST("Subscribers/logout")
    fun logout(
        @Header("Authorization") auth: String,
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String?
    ): Flowable<BaseResponse>

    /**
     * A POST with no body: the only request data is the access_token query parameter and the two
     * standard headers.
     */
    @POST("Products/subscription/unsubscribe")
    fun unsubscribe(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String
    ): Flowable<BaseResponse>

    /**
     * Sends only the email as a form field. confirmPassword is the follow-up call, posting the
     * same email with a reset_code and the new password.
     */
    @FormUrlEncoded
    @POST("Subscribers/password/forgot")
    suspend fun forgotPassword(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Field("email") emailAddress: String
    ): Response<SignupResponse>

    /**
     * Posts email, reset_code and password as required form fields with no token. The result comes
     * back as Response<SignupResponse>, so a rejected code shows up as a status to check, not as a
     * thrown error.
     */
    @FormUrlEncoded
    @POST("Subscribers/password/change")
    suspend fun confirmPassword(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Field("email") emailAddress: String,
        @Field("reset_code") verificationCode: String,
        @Field("password") newPassword: String
    ): Response<SignupResponse>

    /**
     * The device id is sent twice from two separate arguments: once in the header and once as the
     * os_device_id form field. os_type_id is an Int, and meta_data is a single string.
     */
    @FormUrlEncoded
    @POST("Devices/register")
    fun registerDevice(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Field("os_device_id") deviceId: String,
        @Field("fcm_token") fcm_token: String,
        @Field("device_token") token: String,
        @Field("os_type_id") os: Int,
        @Field("meta_data") data: String
    ): Flowable<SignupResponse>

    /**
     * Records an app event as three string form fields, event, value and data, with the token in
     * the query. The reply is a BaseResponse only.
     */
    @FormUrlEncoded
    @POST("AppEvents/register")
    fun postStatus(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Field("event") event: String,
        @Field("value") value: String,
        @Field("data") data: String
    ): Flowable<BaseResponse>

    /**
     * The UpdateDailyCheckInDate object is serialized as the request body by the configured
     * converter. getDailyCheckInInfo reads the same path with GET.
     */
    @POST("gamification/challenge/daily")
    fun postDailyCheckInInfo(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Body localDate: UpdateDailyCheckInDate
    ): Flowable<PostDailyCheckInResponse>

    /**
     * GET on the path that postDailyCheckInInfo posts to. It sends only the token and decodes the
     * current status into DailyCheckInStatusResponse.
     */
    @GET("gamification/challenge/daily")
    fun getDailyCheckInInfo(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String
    ): Flowable<DailyCheckInStatusResponse>

    /**
     * The annotation has no path, so the whole address comes from url. A relative url resolves
     * against the base URL and an absolute one replaces it. The token goes in the Authorization
     * header, not the query.
     */
    @GET
    fun getDailyCheckIn(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Header("Authorization") token: String,
        @Url url: String
    ): Flowable<ChallengesStatusResponse>

    /**
     * Reads Subscribers/me/profile, a sub-path of getProfile's endpoint, into
     * GetGamificationResponse. It declares the same form Content-Type header on a bodyless GET.
     */
    @GET("Subscribers/me/profile")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun getGamificationInfo(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String
    ): Flowable<GetGamificationResponse>

    /**
     * The purchase receipt is sent as the request body. updateSubscription posts the same body
     * type to the same path but decodes the reply as SubscriptionReceiptValidation, so the parsed
     * shape depends on which method is used.
     */
    @POST("iap/handleIap")
    fun buyPointsPack(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Body receipt: PurchaseReceiptVaildation
    ): Flowable<InAppPurchaseResponse>

    ////////////////////Shops//////////////////////

    @GET("Shop/list/feed/sections")
    fun getShop(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Query("shopId") shopId: String
    ): Flowable<ShopResponse>

    /**
     * The limit argument is sent under the name maximumOffset, and both page and limit are
     * strings. Page "2" with limit "20" yields page=2&maximumOffset=20, next to shopId and
     * sectionId.
     */
    @GET("Shop/list/feed/details")
    fun getSectionItems(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Query("shopId") shopId: String,
        @Query("sectionId") sectionId: String,
        @Query("page") page: String,
        @Query("maximumOffset") limit: String
    ): Flowable<ShopSectionResponse>

    /**
     * Reads one shop's header by shopId. getShop and getSectionItems take the same shopId query,
     * so a single id drives all three requests.
     */
    @GET("shop/get")
    fun getShopHeader(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Query("shopId") shopId: String
    ): Flowable<ShopHeaderResponse>

    /**
     * productId goes in the query of a GET. redeemProduct sends the same kind of id to the points
     * redemption path.
     */
    @GET("shop/get/product")
    fun getProductDetails(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Query("productId") productId: String
    ): Flowable<ProductDetailResponse>

    /**
     * The token goes in a lowercase authorization header, which HTTP treats the same as
     * Authorization. productId is a query parameter even though this is a POST, so no body is
     * sent.
     */
    @POST("payments/process/product/redeemusingpointsV2")
    fun redeemProduct(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Header("authorization") token: String,
        @Query("productId") productId: String
    ): Flowable<RedeemProdResponseV2>

    /**
     * The first value is posted as phoneNumber and the second as countryCode, whatever the Kotlin
     * parameters are named. submitOTP later sends the same two fields together with the otp.
     */
    @FormUrlEncoded
    @POST("SubscribersV2/sendOTP")
    fun sendOTP(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Field("phoneNumber") deviceId: String,
        @Field("countryCode") socialAccountAccessToken: String
    ): Flowable<SendOTPResponse>

    /**
     * Posts phoneNumber, otp and countryCode as form fields with no access token. It follows
     * sendOTP for the same number.
     */
    @FormUrlEncoded
    @POST("SubscribersV2/submitOTP")
    fun submitOTP(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Field("phoneNumber") phone: String,
        @Field("otp") otp: String,
        @Field("countryCode") countryCode: String
    ): Flowable<SubmitOTPResponse>

    /**
     * Takes only the two standard headers, with no token and no query. The country list is decoded
     * into CountriesResponse.
     */
    @GET("countries/phoneAuthCountries")
    fun getCountries(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String
    ): Flowable<CountriesResponse>

    /**
     * Three Int form fields plus the token in the query. Video 9 with a playhead of 120 and an
     * accumulated time of 300 posts videoId=9&cummulativePlayingTime=300&playheadPosition=120.
     */
    @FormUrlEncoded
    @POST("media/reportplayback")
    fun reportPlayback(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Field("videoId") videoId: Int,
        @Field("cummulativePlayingTime") cummulativePlayingTime: Int,
        @Field("playheadPosition") playheadPosition: Int
    ): Flowable<BaseResponse>


    /**
     * The token goes in the Authorization header rather than the query. appSection is the only
     * query parameter and selects which prompt is returned.
     */
    @GET("subscription/prompt")
    fun fetSubscriptionPrompt(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Header("Authorization") token: String,
        @Query("appSection") appSection: String
    ): Flowable<SubscriptionPromptResponse>

    /**
     * The name argument is posted as reasonId, so callers pass the reason's id in it, alongside
     * videoId.
     */
    @FormUrlEncoded
    @POST("Media/report")
    fun reportContent(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Field("reasonId") name: String,
        @Field("videoId") videoId: String
    ): Flowable<ReportContentResponse>

    /**
     * A POST without a body: videoId and the Int rating both travel as query parameters. rating 4
     * appends rating=4 after access_token and videoId.
     */
    @POST("Media/rate")
    fun postRating(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Query("videoId") videoId: String,
        @Query("rating") rating: Int
    ): Flowable<BaseResponse>

    /**
     * Retrofit expands an IntArray into one query parameter per element. Categories [1, 3] with
     * rate 5 adds categories=1&categories=3, then comment and rate=5. An empty array adds no
     * categories parameter. Every value goes in the URL of this POST.
     */
    @POST("rating/submitAppRating")
    fun rateApp(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Query("categories") categories: IntArray,
        @Query("comment") comment: String,
        @Query("rate") rate: Int
    ): Flowable<RateAppResponse>

    //Forceupdate API
    @GET("AppUpdates/list")
    fun forceUpdate(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String
    ): Flowable<ForceUpdateResponse>

    /**
     * Both the access token and activationToken are query parameters on a bodyless POST. The reply
     * decodes into ActivationResponse.
     */
    @POST("products/subscription/link/activate")
    fun linkAccount(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Query("activationToken") activationToken: String
    ): Flowable<ActivationResponse>

    /**
     * The failure details are sent as a PurchaseInformation body, serialized by the configured
     * converter, with the access token in the query.
     */
    @POST("payments/purchase/product/fail")
    fun postSubscriptionError(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Body info: PurchaseInformation
    ): Flowable<BaseResponse>

    //Get SubscriptionsList
    @GET("Products/list")
    fun getAllPackages(
        @Header("x-api-device-id") deviceIdHeader: String,
        @Header("x-api-key") apiKey: String
    ): Flowable<GetSubscriptionsResponse>


    //Sharing
    @GET("shareV2/share")
    fun getShareSections(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Query("appSection") sectionName: String,
        @Query("id") itemId: Int
    ): Flowable<ShareSectionResponse>

    //Sharing
    @GET("shareV2/deepLink")
    fun getShareLink(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Query("id") id: Int,
        @Query("platform") platform: String,
        @Query("type") type: String
    ): Flowable<DeepLinkResponse>

    //Unlock with points
    @POST("media/gamification/unlock")
    fun unlockPoints(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Query("videoId") videoId: String
    ): Flowable<BaseResponse>

    //Request for Teleporter
    @FormUrlEncoded
    @POST("happenings/sendTeleporterRequest")
    fun requestTeleporter(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Field("happeningId") happeningId: String
    ): Flowable<RequestTeleportResponse>

    //Send a voice note to the channel
    @POST("media/voicenotes/channel/{channel}")
    fun sendVoiceNote(
        @Path(value = "channel") channel_id: String,
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Body voiceMsg: SendVoiceNoteBody
    ): Flowable<SendVoiceNoteBodyRes>

    //Send a voice room message to the channel
    @POST("voiceroom/{channel}")
    fun sendVoiceRoomNote(
        @Path(value = "channel") channel_id: String,
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Body voiceMsg: SendVoiceRoomBody
    ): Flowable<SendVoiceRoomBodyRes>

    //Fetches the voicenotes for that channel
    @GET("media/voicenotes/channel/{channel_id}")
    fun getVoiceNotesList(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Path("channel_id") channel_id: String,
        @Query("access_token") token: String
    ): Flowable<VoiceNotesResponse>

    //Fetches the voiceroom details for any single ChannelId
    @GET("media/voicenotes/channel/{channelId}/details")
    fun getVoiceNotesDetails(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Path("channelId") channel_id: String,
        @Query("access_token") token: String
    ): Flowable<VoiceRoomDetailsResponse>

    //Fetches the voicenote replies for that channel
    @GET("media/voicenotes/channel/{channel_id}/replies")
    fun getVoiceNotesReplies(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Path("channel_id") channel_id: String,
        @Query("access_token") token: String
    ): Flowable<VoiceNoteRepliesResponse>

    //Fetches the voicenotes configuration for that channel
    @GET("media/voicenotes/channel/{channel_id}/configuration")
    fun getVoiceNotesConfiguration(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Path("channel_id") channel_id: String,
        @Query("access_token") token: String
    ): Flowable<VoiceNotesConfigurationResponse>

    /**
     * Reads follow information for a channelId, with the token required. The reply decodes into a
     * type from the happening_details_v2 package rather than channel_v2.
     */
    @GET("channelsV2/followInformation")
    fun getChannelFollowInfoV2(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Query("channelId") channelId: String
    ): Flowable<HappeningChannelInfoV2Response>

    //Fetches the channel info
    @GET("channelsV2/info")
    fun getChannelInfoV2(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("channelId") channelId: String
    ): Flowable<ChannelInfoV2Response>

    //Fetches the celebrity stats for the channel
    @GET("channelsV2/celebrityStats")
    fun getChannelStatsInfo(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Query("channelId") channelId: String
    ): Flowable<ChannelCelebrityStatsV2Response>

    //Fetches the channel details
    @GET("channelsV2/get")
    fun getChannelDetailsV2(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Query("channelId") channelId: String
    ): Flowable<ChannelDetailsV2Response>

    //Fetches the channel news
    @GET("channelsV2/news")
    fun getChannelNewsV2(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("channelId") channelId: String
    ): Flowable<ChannelNewsV2Response>

    //Fetches the channel tabs
    @GET("channelsV2/tabs")
    fun getChannelTabsV2(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Query("channelId") channelId: String
    ): Flowable<ChannelTabsV2Response>

    //Fetches the happenings for the channel
    @GET("channelsV2/happenings")
    fun getChannelHappeningsV2(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Query("channelId") channelId: String,
        @Query("count") count: Int,
        @Query("page") page: Int
    ): Flowable<ChannelHappeningsV2Response>

    //Fetches the All other medias for any single ChannelId
    @GET("media/channel/{channel_id}/relatedmedia/{section}")
    fun getChannelOtherMediaV2(
        @Path(value = "channel_id") channel_id: String,
        @Path(value = "section") section: String,
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("count") count: Int,
        @Query("page") page: Int
    ): Flowable<ChannelOtherMediaV2Response>

    //Post the following status
    @POST("channelsV2/updateFollowing")
    fun updateFollowingStatus(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Body info: UpdateFollowStatus
    ): Flowable<FollowResponseV2>

    //Post the following status
    @POST("channelsV2/updateFollowing")
    suspend fun updateFollowingStatusV2(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String,
        @Body info: UpdateFollowStatus
    ): Response<FollowResponseV2>

    //Get all the details of vip chat stickers
    @GET("happenings/{happeningId}/video/{video_id}/chat/vip/stickers")
    fun getVipChatStickers(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Path(value = "happeningId") happening_id: String?,
        @Path(value = "video_id") video_id: String,
        @Query("access_token") token: String
    ): Flowable<VipChatStickersResponse>

    //Post Message on vip chat
    @POST("happenings/{happeningId}/video/{video_id}/chat/vip/message")
    fun sendVipMessage(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Path(value = "happeningId") happening_id: String?,
        @Path(value = "video_id") video_id: String,
        @Query("access_token") token: String,
        @Body message: VipChatMessage
    ): Flowable<SendVipMessageResponse>

    //Get the voice room categories
    @GET("voiceroom/categories")
    fun getVoiceRoomCategories(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("page") page: Int,
        @Query("count") count: Int,
        @Query("access_token") token: String
    ): Flowable<VoiceRoomCategoriesResponse>

    //Get the voice room sub categories
    @GET("voiceroom/search")
    fun getVoiceSubRoomCategories(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("page") page: Int,
        @Query("count") count: Int,
        @Query("access_token") token: String,
        @Query("category_id") categoryId: String,
        @Query("section_id") sectionId: String
    ): Flowable<VoiceRoomSubCategoriesResponse>

    /**
     * Shares voiceroom/search with getVoiceSubRoomCategories, getVoiceRoomChannelItems and
     * getVoiceRoomCelecritySearchItems, so only the query parameters tell the requests apart. This
     * variant adds filter_text and section_id to page, count and the token.
     */
    @GET("voiceroom/search")
    fun getVoiceRoomSearch(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("filter_text") keyword: String,
        @Query("section_id") sectionId: String,
        @Query("page") page: Int,
        @Query("count") count: Int,
        @Query("access_token") token: String
    ): Flowable<VoiceRoomSearchResponse>

    /**
     * Same path as getVoiceRoomSearch but without filter_text: only section_id, page, count and
     * the token shape the request. The reply decodes into VoiceRoomChannelItemsResponse.
     */
    @GET("voiceroom/search")
    fun getVoiceRoomChannelItems(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("section_id") sectionId: String,
        @Query("page") page: Int,
        @Query("count") count: Int,
        @Query("access_token") token: String
    ): Flowable<VoiceRoomChannelItemsResponse>

    /**
     * Sends the same parameters to the same path as getVoiceRoomSearch and decodes into the same
     * type. Given equal arguments, the two requests are identical on the wire.
     */
    @GET("voiceroom/search")
    fun getVoiceRoomCelecritySearchItems(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("filter_text") keyword: String,
        @Query("section_id") sectionId: String,
        @Query("page") page: Int,
        @Query("count") count: Int,
        @Query("access_token") token: String
    ): Flowable<VoiceRoomSearchResponse>

    //Fetches the voiceroom messages for any single ChannelId
    @GET("voiceroom/{channel_id}/messages")
    fun getVoiceRoomMessages(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Path("channel_id") channel_id: String,
        @Query("access_token") token: String
    ): Flowable<VoiceRoomResponse>

    //Fetches the voiceroom replies for any single ChannelId
    @GET("voiceroom/{channel_id}/replies")
    fun getVoiceRoomReplies(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Path("channel_id") channel_id: String,
        @Query("access_token") token: String
    ): Flowable<VoiceRoomRepliesResponse>

    //Fetches the voiceroom configuration for any single ChannelId
    @GET("voiceroom/{channel_id}/configuration")
    fun getVoiceRoomConfiguration(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Path("channel_id") channel_id: String,
        @Query("access_token") token: String
    ): Flowable<VoiceRoomConfigurationResponse>

    @GET("voiceroom/{voiceRoomId}/question")
    fun getVoiceRoomQuestions(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Path("voiceRoomId") voiceRoomId: String,
        @Query("access_token") token: String
    ): Flowable<VoiceRoomQuestionResponse>

    //Fetches the voiceroom details
    @GET("voiceroom/{voiceRoomId}")
    fun getVoiceRoomDetails(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Path("voiceRoomId") voiceRoomId: String,
        @Query("access_token") token: String
    ): Flowable<VoiceRoomDetailsResponse>

    //Sharing
    @GET("sharev2/shareCount")
    fun getShareV2Count(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Query("appSection") appSection: String,
        @Query("id") id: String
    ): Flowable<ShareCountV2Response>

    //Discovery Feeds
    @GET("DiscoveryV2/feed")
    fun getDiscoveryFeedsSectionsV2(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String?,
        @Query("page") page: Int,
        @Query("count") count: Int
    ): Flowable<DiscoverySectionsResponse>

    //Discovery Feeds Banners
    @GET("DiscoveryV2/feed/{section_id}/banner")
    fun getDiscoveryFeedBannerSectionsV2(
        @Path(value = "section_id") section_id: String,
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String?
    ): Flowable<DiscoverySectionsBannerSectionResponse>

    //Discovery Feeds Voice Rooms
    @GET("DiscoveryV2/feed/{section_id}/voiceRoom")
    fun getDiscoveryFeedsVoiceRoomSection(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Path(value = "section_id") section_id: String,
        @Query("access_token") token: String?,
        @Query("page") page: Int,
        @Query("count") count: Int
    ): Flowable<DiscoverySectionsVoiceRoomsSectionResponse>

    /**
     * section_id fills the path. Because token is nullable, a null drops access_token, and the
     * same path is still requested without it.
     */
    @GET("DiscoveryV2/feed/{section_id}/videoSuggestionV2")
    fun getDiscoveryFeedSuggestionVideo(
        @Path(value = "section_id") section_id: String,
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String?
    ): Flowable<VideoSuggestionResponse>

    //Discovery Feeds Ads
    @GET("DiscoveryV2/feed/{section_id}/ad")
    fun getDiscoveryFeedsAdSection(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Path(value = "section_id") section_id: String,
        @Query("access_token") token: String?
    ): Flowable<DiscoverySectionsAdConfigResponse>

    //Discovery Feeds Voice Notes
    @GET("DiscoveryV2/feed/{section_id}/voiceNote")
    fun getDiscoveryVoiceNotesSection(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Path(value = "section_id") section_id: String,
        @Query("access_token") token: String?,
        @Query("page") page: Int,
        @Query("count") count: Int
    ): Flowable<DiscoveryCelebrityVoiceNotesSectionResponse>

    //Discovery Feeds Audio Rooms
    @GET
    fun getDiscoveryFeedsAudioRooms(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Header("Authorization") token: String,
        @Url url: String
    ): Flowable<DiscoveryAudioRoomResponse>

    /**
     * The caller supplies the entire URL. The x-user-lang header is sent only here and in three of
     * the form or VIP message calls. The body is decoded into Envelope<DiscoveryFeedLiveRoom> and
     * read through a Response.
     */
    @GET
    suspend fun getDiscoveryFeedsLiveRooms(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Header("Authorization") token: String,
        @Url url: String
    ): Response<Envelope<DiscoveryFeedLiveRoom>>

    //Subscription inline prompt
    @GET("subscription/inline")
    fun getSubscriptionInlinePrompt(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Query("appSection") section: String
    ): Flowable<SubscriptionInlinePromptResponse>

    //Subscription inline prompt
    @GET("subscription/inline")
    suspend fun getFreePreviewSubscriptionInlinePrompt(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Query("appSection") section: String
    ): Response<SubscriptionInlinePromptResponse>

    /**
     * URL and token come from the caller, the token in the Authorization header. With
     * Response<Envelope<VideoDetailsV2>>, body() is null on a non-2xx reply and the error payload
     * is in errorBody().
     */
    @GET
    suspend fun fetchVideoDetailsV2(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Header("Authorization") token: String,
        @Url url: String
    ): Response<Envelope<VideoDetailsV2>>

    @GET
    fun getSectionDetails(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Url url: String,
        @Query("access_token") token: String?,
        @Query("page") page_no: Int,
        @Query("limit") limit: Int
    ): Flowable<SectionDetailsResponse>

    /**
     * A dynamic-URL GET with an optional token; a null token leaves access_token off the request.
     */
    @GET
    fun getDCBItem(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Url url: String,
        @Query("access_token") token: String?
    ): Flowable<DCBItemResponse>

    //Sharing
    @GET("shareV2/popupInfo")
    fun getShareV2ForSection(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Query("appSection") appSection: String,
        @Query("id") id: String
    ): Flowable<ShareV2Response>

    /**
     * Same request shape as getDCBItem, but the reply decodes into SectionResponse, the type
     * getHappenings also returns.
     */
    @GET
    fun getSection(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Url url: String,
        @Query("access_token") token: String?
    ): Flowable<SectionResponse>

    /**
     * Fetches from a caller-supplied URL with an optional access_token query, decoding into
     * WebBannerItemResponse.
     */
    @GET
    fun getWebBannerItem(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Url url: String,
        @Query("access_token") token: String?
    ): Flowable<WebBannerItemResponse>

    /**
     * Fetches from a caller-supplied URL with an optional access_token query, decoding into
     * AdItemResponse.
     */
    @GET
    fun getAdItem(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Url url: String,
        @Query("access_token") token: String?
    ): Flowable<AdItemResponse>

    /**
     * Unlike the dynamic-URL fetchers around it, this has a fixed path, and its token is non-null,
     * so access_token is always sent.
     */
    @GET("subscription/dcbURL")
    fun getDCBUrl(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String
    ): Flowable<RequestDCBUrlResponse>

    /**
     * The configuration URL is supplied by the caller. A relative value resolves against the
     * Retrofit base URL, while an absolute one replaces the base entirely. A null token drops the
     * query parameter.
     */
    @GET
    fun getAdManagerAdsConfig(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Url url: String,
        @Query("access_token") token: String?
    ): Flowable<AdManagerConfigResponse>

    //ImaAds
    @GET
    fun getImaAdsConfig(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Url url: String,
        @Query("access_token") token: String?
    ): Flowable<ImaAdsConfigResponse>

    //Home section ads
    @GET
    fun getHomeSectionAdsList(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Url url: String,
        @Query("access_token") token: String?
    ): Flowable<AdsInfoDataResponse>

    /**
     * Authorization header instead of the query token, with the URL supplied by the caller. The
     * reply decodes directly into HomePageLiveNowSection, not into a response wrapper.
     */
    @GET
    fun getHomeSectionLiveNowInfo(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Header("Authorization") token: String,
        @Url url: String
    ): Flowable<HomePageLiveNowSection>

    //Happenings V2
    @GET("happenings/info")
    fun getHappeningInfoV2(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Query("happeningId") happeningId: String
    ): Flowable<HappeningInfoV2Response>

    //Happenings V2
    @GET("happenings/info")
    suspend fun getHappeningInfoDetailsV2(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String,
        @Query("happeningId") happeningId: String
    ): Response<Envelope<HappeningInfoV2ResponseData>>

    /**
     * The caller passes the full URL, and section is added as a query parameter next to
     * access_token. The list comes wrapped in Envelope. getOtherMediaForHappening has the same
     * shape plus page and count.
     */
    @GET
    suspend fun getHappeningInfoOtherMediaV2(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Url url: String,
        @Query("access_token") accessToken: String,
        @Query("section") section: String
    ): Response<Envelope<List<ChannelOtherMediaV2ResponseData>>>

    /**
     * Like getHappeningInfoOtherMediaV2 without the section parameter. The list of
     * ChannelHappeningsV2ResponseData arrives inside an Envelope.
     */
    @GET
    suspend fun getHappeningInfoRecommendedMediaV2(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Url url: String,
        @Query("access_token") accessToken: String
    ): Response<Envelope<List<ChannelHappeningsV2ResponseData>>>

    /**
     * Sends the token and happeningId as query strings, with no paging parameters, and decodes
     * into HappeningNewsV2Response.
     */
    @GET("happenings/news")
    fun getHappeningNewsV2(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Query("happeningId") happeningId: String
    ): Flowable<HappeningNewsV2Response>

    //Happenings V2
    @GET("happenings/related")
    fun getRelatedHappening(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("happeningId") happeningId: String,
        @Query("page") page: Int,
        @Query("count") count: Int
    ): Flowable<RelatedHappeningsV2Response>

    /**
     * happeningId is an Int here while the other happening calls take a string. Retrofit renders
     * both identically: 42 becomes happeningId=42.
     */
    @GET("ads/static")
    fun getStaticImageAds(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Query("happeningId") happeningId: Int
    ): Flowable<StaticAdsV2Response>

    /**
     * GET with the token and happeningId in the query, decoded into
     * HappeningScreenDetailsV2Response.
     */
    @GET("happenings/screenDetails/get")
    fun getHappeningScreenV2(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Query("happeningId") happeningId: String
    ): Flowable<HappeningScreenDetailsV2Response>

    /**
     * HTTP DELETE to a caller-supplied URL with no body. No other argument identifies the room, so
     * the target must be encoded in url.
     */
    @DELETE
    suspend fun terminateAudioRoom(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Url url: String
    ): Response<BaseResponse>

    /**
     * PUT with a raw RequestBody to a dynamic URL. Declaring the body before the url has no effect
     * on the request. The reply is a plain BaseResponse.
     */
    @PUT
    suspend fun changeParticipantRole(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Body requestBody: RequestBody,
        @Url url: String
    ): Response<BaseResponse>

    /**
     * PUT without a body parameter. Retrofit sends an empty body for PUT in that case, so
     * everything identifying the room has to be in the URL. The reply is wrapped in
     * Envelope<BaseResponse>.
     */
    @PUT
    suspend fun leaveRoom(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Url url: String
    ): Response<Envelope<BaseResponse>>

    /**
     * PUT carrying a body built by the caller. The reply is wrapped in Envelope<BaseResponse>,
     * unlike changeParticipantRole, which returns a bare BaseResponse.
     */
    @PUT
    suspend fun raiseHand(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Body requestBody: RequestBody,
        @Url url: String
    ): Response<Envelope<BaseResponse>>

    /**
     * Ban request as a PUT with a caller-built body. audioRoomUnBanUser is the counterpart that
     * sends no body.
     */
    @PUT
    suspend fun audioRoomBanUser(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Body requestBody: RequestBody,
        @Url url: String
    ): Response<Envelope<BaseResponse>>

    /**
     * No body parameter, so Retrofit sends an empty PUT body, and the user being unbanned has to
     * be identified by the url alone.
     */
    @PUT
    suspend fun audioRoomUnBanUser(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Url url: String
    ): Response<Envelope<BaseResponse>>

    /**
     * GET of room details from a dynamic URL. createAudioRoom decodes into the same
     * AudioRoomDetailsResponse, so both replies can be handled with the same type.
     */
    @GET
    suspend fun getAudioRoomDetails(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Url url: String
    ): Response<AudioRoomDetailsResponse>

    /**
     * POST of a caller-built body to a dynamic URL. The reply uses the same details type as
     * getAudioRoomDetails.
     */
    @POST
    suspend fun createAudioRoom(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Body requestBody: RequestBody,
        @Url url: String
    ): Response<AudioRoomDetailsResponse>

    /**
     * Reads participants with a POST. Whatever the caller places in requestBody is sent along with
     * the lookup, and the reply decodes into AudioRoomParticipantsResponse.
     */
    @POST
    suspend fun getAudioRoomParticipants(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Url url: String,
        @Body requestBody: RequestBody
    ): Response<AudioRoomParticipantsResponse>

    /**
     * The reply is decoded as EnvelopeWithError<User> rather than the Envelope type the other
     * audio room calls use.
     */
    @GET
    suspend fun getUserProfileForAudioRoom(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Url url: String
    ): Response<EnvelopeWithError<User>>

    /**
     * The current credential goes in the Authorization header, and the new access information
     * comes back inside Envelope<AudioRoomUserAccessInformation>.
     */
    @GET
    suspend fun renewToken(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Url url: String
    ): Response<Envelope<AudioRoomUserAccessInformation>>

    /////////////////////////////////////////////////
    ////////////Multiple camera angles API///////////
    ////////////////////////////////////////////////
    @GET("happenings/getVideoCameraAngles")
    fun getMultiCamera(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Query("videoId") videoId: String
    ): Flowable<MultiCamerasAngleResponse>

    /**
     * videoId is nullable, so a null drops the parameter and leaves only access_token in the
     * query.
     */
    @GET("media/playerControls")
    fun getPlayerControls(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") token: String,
        @Query("videoId") videoId: String?
    ): Flowable<PlayerControlsResponse>

    /**
     * Dynamic-URL GET with the Authorization header, decoded directly into
     * AudioRoomCreationDetailsRes without an envelope.
     */
    @GET
    suspend fun getAudioRoomCreationDetails(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Url url: String
    ): Response<AudioRoomCreationDetailsRes>

    /**
     * Dynamic-URL GET with the Authorization header, decoded directly into
     * AudioRoomCategoryResponse.
     */
    @GET
    suspend fun getAudioRoomCategories(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Url url: String
    ): Response<AudioRoomCategoryResponse>

    /**
     * Dynamic-URL GET returning a list of search categories wrapped in Envelope.
     */
    @GET
    suspend fun fetchAudioRoomSearchCategories(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Url url: String
    ): Response<Envelope<List<AudioRoomSearchCategoriesResponse>>>

    /**
     * Dynamic-URL GET returning a list of search tabs wrapped in Envelope.
     */
    @GET
    suspend fun fetchAudioRoomSearchTabs(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Url url: String
    ): Response<Envelope<List<AudioRoomSearchTabResponse>>>

    /**
     * The address comes from nextPageUrl, and text is appended to it. If that URL already has a
     * query string, Retrofit adds text after it. A null searchText sends the URL unchanged.
     */
    @GET
    suspend fun fetchAudioRoomSearchTabListData(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Url nextPageUrl: String,
        @Query("text") searchText: String?
    ): Response<Envelope<List<AudioRoomSearchTabListResponse>>>

    /**
     * The whole address comes from nextPageUrl. Earnings are decoded into
     * Envelope<AudioRoomEarnings>.
     */
    @GET
    suspend fun getAudioRoomEarnings(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Url nextPageUrl: String
    ): Response<Envelope<AudioRoomEarnings>>

    /**
     * The whole address comes from nextPageUrl. Reactions are decoded directly into
     * AudioRoomReactionsRes.
     */
    @GET
    suspend fun getAudioRoomReactions(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Url nextPageUrl: String
    ): Response<AudioRoomReactionsRes>


    /**
     * The credential goes in a lowercase authorization header. paymentSource and videoId are both
     * required strings in the query.
     */
    @GET("products/subscription/info/list")
    fun getSubscriptionProducts(
        @Header("authorization") authorization: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("paymentSource") paymentSource: String,
        @Query("videoId") videoId: String
    ): Flowable<SubscriptionResponse>

    /**
     * Same path and body type as buyPointsPack, but the reply is decoded as
     * SubscriptionReceiptValidation.
     */
    @POST("iap/handleIap")
    fun updateSubscription(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String,
        @Body info: PurchaseReceiptVaildation
    ): Flowable<SubscriptionReceiptValidation>

    /**
     * Posts a PurchaseRequestBody to the inapp path with the token in the query. The reply uses
     * InAppPurchaseResponse, the type buyPointsPack returns.
     */
    @POST("inapp/revenuecat")
    fun updateInAppPurchase(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String,
        @Body info: PurchaseRequestBody
    ): Flowable<InAppPurchaseResponse>

    /**
     * Appends the Int page and count to the caller's URL, e.g. page=1&count=20. The list comes
     * wrapped in Envelope.
     */
    @GET
    suspend fun fetchNotifications(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Url url: String,
        @Query("page") pageNo: Int,
        @Query("count") count: Int
    ): Response<Envelope<List<NotificationsCenterResponse>>>

    /**
     * appSection and referenceId are nullable and each is dropped when null, while count is always
     * sent. With referenceId null and count 5, only appSection (if set) and count=5 are appended.
     */
    @GET
    suspend fun fetchUpcomingEvents(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Url url: String,
        @Query("appSection") appSection: String?,
        @Query("referenceId") referenceId: Int?,
        @Query("count") count: Int
    ): Response<Envelope<List<UpcomingEventsData>>>

    /**
     * Fetches a single event from a dynamic URL, using the same UpcomingEventsData type as the
     * items of fetchUpcomingEvents.
     */
    @GET
    suspend fun fetchEventInfo(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Url url: String
    ): Response<Envelope<UpcomingEventsData>>

    /**
     * Dynamic-URL GET with the Authorization header, decoded into Envelope<RelatedVideos>.
     */
    @GET
    suspend fun fetchVideoList(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Url url: String
    ): Response<Envelope<RelatedVideos>>

    /**
     * Appends the required appSection to the caller's URL and decodes into
     * Envelope<CreatorRewards>.
     */
    @GET
    suspend fun fetchCreatorRewards(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Url url: String,
        @Query("appSection") appSection: String
    ): Response<Envelope<CreatorRewards>>

    /**
     * POSTs a caller-built body. The reply carries an UpcomingEventsData, the same type the event
     * fetchers return.
     */
    @POST
    suspend fun requestReminder(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Url url: String,
        @Body body: RequestBody
    ): Response<Envelope<UpcomingEventsData>>

    /**
     * Dynamic-URL GET with the Authorization header, decoded into Envelope<LiveRewardsInfo>.
     */
    @GET
    suspend fun getLiveRewardInfo(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Url url: String
    ): Response<Envelope<LiveRewardsInfo>>

    /**
     * Dynamic-URL GET with the Authorization header, decoded into
     * Envelope<NotificationStatusResponse>.
     */
    @GET
    suspend fun fetchNotificationStatus(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Url url: String
    ): Response<Envelope<NotificationStatusResponse>>

    /**
     * Fixed path with no query parameters; the token goes only in the Authorization header. The
     * reasons come back as a list inside Envelope.
     */
    @GET("SubscribersV3/delete/reason")
    suspend fun fetchDeleteAccountReasons(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String
    ): Response<Envelope<List<DeleteAccountReasons>>>

    /**
     * The DeleteAccountBody is serialized as the body. Envelope<*> fixes no payload type, so
     * callers can inspect the envelope but get its payload as an unknown type.
     */
    @POST("SubscribersV3/delete")
    suspend fun deleteAccount(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Body info: DeleteAccountBody
    ): Response<Envelope<*>>


    /**
     * Fixed path "ad". appSection is required, while type, platform and associatedId are each
     * omitted when null.
     */
    @GET("ad")
    suspend fun fetchAds(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Query("appSection") appSection: String,
        @Query("type") type: String?,
        @Query("platform") platform: String?,
        @Query("associatedId") associatedId: Int?
    ): Response<Envelope<AdsInfoResponse>>

    /**
     * videoId is a required Int and mediaType is omitted when null. Both are appended to the
     * caller-supplied URL.
     */
    @GET
    suspend fun fetchNormalVideoInformation(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Url url: String,
        @Query("videoId") videoId: Int,
        @Query("mediaType") mediaType: String?
    ): Response<Envelope<NormalVideoInformation>>

    /**
     * Dynamic-URL GET with the Authorization header, returning a list of ReportOption inside
     * Envelope.
     */
    @GET
    suspend fun getReportOptions(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Url url: String
    ): Response<Envelope<List<ReportOption>>>

    /**
     * POSTs a caller-built body to a dynamic URL. The Envelope<*> reply has no typed payload.
     */
    @POST
    suspend fun reportProblem(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Url url: String,
        @Body requestBody: RequestBody
    ): Response<Envelope<*>>

    /**
     * Appends the Int page and count to the caller's URL and returns a list of winners inside
     * Envelope.
     */
    @GET
    suspend fun getRaffleDrawWinners(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Url url: String,
        @Query("page") pageNo: Int,
        @Query("count") count: Int
    ): Response<Envelope<List<RaffleDrawWinnerItem>>>

    /**
     * Same shape as getHappeningInfoOtherMediaV2, adding Int page and count beside section. page 2
     * and count 10 add page=2&count=10.
     */
    @GET
    suspend fun getOtherMediaForHappening(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Url url: String,
        @Query("access_token") accessToken: String,
        @Query("page") page: Int,
        @Query("count") count: Int,
        @Query("section") section: String
    ): Response<Envelope<List<ChannelOtherMediaV2ResponseData>>>

    /**
     * Dynamic-URL GET with the Authorization header, decoded directly into
     * AudioRoomBannedUsersResponse.
     */
    @GET
    suspend fun fetchBannedUsersList(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Url url: String
    ): Response<AudioRoomBannedUsersResponse>

    /**
     * The LikeRequest body is serialized by the converter and posted to a caller-supplied URL. The
     * resulting LikeStatus arrives inside Envelope.
     */
    @POST
    suspend fun likeDislikeVideoSuggestion(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Url url: String,
        @Body request: LikeRequest
    ): Response<Envelope<LikeStatus>>

    /**
     * Every field and the access_token query are nullable, and Retrofit leaves out each form field
     * or query whose value is null. isPaid 1 posts isPaid=1, while a null isPaid is not sent at
     * all.
     */
    @POST("subscribers/recover")
    @FormUrlEncoded
    fun postUserInfo(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?,
        @Field("id") id: String?,
        @Field("name") name: String?,
        @Field("email") email: String?,
        @Field("facebookId") facebookId: String?,
        @Field("facebookAccessToken") facebookAccessToken: String?,
        @Field("googleId") googleId: String?,
        @Field("isPaid") isPaid: Int?,
        @Field("sessionToken") sessionToken: String?,
        @Field("token") acToken: String?,
        @Field("subscriberId") subscriberId: String?,
        @Field("tokenCreationDate") tokenCreationDate: String?,
        @Field("profilePhotoURLString") profilePhotoURL: String?
    ): Flowable<RecoveryResponse>

    /**
     * Both path parts are non-null here, and the token is a nullable query parameter. x-user-lang
     * is sent alongside the standard headers.
     */
    @GET("happenings/{happening_id}/video/{video_id}/chat/vip/message")
    fun getVideoVIPMessages(
        @Path("happening_id") happening_id: String,
        @Path("video_id") video_id: String,
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?
    ): Flowable<VIPMessagesResponse>

    /**
     * Form sign-up with gender_id as an Int and x-user-lang as an extra header. The reply uses the
     * same SignupResponse type as loginuser.
     */
    @POST("Subscribers/signup")
    @FormUrlEncoded
    fun signupuser(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("fullname") fullName: String,
        @Field("os_device_id") osDeviceId: String,
        @Field("gender_id") gender: Int
    ): Flowable<SignupResponse>
}
