/*
 * Declares the Retrofit contract the app uses to reach its backend. Each method maps one HTTP
 * request, meaning its verb, path, headers, query, form or multipart fields, to a Flowable of a
 * typed response model. Retrofit generates the implementation, so no method holds state. Calls
 * share only what the Retrofit instance supplies, such as the base URL and converters. Almost
 * every method takes the same three headers (language, API key and device id), which the caller
 * supplies on each call. Signed-in calls mostly pass the session token as the access_token query
 * value, which Retrofit leaves out when null, so one endpoint can serve guests as well. A few
 * endpoints use an authorization header instead, and several methods share one path and differ
 * only in parameters or response type.
 */
package com.ralnoza.mea.data.datasource.remote

import com.ralnoza.mea.billing.model.PurchaseReceiptVaildation
import com.ralnoza.mea.data.model.BaseResponse
import com.ralnoza.mea.data.model.RecoveryResponse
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
import com.ralnoza.mea.discovery_feed_v2.models.DiscoveryCelebrityVoiceNotesSectionResponse
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsAdConfigResponse
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsBannerSectionResponse
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsResponse
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsVoiceRoomsSectionResponse
import com.ralnoza.mea.discovery_feed_v2.models.VideoSuggestionResponse

import io.reactivex.Flowable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface NetworkService {
    /**
     * Pages related happenings for one happening, and the request carries no access_token. page
     * and count go out as decimal query text, for example happeningId=42&page=2&count=10.
     */
    @GET("happenings/related")
    fun getRelatedHappening(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("happeningId") happeningId: String,
        @Query("page") page: Int,
        @Query("count") count: Int,
    ): Flowable<RelatedHappeningsV2Response>

    /**
     * Unlike the neighbouring happening calls, accessToken is non-null here, so the caller must
     * already hold a session token to ask for happening news.
     */
    @GET("happenings/news")
    fun getHappeningNewsV2(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") accessToken: String,
        @Query("happeningId") happeningId: String
    ): Flowable<HappeningNewsV2Response>

    /**
     * A null accessToken is left out of the query by Retrofit, so a guest request carries only
     * happeningId, for example ?happeningId=42.
     */
    @GET("happenings/info")
    fun getHappeningInfoV2(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") accessToken: String?,
        @Query("happeningId") happeningId: String
    ): Flowable<HappeningInfoV2Response>

    /**
     * Has the same parameter shape as getHappeningInfoV2 but a different path. Screen details come
     * back as their own response, separate from the info call.
     */
    @GET("happenings/screenDetails/get")
    fun getHappeningScreenV2(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") accessToken: String?,
        @Query("happeningId") happeningId: String
    ): Flowable<HappeningScreenDetailsV2Response>

    /**
     * happeningId is an Int here, while the other happening endpoints take a String, so callers
     * must convert it. Retrofit writes it as decimal text.
     */
    @GET("ads/static")
    fun getStaticImageAds(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") accessToken: String?,
        @Query("happeningId") happeningId: Int
    ): Flowable<StaticAdsV2Response>

    /**
     * Channel details, stats and tabs all require a non-null token plus channelId as a query
     * value. The trailing comma in the parameter list is plain Kotlin syntax and changes nothing.
     */
    @GET("channelsV2/get")
    fun getChannelDetailsV2(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") accessToken: String,
        @Query("channelId") channelId: String,
    ): Flowable<ChannelDetailsV2Response>

    /**
     * Takes the same headers, token and channelId as getChannelDetailsV2, so both calls can be
     * built from one set of values.
     */
    @GET("channelsV2/celebrityStats")
    fun getChannelStatsInfo(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") accessToken: String,
        @Query("channelId") channelId: String
    ): Flowable<ChannelCelebrityStatsV2Response>

    /**
     * Fetches the channel's tab list. The token is non-null, so a caller without a session cannot
     * use this call.
     */
    @GET("channelsV2/tabs")
    fun getChannelTabsV2(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("access_token") accessToken: String,
        @Query("channelId") channelId: String,
    ): Flowable<ChannelTabsV2Response>

    /**
     * Channel info is requested without any access_token, so only the three headers and channelId
     * identify the request.
     */
    @GET("channelsV2/info")
    fun getChannelInfoV2(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("channelId") channelId: String,
    ): Flowable<ChannelInfoV2Response>

    /**
     * count comes before page in this signature, the reverse of getRelatedHappening. Check
     * positional Int arguments carefully when moving code between the two.
     */
    @GET("channelsV2/happenings")
    fun getChannelHappeningsV2(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("channelId") channelId: String,
        @Query("count") count: Int,
        @Query("page") page: Int
    ): Flowable<ChannelHappeningsV2Response>

    /**
     * Fetches a channel's news with neither a token nor paging values.
     */
    @GET("channelsV2/news")
    fun getChannelNewsV2(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("channelId") channelId: String,
    ): Flowable<ChannelNewsV2Response>

    /**
     * Path values come first here, unlike most methods. channel_id and section are URL-encoded
     * into the path, so channel 7 with section clips gives media/channel/7/relatedmedia/clips.
     */
    @GET("media/channel/{channel_id}/relatedmedia/{section}")
    fun getChannelOtherMediaV2(
        @Path("channel_id") channel_id: String,
        @Path("section") section: String,
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("count") count: Int,
        @Query("page") page: Int
    ): Flowable<ChannelOtherMediaV2Response>

    /**
     * Pages with page and limit rather than page and count. filterStr is sent as the filter query
     * value.
     */
    @GET("Channels/media/list")
    fun getChannelDetails(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("channel_id") id: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("filter") filterStr: String
    ): Flowable<ChannelDetailsResponse>

    /**
     * Pages the channel list with page and limit, and sends no token.
     */
    @GET("Channels/list")
    fun getChannelsList(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Query("page") pageNo: Int,
        @Query("limit") limit: Int
    ): Flowable<ChannelsListResponse>

    /**
     * The argument named screenName is an Int sent as appSectionId, so the screen is picked by
     * number.
     */
    @GET("screens/addons")
    fun getScreenInfo(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?,
        @Query("appSectionId") screenName: Int
    ): Flowable<ScreenInfoResponse>

    /**
     * Lists the countries offered for phone sign-in, using only the three common headers.
     */
    @GET("countries/phoneAuthCountries")
    fun getCountries(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String
    ): Flowable<CountriesResponse>

    /**
     * Form-encodes phoneNumber, otp and countryCode into the body. It pairs with sendOTP, which
     * sends the same phoneNumber and countryCode fields.
     */
    @POST("SubscribersV2/submitOTP")
    @FormUrlEncoded
    fun submitOTP(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Field("phoneNumber") phoneNumber: String,
        @Field("otp") otp: String,
        @Field("countryCode") countryCode: String
    ): Flowable<SubmitOTPResponse>

    /**
     * Sends email, reset_code and the new password as form fields, with no x-user-lang header. Its
     * reply uses the same SignupResponse model as forgotPassword.
     */
    @POST("Subscribers/password/change")
    @FormUrlEncoded
    fun confirmPassword(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Field("email") email:String,
        @Field("reset_code") code:String,
        @Field("password") newPassword:String
    ): Flowable<SignupResponse>

    /**
     * Form-posts only the email address. The reset_code that confirmPassword later sends is the
     * other input to this flow.
     */
    @POST("Subscribers/password/forgot")
    @FormUrlEncoded
    fun forgotPassword(
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Field("email") email: String
    ): Flowable<SignupResponse>

    /**
     * A plain GET of the app-update list that carries only the common headers.
     */
    @GET("AppUpdates/list")
    fun forceUpdate(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String
    ): Flowable<ForceUpdateResponse>

    /**
     * The argument named socialAccountAccessToken is written into the countryCode form field, so
     * callers must pass the country code in that position.
     */
    @POST("SubscribersV2/sendOTP")
    @FormUrlEncoded
    fun sendOTP(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Field("phoneNumber") phoneNumber: String,
        @Field("countryCode") socialAccountAccessToken: String
    ): Flowable<SendOTPResponse>

    /**
     * Mixes two channels: access_token goes in the URL, while name and email go in the form body.
     */
    @POST("SubscribersV2/me/update")
    @FormUrlEncoded
    fun updateUserInfo(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String, @Field("name") name: String,
        @Field("email") email: String
    ): Flowable<SignupResponse>

    /**
     * Asks for a DCB URL. A null token removes the access_token query entirely.
     */
    @GET("subscription/dcbURL")
    fun getDCBUrl(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?
    ): Flowable<RequestDCBUrlResponse>

    @GET
    fun getDCBItem(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Url url: String?, @Query("access_token") accessToken: String?
    ): Flowable<DCBItemResponse>

    /**
     * Has the same dynamic-URL shape as getDCBItem and differs only in parsing the body as an
     * AdItemResponse.
     */
    @GET
    fun getAdItem(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Url url: String?, @Query("access_token") accessToken: String?
    ): Flowable<AdItemResponse>


    /**
     * Another dynamic-URL GET, this one parsed into WebBannerItemResponse.
     */
    @GET
    fun getWebBannerItem(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Url url: String?, @Query("access_token") accessToken: String?
    ): Flowable<WebBannerItemResponse>

    /**
     * A dynamic-URL GET for IMA ad configuration. If the given URL already has a query string,
     * access_token is added as one more parameter.
     */
    @GET
    fun getImaAdsConfig(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Url url: String?,
        @Query("access_token") accessToken: String?): Flowable<ImaAdsConfigResponse>

    /**
     * Has the same shape as getImaAdsConfig, but the reply is parsed into AdManagerConfigResponse.
     */
    @GET
    fun getAdManagerAdsConfig(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Url url: String?,
        @Query("access_token") accessToken: String?): Flowable<AdManagerConfigResponse>

    /**
     * The imsi argument is sent as the imsisdn form field, together with hash.
     */
    @POST("Subscribers/arena")
    @FormUrlEncoded
    fun registerArenaUser(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Field("imsisdn") imsi: String,
        @Field("hash") hash: String
    ): Flowable<SignupResponse>

    /**
     * Email sign-up. gender is an Int written as gender_id text, and os_device_id is a body field
     * separate from the x-api-device-id header.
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

    /**
     * Null fcm_token, device_token or meta_data values are left out of the form body, so the
     * request can still be sent with only os_device_id and os_type_id, for example
     * os_device_id=abc&os_type_id=1.
     */
    @POST("Devices/register")
    @FormUrlEncoded
    fun registerDevice(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Field("os_device_id") osDeviceId: String,
        @Field("fcm_token") fcm_token: String?,
        @Field("device_token") token: String?,
        @Field("os_type_id") os: Int,
        @Field("meta_data") data: String?
    ): Flowable<SignupResponse>

    /**
     * Records an app event. event is always sent, while a null value or data field is dropped from
     * the body, and a null token drops access_token.
     */
    @POST("AppEvents/register")
    @FormUrlEncoded
    fun postStatus(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?,
        @Field("event") event: String,
        @Field("value") value: String?,
        @Field("data") datas: String?
    ): Flowable<BaseResponse>


    /**
     * Sends seven form fields. deviceOSId goes into the deviceId field, which is separate from the
     * device-id header.
     */
    @POST("Subscribers/register-user-social-account")
    @FormUrlEncoded
    fun signupSocialUser(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Field("email") email: String,
        @Field("fullname") fullName: String,
        @Field("profilePicture") profileImage: String,
        @Field("socialAccountId") socialAccountId: String,
        @Field("deviceId") deviceOSId: String,
        @Field("socialAccountAccessToken") socialAccountAccessToken: String,
        @Field("socialNetwork") socialNetwork: String
    ): Flowable<SocialSignupResponse>

    /**
     * Searches media by term with page and limit paging. The term is URL-encoded, so spaces in it
     * are escaped.
     */
    @GET("Media/search")
    fun getSearchResult(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("term") searchTerm: String,
        @Query("page") pageNo: Int, @Query("limit") limit: Int
    ): Flowable<SearchResultResponse>

    /**
     * Discovery feed by location. longitude comes before latitude in the signature, and page and
     * limit are Strings here, unlike the Int paging elsewhere.
     */
    @GET("Feeds/discovery")
    fun getHappenings(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?,
        @Query("longitude") longitude: String,
        @Query("latitude") latitude: String,
        @Query("page") pageNo: String,
        @Query("limit") limit: String
    ): Flowable<SectionResponse>

    /**
     * Fetches the home feed. With a null token the call carries only the three headers.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("Feeds/list")
    fun getHomepage(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?
    ): Flowable<HomepageResponse>

    /**
     * Lists the media of one feed section, addressed by the numeric section_id.
     */
    @GET("Feeds/section/media/list")
    fun getWhatsHot(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("section_id") sectionId: Int
    ): Flowable<WhatshotResponse>

    /**
     * Sign-out takes the token as its first argument and sends no language header. The token is
     * required.
     */
    @GET("Subscribers/signout")
    fun logout(
        @Query("access_token") accessToken: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String
    ): Flowable<BaseResponse>

    /**
     * Reads the Subscribers/me/profile path and parses the reply as gamification data. A token is
     * required.
     */
    @GET("Subscribers/me/profile")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun getGamificationInfo(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String
    ): Flowable<GetGamificationResponse>

    /**
     * Uses the lowercase subscribers path and requires a token.
     */
    @GET("subscribers/leaderboard")
    fun getLeaderboard(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String
    ): Flowable<GetLeaderboardResponse>

    /**
     * Fetches the profile from Subscribers/me. A null token sends the request without
     * access_token.
     */
    @GET("Subscribers/me")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun getProfile(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?
    ): Flowable<GetProfileResponse>

    /**
     * Lists interests. The token is optional.
     */
    @GET("Interests/list")
    fun getUserInterests(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?
    ): Flowable<GetInterestsResponse>

    /**
     * Interests travel as one string form field, so a caller with several interests must combine
     * them into one value before calling.
     */
    @FormUrlEncoded
    @POST("Interests/subscriber/update")
    fun setUserInterests(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String,
        @Field("interests") interests: String
    ): Flowable<SetInterestsResponse>

    /**
     * Both the token and videoId are nullable, and each is dropped from the query when it is null.
     */
    @GET("media/playerControls")
    fun getPlayerControls(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?,
        @Query("videoId") videoId: String?
    ): Flowable<PlayerControlsResponse>

    /**
     * Has the same parameter shape as getPlayerControls. A null videoId leaves videoId out of the
     * query.
     */
    @GET("happenings/getVideoCameraAngles")
    fun getMultiCamera(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?,
        @Query("videoId") videoId: String?

    ): Flowable<MultiCamerasAngleResponse>

    /**
     * Puts every value in the query string, for example ?access_token=t&videoId=5&rating=4.
     * Retrofit sends this POST with an empty body.
     */
    @POST("Media/rate")
    fun postRating(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String,
        @Query("videoId") videoId: String?,
        @Query("rating") rating: Int
    ): Flowable<BaseResponse>

    /**
     * Three Int form fields are written as decimal text, for example
     * videoId=9&cummulativePlayingTime=120&playheadPosition=60.
     */
    @FormUrlEncoded
    @POST("media/reportplayback")
    fun reportPlayback(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?,
        @Field("videoId") videoId: Int,
        @Field("cummulativePlayingTime") cummulativePlayingTime: Int,
        @Field("playheadPosition") playheadPosition: Int
    ): Flowable<BaseResponse>

    /**
     * Fetches a section by dynamic URL. url is non-null here, and the result type matches
     * getHappenings.
     */
    @GET
    fun getSection(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Url url: String, @Query("access_token") accessToken: String?
    ): Flowable<SectionResponse>


    /**
     * page and limit are appended to the dynamic URL after any query it already carries.
     */
    @GET
    fun getSectionDetails(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Url url: String,
        @Query("access_token") accessToken: String?,
        @Query("page") page_no: Int, @Query("limit") limit: Int
    ): Flowable<SectionDetailsResponse>


    /**
     * Uses an authorization header rather than access_token. paymentSource and videoId are both
     * required query values.
     */
    @GET("products/subscription/info/list")
    fun getSubscriptionProducts(
        @Header("x-user-lang") lang: String,
        @Header("authorization") auth: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("paymentSource") paymentSource: String,
        @Query("videoId") videoId: String
    ): Flowable<SubscriptionResponse>

    /**
     * Fetches a channel's follow state, parsed into the happening-channel info model.
     */
    @GET("channelsV2/followInformation")
    fun getChannelFollowInfoV2(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?,
        @Query("channelId") channelId: String
    ): Flowable<HappeningChannelInfoV2Response>

    /**
     * Sends UpdateFollowStatus as the request body, so the Retrofit instance needs a converter
     * that can serialise that type.
     */
    @POST("channelsV2/updateFollowing")
    fun updateFollowingStatus(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?,
        @Body info: UpdateFollowStatus
    ): Flowable<FollowResponseV2>

    /**
     * deviceId comes before apiKey here, unlike the other methods. Both are Strings, so a call
     * with the two swapped still compiles and puts the key in the device header.
     */
    @GET("Products/list")
    fun getAllPackages(
        @Header("x-user-lang") lang: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("x-api-key") apiKey: String
    ): Flowable<GetSubscriptionsResponse>


    /**
     * Fetches video details by video_id. It shares its path with getHappeningDetailsParent.
     */
    @GET("Media/video/get")
    fun getHappeningDetails(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?,
        @Query("video_id") videoId: String
    ): Flowable<HappeningDetailsResponse>

    /**
     * Uses the same path as getHappeningDetails and adds routed_from_video_id taken from
     * parentVideoId, for example ?video_id=12&routed_from_video_id=5.
     */
    @GET("Media/video/get")
    fun getHappeningDetailsParent(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?,
        @Query("video_id") videoId: String,
        @Query("routed_from_video_id") parentVideoId: String
    ): Flowable<HappeningDetailsResponse>

    /**
     * Fetches the inline subscription prompt for an app section named by a string.
     */
    @GET("subscription/inline")
    fun getSubscriptionInlinePrompt(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?,
        @Query("appSection") appSection: String
    ): Flowable<SubscriptionInlinePromptResponse>

    /**
     * Reports a failed purchase by posting PurchaseInformation as the body. The token is optional.
     */
    @POST("payments/purchase/product/fail")
    fun postSubscriptionError(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?,
        @Body purchaseInformation: PurchaseInformation
    ): Flowable<BaseResponse>

    /**
     * Shares the iap/handleIap path and body type with buyPointsPack. This call requires a token
     * and parses the reply as SubscriptionReceiptValidation.
     */
    @POST("iap/handleIap")
    fun updateSubscription(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String,
        @Body receipt: PurchaseReceiptVaildation
    ): Flowable<SubscriptionReceiptValidation>

    /**
     * Uses the same path and body as updateSubscription, but with a nullable token and the
     * BuyPointsPackResponse model. The caller picks between the two by the reply type it needs.
     */
    @POST("iap/handleIap")
    fun buyPointsPack(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?,
        @Body receipt: PurchaseReceiptVaildation
    ): Flowable<BuyPointsPackResponse>


    /**
     * Lists point packs. The token is optional.
     */
    @GET("gamification/points/packs")
    fun getPointsPacks(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?
    ): Flowable<GetPointsPackResponse>

    /**
     * Fetches the user's points. A null token omits access_token.
     */
    @GET("gamification/points")
    fun getUserPoints(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?
    ): Flowable<GetUserPointsResponse>

    /**
     * A POST whose token and videoId both go in the query, with an empty body.
     */
    @POST("media/gamification/unlock")
    fun unlockPoints(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String,
        @Query("videoId") videoId: String
    ): Flowable<BaseResponse>

    //    app sections
    @GET("shop/get")
    fun getShopHeader(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String,
        @Query("shopId") shopId: String
    ): Flowable<ShopHeaderResponse>


    /**
     * Fetches product details by productId and requires a token.
     */
    @GET("shop/get/product")
    fun getProductDetails(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String,
        @Query("productId") productId: String
    ): Flowable<ProductDetailResponse>


    /**
     * The capitalised Shop path differs from the lowercase shop paths used by the header and
     * product calls.
     */
    @GET("Shop/list/feed/sections")
    fun getShop(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String,
        @Query("shopId") shopId: String
    ): Flowable<ShopResponse>

    /**
     * Shop paging uses page and maximumOffset, both Strings. The argument named limit is written
     * as maximumOffset.
     */
    @GET("Shop/list/feed/details")
    fun getSectionItems(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String,
        @Query("shopId") shopId: String,
        @Query("sectionId") sectionId: String,
        @Query("page") page: String,
        @Query("maximumOffset") limit: String
    ): Flowable<ShopSectionResponse>

    /**
     * Sends activationToken in the query with an empty POST body.
     */
    @POST("products/subscription/link/activate")
    fun linkAccount(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String,
        @Query("activationToken") activationToken: String
    ): Flowable<ActivationResponse>

    /**
     * Carries nothing beyond the headers and an optional token.
     */
    @POST("Products/subscription/unsubscribe")
    fun unsubscribe(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?
    ): Flowable<BaseResponse>


    /**
     * Uses the authorization header instead of access_token and sends productId in the query.
     */
    @POST("payments/process/product/redeemusingpointsV2")
    fun redeemProduct(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("authorization") auth: String,
        @Query("productId") productId: String
    ): Flowable<RedeemProdResponseV2>

    /**
     * Sends five form fields: holderName, cardType, productId, cardToken and email. The token goes
     * in the query.
     */
    @POST("Payments/process/creditcard")
    @FormUrlEncoded
    fun checkout(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String,
        @Field("holderName") name: String,
        @Field("cardType") cardType: String,
        @Field("productId") productId: String,
        @Field("cardToken") cardToken: String,
        @Field("email") email: String
    ): Flowable<BaseResponse>

    /**
     * The argument named name is sent as redeem_code and location as video_id, so callers must
     * pass the code and the video id in those positions.
     */
    @POST("Payments/process/redeem")
    @FormUrlEncoded
    fun submitRedeemCode(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?,
        @Field("redeem_code") name: String,
        @Field("video_id") location: String
    ): Flowable<RedeemCodeResponse>

    /**
     * name is sent as reasonId and location as videoId, both as form fields.
     */
    @POST("Media/report")
    @FormUrlEncoded
    fun reportContent(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?,
        @Field("reasonId") name: String,
        @Field("videoId") location: String
    ): Flowable<ReportContentResponse>

    /**
     * Form-posts happeningId. The token is optional.
     */
    @POST("happenings/sendTeleporterRequest")
    @FormUrlEncoded
    fun requestTeleporter(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?,
        @Field("happeningId") happeningId: String
    ): Flowable<RequestTeleportResponse>

    /**
     * The form-encoded submission. isPublic is written as true or false, and this variant adds an
     * x-api-version header and a cover_image string field.
     */
    @POST("Happenings/user/submit")
    @FormUrlEncoded
    fun submitHappening(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("x-api-version") apiVersion: String,
        @Query("access_token") accessToken: String?,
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
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>
    ): Flowable<SubmitHappeningResponse>

    @Multipart
    @POST("Happenings/user/submit")
    fun submitHappening3(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Header("x-api-version") apiVersion: String,
        @Query("access_token") accessToken: String?,
        @Part("name") name: RequestBody,
        @Part("location") location: RequestBody,
        @Part("date") dateTime: RequestBody,
        @Part("url") url: RequestBody,
        @Part("is_public") isPublic: RequestBody,
        @Part("category_id") category: RequestBody,
        @Part filePart: MultipartBody.Part
    ): Flowable<SubmitHappeningResponse>

    /**
     * categories is an IntArray, so Retrofit repeats the key once per element: [2,5] gives
     * categories=2&categories=5. Every value rides in the query of a POST with no body fields.
     */
    @POST("rating/submitAppRating")
    fun rateApp(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?,
        @Query("categories") categories: IntArray,
        @Query("comment") comment: String,
        @Query("rate") rate: Int
    ): Flowable<RateAppResponse>


    /**
     * Posts up to twelve nullable form fields, and each null one is omitted, so a call with only
     * id and email sends just those two. acToken goes into the token field.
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
     * Email sign-in that posts email, password and os_device_id. It returns the same
     * SignupResponse model as sign-up.
     */
    @POST("subscribers/signin")
    @FormUrlEncoded
    fun loginuser(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("os_device_id") deviceOsId: String
    ): Flowable<SignupResponse>

    /**
     * email is required, while null fullname and gender_id values are dropped. gender is a String
     * here but an Int in signupuser.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("Subscribers/edit/me")
    @FormUrlEncoded
    fun updateUserProfile(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?,
        @Field("email") email: String,
        @Field("fullname") fullName: String?,
        @Field("gender_id") gender: String?
    ): Flowable<SignupResponse>

    /**
     * Uploads one prebuilt multipart part, which supplies its own form-data name, as in
     * submitHappening3.
     */
    @Multipart
    @POST("Subscribers/profile/upload")
    fun uploadImage(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?, @Part file_part: MultipartBody.Part
    ): Flowable<BaseResponse>


    /**
     * id is an Int here, while getShareV2ForSection takes it as a nullable String.
     */
    @GET("shareV2/share")
    fun getShareSections(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?,
        @Query("appSection") sectionName: String?,
        @Query("id") id: Int
    ): Flowable<ShareSectionResponse>

    /**
     * A null appSection or id is omitted from the query.
     */
    @GET("shareV2/popupInfo")
    fun getShareV2ForSection(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?,
        @Query("appSection") appSection: String?,
        @Query("id") id: String?
    ): Flowable<ShareV2Response>


    /**
     * Path values come first, and both ids are URL-encoded into the path, for example
     * happenings/3/video/8/chat/vip/message.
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
     * Posts a VipChatMessage body to the same route as getVideoVIPMessages. Its placeholder is
     * named happeningId, and the path arguments follow the headers.
     */
    @POST("happenings/{happeningId}/video/{video_id}/chat/vip/message")
    fun sendVipMessage(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Path("happeningId") happeningId: String,
        @Path("video_id") video_id: String,
        @Query("access_token") accessToken: String?,
        @Body vipChatMessage: VipChatMessage
    ): Flowable<SendVipMessageResponse>

    /**
     * Fetches the sticker list for a video's VIP chat, using the same path arguments as
     * sendVipMessage.
     */
    @GET("happenings/{happeningId}/video/{video_id}/chat/vip/stickers")
    fun getVipChatStickers(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Path("happeningId") happeningId: String,
        @Path("video_id") video_id: String,
        @Query("access_token") accessToken: String?
    ): Flowable<VipChatStickersResponse>


    /**DISCOVERY FEED SECTIONS*/

    @GET("DiscoveryV2/feed")
    fun getDiscoveryFeedsSectionsV2(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?,
        @Query("page") pageNo: Int,
        @Query("count") pageSize: Int,
    ): Flowable<DiscoverySectionsResponse>

    /**
     * The argument named pageNo fills the section_id path segment, so it must carry a section id.
     */
    @GET("DiscoveryV2/feed/{section_id}/ad")
    fun getDiscoveryFeedsAdSection(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Path("section_id") pageNo: String?,
        @Query("access_token") accessToken: String?
    ): Flowable<DiscoverySectionsAdConfigResponse>

    /**
     * pageNo again fills section_id, and here the path argument is listed before the headers.
     */
    @GET("DiscoveryV2/feed/{section_id}/videoSuggestion")
    fun getDiscoveryFeedSuggestionVideo(
        @Path("section_id") pageNo: String?,
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?
    ): Flowable<VideoSuggestionResponse>

    /**
     * Pages the voice rooms of one discovery section with page and count.
     */
    @GET("DiscoveryV2/feed/{section_id}/voiceRoom")
    fun getDiscoveryFeedsVoiceRoomSection(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Path("section_id") sectionId: String,
        @Query("access_token") accessToken: String?,
        @Query("page") pageNo: Int,
        @Query("count") pageSize: Int
    ): Flowable<DiscoverySectionsVoiceRoomsSectionResponse>

    /**
     * Pages the voice notes of one discovery section, with the same shape as the voice-room
     * section call.
     */
    @GET("DiscoveryV2/feed/{section_id}/voiceNote")
    fun getDiscoveryVoiceNotesSection(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Path("section_id") sectionId: String,
        @Query("access_token") accessToken: String?,
        @Query("page") pageNo: Int,
        @Query("count") pageSize: Int
    ): Flowable<DiscoveryCelebrityVoiceNotesSectionResponse>

    /**
     * Fetches the banner section of the discovery feed. The path argument comes first, and there
     * is no paging.
     */
    @GET("DiscoveryV2/feed/{section_id}/banner")
    fun getDiscoveryFeedBannerSectionsV2(
        @Path("section_id") section_id: String,
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?
    ): Flowable<DiscoverySectionsBannerSectionResponse>


    /**
     * channel_id fills the {channel} placeholder, and SendVoiceNoteBody is serialised by the
     * registered converter.
     */
    @POST("media/voicenotes/channel/{channel}")
    fun sendVoiceNote(
        @Path("channel") channel_id: String,
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?,
        @Body body: SendVoiceNoteBody
    ): Flowable<SendVoiceNoteBodyRes>

    /**
     * Lists a channel's voice notes. The token is optional, and there is no paging.
     */
    @GET("media/voicenotes/channel/{channel_id}")
    fun getVoiceNotesList(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Path("channel_id") channel_id: String,
        @Query("access_token") accessToken: String?
    ): Flowable<VoiceNotesResponse>

    /**
     * Fetches replies to a channel's voice notes, keyed by channel_id in the path.
     */
    @GET("media/voicenotes/channel/{channel_id}/replies")
    fun getVoiceNotesReplies(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Path("channel_id") channel_id: String,
        @Query("access_token") accessToken: String?
    ): Flowable<VoiceNoteRepliesResponse>

    /**
     * Fetches voice-note configuration for one channel.
     */
    @GET("media/voicenotes/channel/{channel_id}/configuration")
    fun getVoiceNotesConfiguration(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Path("channel_id") channel_id: String,
        @Query("access_token") accessToken: String?
    ): Flowable<VoiceNotesConfigurationResponse>

    /**
     * The voice-note details path is parsed into the same VoiceRoomDetailsResponse model used by
     * getVoiceRoomDetails.
     */
    @GET("media/voicenotes/channel/{channelId}/details")
    fun getVoiceNotesDetails(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Path("channelId") channel_id: String,
        @Query("access_token") accessToken: String?
    ): Flowable<VoiceRoomDetailsResponse>


    /**
     * Fetches voice-room messages keyed by a channel id in the path.
     */
    @GET("voiceroom/{channel_id}/messages")
    fun getVoiceRoomMessages(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Path("channel_id") channel_id: String,
        @Query("access_token") accessToken: String?
    ): Flowable<VoiceRoomResponse>

    /**
     * Fetches one voice room by voiceRoomId, with the same response type as getVoiceNotesDetails.
     */
    @GET("voiceroom/{voiceRoomId}")
    fun getVoiceRoomDetails(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Path("voiceRoomId") voiceRoomId: String,
        @Query("access_token") accessToken: String?
    ): Flowable<VoiceRoomDetailsResponse>


    /**
     * Fetches voice-room replies for a channel.
     */
    @GET("voiceroom/{channel_id}/replies")
    fun getVoiceRoomReplies(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Path("channel_id") channel_id: String,
        @Query("access_token") accessToken: String?
    ): Flowable<VoiceRoomRepliesResponse>


    /**
     * Fetches voice-room configuration for a channel.
     */
    @GET("voiceroom/{channel_id}/configuration")
    fun getVoiceRoomConfiguration(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Path("channel_id") channel_id: String,
        @Query("access_token") accessToken: String?
    ): Flowable<VoiceRoomConfigurationResponse>

    /**
     * Posts a SendVoiceRoomBody to a channel's voice room. The path argument is listed first.
     */
    @POST("voiceroom/{channel}")
    fun sendVoiceRoomNote(
        @Path("channel") channel_id: String,
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?,
        @Body body: SendVoiceRoomBody
    ): Flowable<SendVoiceRoomBodyRes>

//    voice room repo

    @GET("voiceroom/categories")
    fun getVoiceRoomCategories(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("page") pageNo: Int,
        @Query("count") pageSize: Int,
        @Query("access_token") accessToken: String?,
    ): Flowable<VoiceRoomCategoriesResponse>

    /**
     * Searches voiceroom/search by section_id with paging and parses the result as channel items.
     * Three other methods use this same path with different query sets.
     */
    @GET("voiceroom/search")
    fun getVoiceRoomChannelItems(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("section_id") sectionId: String,
        @Query("page") pageNo: Int,
        @Query("count") pageSize: Int,
        @Query("access_token") accessToken: String?,
    ): Flowable<VoiceRoomChannelItemsResponse>


    /**
     * Adds category_id to the search and parses the result as sub-categories, for example
     * ?page=1&count=20&category_id=4&section_id=2, with access_token omitted when null.
     */
    @GET("voiceroom/search")
    fun getVoiceSubRoomCategories(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("page") pageNo: Int,
        @Query("count") pageSize: Int,
        @Query("access_token") accessToken: String?,
        @Query("category_id") categoryId: String,
        @Query("section_id") sectionId: String,
    ): Flowable<VoiceRoomSubCategoriesResponse>


    /**
     * The annotation holds an absolute URL, so Retrofit sends this request to that host instead of
     * the base URL. The text goes under text_filter, not the filter_text key used by
     * getVoiceRoomSearch.
     */
    @GET("https://mock-server.example/discovery/feed/voiceroom/search")
    fun getVoiceSearchItems(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("access_token") accessToken: String?,
        @Query("text_filter") searchText: String,
    ): Flowable<VoiceRoomSearchResponse>

    /**
     * Text search within one section. The argument named text_filter is sent under the filter_text
     * key.
     */
    @GET("voiceroom/search")
    fun getVoiceRoomSearch(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("filter_text") text_filter: String,
        @Query("section_id") sectionId: String,
        @Query("page") pageNo: Int,
        @Query("count") pageSize: Int,
        @Query("access_token") accessToken: String?,
    ): Flowable<VoiceRoomSearchResponse>

    // Celebrity channel search
    @GET("voiceroom/search")
    fun getVoiceRoomCelecritySearchItems(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Query("filter_text") keyWord: String,
        @Query("section_id") sectionId: String,
        @Query("page") pageNo: Int,
        @Query("count") pageSize: Int,
        @Query("access_token") accessToken: String?,
    ): Flowable<VoiceRoomSearchResponse>

}
