/*
 * Declares the contract for every remote backend call the app makes, plus a small socket channel.
 * Almost every call takes a language, an API key, a device id and usually an access token before
 * its own arguments. Results come in two styles: plain functions return an RxJava 2 Flowable of
 * the parsed response, and suspend functions return a Retrofit Response that the caller must check
 * for HTTP success before reading the body. The socket members stand apart from the request calls.
 * connectSocket returns a Subject that reports the connection state, receiveMessages yields raw
 * JSON objects, sendToServer pushes an event with text, and disconnectSocket closes the
 * connection.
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

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Response

/**
 * Any class implementing this interface must supply every member, so adding a method here obliges
 * each implementer to add it too. Many parameters are adjacent Strings or Ints whose order differs
 * between similar calls. A positional call that swaps two of them still compiles, so named
 * arguments are the only check the compiler can give. Flowable errors arrive through onError
 * rather than being thrown; in RxJava 2, subscribing without an error consumer sends the failure
 * to RxJavaPlugins as OnErrorNotImplementedException.
 */
interface IRemoteDataSource {
    /**
     * Returns SignupResponse, the same type as registerArenaUser, registerDevice,
     * updateUserInformation, updateProfile, forgotPassword, confirmPassword and signUpUser, so
     * code that reads a SignupResponse applies to all eight.
     */
    fun loginUser(lang: String, apiKey: String, email: String, password: String, deviceId: String): Flowable<SignupResponse>

    /**
     * Eight adjacent String parameters follow lang, so swapping, for example, profilePicture and
     * socialAccountId compiles without complaint. The result type is SocialSignupResponse, not the
     * SignupResponse used by the email login and sign-up calls.
     */
    fun signUpSocialUser(lang: String, apiKey: String, email: String, name: String, profilePicture: String, socialAccountId: String, deviceId: String, socialAccountAccessToken: String, socialNetwork: String): Flowable<SocialSignupResponse>

    /**
     * Identifies the user by deviceId plus the imsisdn and hashStr strings, with no access token,
     * unlike most calls here.
     */
    fun registerArenaUser(lang: String, apiKey: String, deviceId: String, imsisdn: String, hashStr: String): Flowable<SignupResponse>

    /**
     * Takes no lang parameter, unlike nearly every other call; the session is named by accessToken
     * alone.
     */
    fun logout(apiKey: String, deviceId: String, accessToken: String): Flowable<BaseResponse>

    /**
     * token is nullable, so the homepage can be requested before any login. The same nullable
     * token appears on getProfile, redeemProduct, setRating, getGamificationInfo, getLeaderboard,
     * linkAccount, updateFollowingStatus and rateApp.
     */
    fun getHomepageData(lang: String, apiKey: String, deviceId: String, token: String?): Flowable<HomepageResponse>

    /**
     * sectionName is a String while itemId is an Int, so the pair cannot be swapped by mistake.
     */
    fun getShareSections(lang: String, apiKey: String, deviceId: String, accessToken: String, sectionName: String, itemId: Int): Flowable<ShareSectionResponse>

    /**
     * Takes a full url instead of an id. getHomeSectionLiveNowInfo, getSectionDetails,
     * getHomeSectionAdsList, getAdItem, getDCBItem, getWebBannerItem, getAdManagerAdsConfig and
     * getImaAdsConfig do the same, so the caller supplies the address.
     */
    fun getSection(lang: String, apiKey: String, deviceId: String, accessToken: String, url: String): Flowable<SectionResponse>

    /**
     * Returns the HomePageLiveNowSection model directly rather than a type named as a response,
     * with the same url-based signature as getSection.
     */
    fun getHomeSectionLiveNowInfo(lang: String, apiKey: String, deviceId: String, token: String, url: String): Flowable<HomePageLiveNowSection>

    /**
     * pageNo comes before limit, and both are Int, so a positional swap compiles and silently asks
     * for the wrong page size.
     */
    fun getSectionDetails(lang: String, apiKey: String, deviceId: String, token: String, url: String, pageNo: Int, limit: Int): Flowable<SectionDetailsResponse>

    /**
     * Returns AdsInfoDataResponse, a different type from the Envelope<AdsInfoResponse> returned by
     * fetchAds, so the two ad paths are parsed separately.
     */
    fun getHomeSectionAdsList(lang: String, apiKey: String, deviceId: String,
                              token: String, url: String): Flowable<AdsInfoDataResponse>

    /**
     * The happening id comes before token here, while parentId comes after it. Both are Strings,
     * so passing them in the wrong slots still compiles.
     */
    fun getHappeningDetails(lang: String, key: String, deviceId: String, id: String,
                            token: String, parentId: String): Flowable<HappeningDetailsResponse>

    /**
     * screenName is an Int despite its name, so callers pass a number here.
     */
    fun getScreenInfo(lang: String, apiKey: String, deviceId: String, accessToken: String, screenName: Int): Flowable<ScreenInfoResponse>

    /**
     * Works without an access token; page_no precedes limit.
     */
    fun getSearchResult(lang: String, apiKey: String, deviceId: String, search: String, page_no: Int, limit: Int): Flowable<SearchResultResponse>

    /**
     * Needs only lang, apiKey and deviceId, with no token or paging.
     */
    fun getWhatsHot(lang: String, apiKey: String, deviceId: String): Flowable<WhatshotResponse>

    /**
     * Paged with page then limit, and sends no token.
     */
    fun getChannelsList(lang: String, apiKey: String, deviceId: String, page: Int, limit: Int): Flowable<ChannelsListResponse>

    /**
     * This is the only Flowable-returning member whose return type is itself nullable. Callers
     * must handle a null result, for example with a safe call, before subscribing. filterString
     * may also be null.
     */
    fun getChannelDetails(lang: String, apiKey: String, deviceId: String, id: String, page: Int, limit: Int, filterString: String?): Flowable<ChannelDetailsResponse>?

    fun registerDevice(lang: String, apiKey: String, token: String, uuid: String, data: String): Flowable<SignupResponse>

    /**
     * This version requires apiVersion, unlike submitHappening2.
     */
    fun submitHappening(lang: String, apiKey: String, deviceId: String, apiVersion: String,
                        token: String, name: String, location: String, dateTime: String, url: String, isPublic: Boolean, category: String, coverImage: String): Flowable<SubmitHappeningResponse>

    /**
     * Takes the same fields in the same order as submitHappening, apart from apiVersion. Switching
     * between the two means removing or inserting that fourth argument. With positional calls,
     * every String after it shifts one slot and the code still compiles.
     */
    fun submitHappening2(lang: String, apiKey: String, deviceId: String,
                         token: String, name: String, location: String,
                         dateTime: String, url: String, isPublic: Boolean,
                         category: String, coverImage: String): Flowable<SubmitHappeningResponse>

    /**
     * Looks up a single product by id within the session named by token.
     */
    fun getProductDetails(lang: String, key: String, deviceId: String, token: String, id: String): Flowable<ProductDetailResponse>

    /**
     * Returns ShopResponse, the same type as getShop. The only signature difference is the extra
     * id argument.
     */
    fun getShopDetails(lang: String, key: String, deviceId: String, token: String, id: String): Flowable<ShopResponse>

    /**
     * Fetches the shop without an id, sharing its response type with getShopDetails.
     */
    fun getShop(lang: String, key: String, deviceId: String, token: String): Flowable<ShopResponse>

    /**
     * videoId is a String here, while other video calls such as reportPlayback and fetchVideoList
     * take it as an Int.
     */
    fun requestTeleporter(lang: String, key: String, deviceId: String, token: String, videoId: String): Flowable<RequestTeleportResponse>

    /**
     * A suspend call, so it must run inside a coroutine. It returns the raw Retrofit Response, and
     * body() is null whenever isSuccessful is false (codes outside 200 to 299). holderName,
     * cardType, prodId, cardToken and email are consecutive Strings, so their order is unchecked.
     * lang is nullable here, unlike the Flowable calls.
     */
    suspend fun requestCheckout(lang: String?, key: String, deviceId: String, token: String, holderName: String, cardType: String, prodId: String, cardToken: String, email: String): Response<BaseResponse>

    /**
     * token is nullable, so a profile can be requested without a session.
     */
    fun getProfile(lang: String, apiKey: String, deviceId: String, token: String?): Flowable<GetProfileResponse>

    /**
     * Returns RedeemProdResponseV2, and token may be null.
     */
    fun redeemProduct(lang: String, apiKey: String, deviceId: String, token: String?, productId: String): Flowable<RedeemProdResponseV2>

    /**
     * page and limit are Strings rather than Ints, with shopId sitting between them. Numeric
     * paging values must be converted, and a positional call can mix up shopId and limit.
     */
    fun getShopSectionItems(lang: String, key: String, deviceId: String, token: String, id: String, page: String, shopId: String, limit: String,): Flowable<ShopSectionResponse>

    /**
     * Returns the HeaderItem model directly for the given shopId.
     */
    fun getShopHeader(lang:String,apiKey: String, deviceId: String, accessToken: String, shopId: String): Flowable<HeaderItem>

    /**
     * Latitude, longitude, page number and limit are all passed as Strings in that order. The
     * result is the same SectionResponse type that getSection returns.
     */
    fun getHappenings(lang: String, key: String, deviceId: String, token: String, lati: String, longi: String, pageNo: String, limit: String): Flowable<SectionResponse>

    /**
     * videoId is nullable here, but required in getMultiCameraAngles.
     */
    fun getPlayerControls(lang: String, key: String, deviceId: String, token: String, videoId: String?): Flowable<PlayerControlsResponse>

    fun getMultiCameraAngles(lang: String, key: String, deviceId: String, token: String, videoId: String): Flowable<MultiCamerasAngleResponse>

    /**
     * happeningId may be null while videoId is required. sendVipMessage follows the same rule,
     * whereas getVideoVIPMessages requires both.
     */
    fun getVipChatStickers(lang: String, key: String, deviceId: String, token: String, happeningId: String?, videoId: String): Flowable<VipChatStickersResponse>

    /**
     * Sends a VipChatMessage object together with the same happening and video identifiers used to
     * load the stickers.
     */
    fun sendVipMessage(lang: String, key: String, deviceId: String, token: String, happeningId: String?, videoId: String, vipMessage: VipChatMessage): Flowable<SendVipMessageResponse>

    /**
     * channelId is a String for this call and the other voice note reads, but an Int in
     * sendVoiceMessage, so the caller has to convert it.
     */
    fun getVoiceNoteConfiguration(lang: String, key: String, deviceId: String, token: String, channelId: String): Flowable<VoiceNotesConfigurationResponse>

    fun getVoiceNotes(lang: String, key: String, deviceId: String, token: String, channelId: String): Flowable<VoiceNotesResponse>

    /**
     * Returns VoiceRoomDetailsResponse, the same type as getVoiceRoomDetails, even though it is
     * keyed by channelId rather than voiceRoomId.
     */
    fun getVoiceNotesDetails(lang: String, key: String, deviceId: String, token: String, channelId: String): Flowable<VoiceRoomDetailsResponse>

    fun getVoiceNoteReplies(lang: String, key: String, deviceId: String, token: String, channelId: String): Flowable<VoiceNoteRepliesResponse>

    /**
     * channelId is an Int here, unlike the String used by the voice note reads above.
     */
    fun sendVoiceMessage(lang: String, key: String, deviceId: String, token: String, channelId: Int, voiceObj: SendVoiceNoteBody): Flowable<SendVoiceNoteBodyRes>

    /**
     * Keyed by voiceRoomId, as is getVoiceRoomQuestions. The messages, replies and configuration
     * calls below take a channelId instead.
     */
    fun getVoiceRoomDetails(lang: String, key: String, deviceId: String, token: String, voiceRoomId: String): Flowable<VoiceRoomDetailsResponse>

    fun getVoiceRoomQuestions(lang: String, key: String, deviceId: String, token: String, voiceRoomId: String): Flowable<VoiceRoomQuestionResponse>

    fun getVoiceRoomMessages(lang: String, key: String, deviceId: String, token: String, channelId: String): Flowable<VoiceRoomResponse>

    fun getVoiceRoomReplies(lang: String, key: String, deviceId: String, token: String, channelId: String): Flowable<VoiceRoomRepliesResponse>

    /**
     * channelId is an Int here, mirroring sendVoiceMessage, while the voice room reads take it as
     * a String.
     */
    fun sendVoiceRoomMessage(lang: String, key: String, deviceId: String, token: String, channelId: Int, voiceObj: SendVoiceRoomBody): Flowable<SendVoiceRoomBodyRes>

    fun getVoiceRoomConfiguration(lang: String, key: String, deviceId: String, token: String, channelId: String): Flowable<VoiceRoomConfigurationResponse>

    /**
     * reportReason comes before videoId, and both are Strings.
     */
    fun reportVideo(lang: String, apiKey: String, deviceId: String, token: String, reportReason: String, videoId: String): Flowable<ReportContentResponse>

    fun unlockPoints(lang: String, key: String, deviceId: String, token: String, videoId: String): Flowable<BaseResponse>

    /**
     * paymentSource comes before videoId, and both are Strings.
     */
    fun getSubscriptionProducts(lang: String, key: String, deviceId: String, token: String, paymentSource: String, videoId: String): Flowable<SubscriptionResponse>

    /**
     * rating is an Int here, while setVideoLikeUnlikeStatus takes its rating as a String. token
     * may be null.
     */
    fun setRating(lang: String, apiKey: String, deviceId: String, token: String?, videoId: String, rating: Int): Flowable<BaseResponse>

    fun getUserInterests(lang: String, apiKey: String, deviceId: String, token: String): Flowable<GetInterestsResponse>

    /**
     * All selected interests travel as one String, so a multi-item selection must be combined into
     * a single value by the caller before this call.
     */
    fun setUserInterests(lang: String, apiKey: String, deviceId: String, token: String, selectedInterests: String): Flowable<SetInterestsResponse>

    /**
     * The check-in time is a Long timestamp. getDailyCheckInInfo reads the status back with no
     * extra argument.
     */
    fun postDailyCheckInInfo(lang: String, key: String, deviceId: String, token: String, timestamp: Long): Flowable<PostDailyCheckInResponse>

    fun getDailyCheckInInfo(lang: String, key: String, deviceId: String, token: String): Flowable<DailyCheckInStatusResponse>

    fun getChallengesStatus(lang: String, apiKey: String, deviceId: String, token: String): Flowable<ChallengesStatusResponse>

    /**
     * token may be null, as it may for getLeaderboard.
     */
    fun getGamificationInfo(lang: String, apiKey: String, deviceId: String, token: String?): Flowable<GetGamificationResponse>

    fun getLeaderboard(lang: String, apiKey: String, deviceId: String, token: String?): Flowable<GetLeaderboardResponse>

    /**
     * getAdItem, getDCBItem and getWebBannerItem have identical parameter lists and differ only in
     * the response type they parse.
     */
    fun getAdItem(lang: String, apiKey: String, deviceId: String,token: String, url: String): Flowable<AdItemResponse>

    fun getDCBItem(lang: String, apiKey: String, deviceId: String,token: String,  url: String): Flowable<DCBItemResponse>

    fun getWebBannerItem(lang: String, apiKey: String, deviceId: String,token: String, url: String): Flowable<WebBannerItemResponse>

    /**
     * name comes before email here, but updateProfile takes email before name. Both are Strings,
     * so copying arguments between the two calls can swap them silently.
     */
    fun updateUserInformation(lang: String, apiKey: String, deviceId: String, token: String, name: String, email: String): Flowable<SignupResponse>

    /**
     * Needs no token, like sendOTP and submitOTP, so it can be used before the user has a session.
     */
    fun getCountries(lang: String, apiKey: String, deviceId: String): Flowable<CountriesResponse>

    fun sendOTP(lang: String, apiKey: String, deviceId: String, phoneNumber: String, countryCode: String): Flowable<SendOTPResponse>

    /**
     * otp sits between phoneNumber and countryCode, whereas sendOTP puts countryCode directly
     * after phoneNumber.
     */
    fun submitOTP(lang: String, apiKey: String, deviceId: String, phoneNumber: String, otp: String, countryCode: String): Flowable<SubmitOTPResponse>

    fun getDCBUrl(lang: String, key: String, deviceId: String, token: String): Flowable<RequestDCBUrlResponse>

    /**
     * token may be null. activationToken and subscriptionId are both Strings in that order.
     */
    fun linkAccount(lang: String, apiKey: String, deviceId: String, token: String?, activationToken: String, subscriptionId: String): Flowable<ActivationResponse>

    fun unsubscribe(lang: String, apiKey: String, deviceId: String, accessToken: String): Flowable<BaseResponse>

    /**
     * email is required, but name and gender may be null. In signUpUser, gender is required.
     */
    fun updateProfile(lang: String, apiKey: String, deviceId: String, token: String, email: String, name: String?, gender: AppEnums.Gender?): Flowable<SignupResponse>

    /**
     * Takes a local filePath String rather than file contents, and returns only a BaseResponse.
     */
    fun uploadImage(lang: String, apiKey: String, deviceId: String, token: String, filePath: String): Flowable<BaseResponse>

    /**
     * videoId, cummulativePlayingTime and playheadPosition are three Ints in a row, so a
     * positional swap compiles and reports the wrong values.
     */
    fun reportPlayback(lang: String, key: String, deviceId: String, token: String, videoId: Int, cummulativePlayingTime: Int, playheadPosition: Int): Flowable<BaseResponse>

    /**
     * Sends the same PurchaseReceiptVaildation type that updateSubscription sends, and returns
     * InAppPurchaseResponse, the same type as updateInAppPurchase.
     */
    fun buyPointsPack(lang: String, apiKey: String,deviceId: String,accessToken: String,receipt : PurchaseReceiptVaildation) : Flowable<InAppPurchaseResponse>

    fun getPointsPack(lang: String, apiKey: String,deviceId: String,accessToken: String):Flowable<GetPointsPackResponse>

    /**
     * Has a suspend counterpart, fetchUserPoints, with the same response type.
     */
    fun getUserPoints(lang: String, apiKey: String,deviceId: String,accessToken: String): Flowable<GetUserPointsResponse>

    /**
     * Suspend form of getUserPoints. The result is wrapped in a Retrofit Response, so the caller
     * checks isSuccessful, and it accepts a null lang.
     */
    suspend fun fetchUserPoints(lang: String?, apiKey: String, deviceId: String, accessToken: String): Response<GetUserPointsResponse>

    fun getAdManagerAdsConfig(lang: String, apiKey: String, deviceId: String,accessToken: String,url: String): Flowable<AdManagerConfigResponse>

    fun getImaAdsConfig(lang: String, apiKey: String, deviceId: String,accessToken: String, url : String): Flowable<ImaAdsConfigResponse>

    /**
     * Takes no lang. The payload travels as an AdvertisementIdReportRequest object instead of
     * separate arguments.
     */
    fun reportAdvertisementId(apiKey: String, deviceId: String, accessToken: String, advertisementIdReportRequest: AdvertisementIdReportRequest): Flowable<BaseResponse>

    fun updateSubscription(lang: String, key: String, deviceId: String, token: String, info: PurchaseReceiptVaildation): Flowable<SubscriptionReceiptValidation>

    /**
     * Needs no token, so it can run before login.
     */
    fun forceUpdate(lang: String, key: String, deviceId: String): Flowable<ForceUpdateResponse>

    /**
     * Takes a PurchaseRequestBody, while buyPointsPack reports a PurchaseReceiptVaildation, yet
     * both return InAppPurchaseResponse.
     */
    fun updateInAppPurchase(lang: String, key: String, deviceId: String, token: String, requestInfo: PurchaseRequestBody): Flowable<InAppPurchaseResponse>

    /**
     * Lists packages without a token.
     */
    fun getAllPackages(lang: String, key: String, deviceId: String): Flowable<GetSubscriptionsResponse>

    /**
     * Shares its response type with the suspend getFreePreviewSubscriptionInlinePrompt, which
     * takes the same appSection argument.
     */
    fun getSubscriptionInlinePrompt(lang: String, apiKey: String, deviceId: String, accessToken: String, appSection: String): Flowable<SubscriptionInlinePromptResponse>

    fun submitRedeemCode(lang: String, apiKey: String, deviceId: String, token: String, redeemCode: String, videoId: String): Flowable<RedeemCodeResponse>

    /**
     * Keyed by channelId with a nullable token. updateFollowingStatusV2 is keyed by sectionId,
     * requires a token, and is a suspend call, yet both return FollowResponseV2.
     */
    fun updateFollowingStatus(lang: String, apiKey: String, deviceId: String, token: String?, channelId: Int, following: Boolean): Flowable<FollowResponseV2>

    suspend fun updateFollowingStatusV2(lang: String?, key: String, deviceId: String, token: String, sectionId: Int, followingStatus: Boolean): Response<FollowResponseV2>

    /**
     * eventName and value are required, but data may be null.
     */
    fun postStatus(lang: String, key: String, deviceId: String, token: String, eventName: String, value: String, data: String?): Flowable<BaseResponse>

    fun postSubscriptionFail(lang: String, key: String, deviceId: String, token: String, info: PurchaseInformation): Flowable<BaseResponse>

    /**
     * Has exactly the same parameters as getShareV2Count; only the response type differs.
     */
    fun getShareV2ForSection(lang: String, key: String, deviceId: String, token: String, section: String, type: String): Flowable<ShareV2Response>

    fun getVoiceRoomSearchItems(lang: String, key: String, deviceId: String, token: String, searchKeyword: String, sectionId: String, page: Int, count: Int): Flowable<VoiceRoomSearchResponse>

    /**
     * Same parameters and response type as getVoiceRoomSearchItems, so the two differ only in the
     * operation they invoke.
     */
    fun getVoiceRoomCelecritySearchItems(lang: String, key: String, deviceId: String, token: String, searchKeyword: String, sectionId: String, page: Int, count: Int): Flowable<VoiceRoomSearchResponse>

    fun getVoiceRoomCategories(lang: String, key: String, deviceId: String, token: String, page: Int, count: Int): Flowable<VoiceRoomCategoriesResponse>

    /**
     * categoryId comes before sectionId, both as Strings, followed by page and count.
     */
    fun getVoiceRoomSubCategories(lang: String, key: String, deviceId: String, token: String, categoryId: String, sectionId: String, page: Int, count: Int): Flowable<VoiceRoomSubCategoriesResponse>

    fun getVoiceRoomChannelItems(lang: String, key: String, deviceId: String, token: String, sectionId: String, page: Int, count: Int): Flowable<VoiceRoomChannelItemsResponse>

    /**
     * categories is an IntArray, which maps to a primitive int array, not a List. token may be
     * null, and comment comes before rate.
     */
    fun rateApp(lang: String, apiKey: String, deviceId: String, token: String?, categories: IntArray, comment: String, rate: Int): Flowable<RateAppResponse>

    /**
     * Sends no token; getChannelNewsV2 is the same.
     */
    fun getChannelInfoV2(lang: String, apiKey: String, deviceId: String, channelId: String): Flowable<ChannelInfoV2Response>

    /**
     * channelId comes before accessToken here, while getChannelHappeningsV2 and
     * getChannelDetailsV2 put the token first.
     */
    fun getChannelTabsV2(lang: String, apiKey: String, deviceId: String, channelId: String, accessToken: String): Flowable<ChannelTabsV2Response>

    /**
     * count comes before page, the reverse of most paged calls in this interface. Both are Ints,
     * so a positional swap compiles.
     */
    fun getChannelOtherMediaV2(lang: String, apiKey: String, deviceId: String, channelId: String, section: String, count: Int, page: Int): Flowable<ChannelOtherMediaV2Response>

    fun getChannelNewsV2(lang: String, apiKey: String, deviceId: String, channelId: String): Flowable<ChannelNewsV2Response>

    /**
     * Also takes count before page, matching getChannelOtherMediaV2 rather than the
     * page-then-count order used elsewhere.
     */
    fun getChannelHappeningsV2(lang: String, apiKey: String, deviceId: String, token: String, channelId: String, count: Int, page: Int): Flowable<ChannelHappeningsV2Response>

    fun getChannelDetailsV2(lang: String, apiKey: String, deviceId: String, token: String, channelId: String): Flowable<ChannelDetailsV2Response>

    /**
     * sectionId is the first parameter, as in the other discovery section calls below.
     * getDiscoveryFeedAudioRoom and getDiscoveryFeedLiveRooms place it after token instead.
     */
    fun getCelebrityVoiceNotesSection(sectionId: Int, lang: String, key: String, deviceId: String, token: String, page: Int, count: Int): Flowable<DiscoveryCelebrityVoiceNotesSectionResponse>

    fun getDiscoveryFeedsSectionsV2(lang: String, key: String, deviceId: String, token: String, page: Int, count: Int): Flowable<DiscoverySectionsResponse>

    fun getDiscoveryFeedsVoiceRoomsSectionV2(sectionId: Int, lang: String, key: String, deviceId: String, token: String,
                                             page: Int, count: Int): Flowable<DiscoverySectionsVoiceRoomsSectionResponse>

    /**
     * Has no paging arguments, unlike the sections and voice rooms calls; the banner and video
     * suggestion calls are the same.
     */
    fun getDiscoveryFeedsAdSectionV2(sectionId: Int, lang: String, key: String, deviceId: String, token: String): Flowable<DiscoverySectionsAdConfigResponse>

    fun getDiscoveryFeedsBannerSectionV2(sectionId: Int, lang: String, key: String, deviceId: String,
                                         token: String): Flowable<DiscoverySectionsBannerSectionResponse>

    fun getVideoSuggestionDataV2(sectionId: Int, lang: String, key: String, deviceId: String, token: String): Flowable<VideoSuggestionResponse>

    /**
     * sectionId, page and count follow token here, and all three are Ints, so their order is
     * unchecked.
     */
    fun getDiscoveryFeedAudioRoom(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        sectionId: Int,
        page: Int,
        count: Int
    ): Flowable<DiscoveryAudioRoomResponse>

    /**
     * Suspend call wrapped in Response<Envelope<…>>, so success must be checked on both layers.
     * status may be null, and includeModerators is an Int, not a Boolean.
     */
    suspend fun getDiscoveryFeedLiveRooms(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        sectionId: Int,
        page: Int,
        count: Int,
        status: String?,
        includeModerators: Int
    ): Response<Envelope<DiscoveryFeedLiveRoom>>

    /**
     * Returns HappeningChannelInfoV2Response although it is keyed by channelId.
     */
    fun getChannelFollowInformation(lang: String, apiKey: String, deviceId: String,
                                    token: String, channelId: String): Flowable<HappeningChannelInfoV2Response>

    /**
     * happeningId comes before token, as in getHappeningNewsV2. getHappeningScreenV2 puts token
     * first, and getStaticImageAdsV2 takes an Int happeningId after token.
     */
    fun getHappeningInfoV2(lang: String, key: String, deviceId: String, happeningId: String,
                           token: String): Flowable<HappeningInfoV2Response>

    /**
     * happeningId is an Int here, while the neighbouring happening calls use Strings.
     */
    fun getStaticImageAdsV2(lang: String, key: String, deviceId: String, token: String,
                            happeningId: Int): Flowable<StaticAdsV2Response>

    fun getHappeningNewsV2(lang: String, key: String, deviceId: String, happeningId: String, token: String): Flowable<HappeningNewsV2Response>

    /**
     * Sends no token and takes count before page.
     */
    fun getRelatedHappeningV2(lang: String, apiKey: String, deviceId: String, happeningId: String, count: Int, page: Int): Flowable<RelatedHappeningsV2Response>

    fun getChannelStatsInfo(lang: String, key: String, deviceId: String, token: String, channelId: String): Flowable<ChannelCelebrityStatsV2Response>

    fun getShareV2Count(lang: String, key: String, deviceId: String, token: String, section: String, type: String): Flowable<ShareCountV2Response>

    /**
     * id is an Int; platform and type are Strings in that order.
     */
    fun getShareLink(lang: String, key: String, deviceId: String, token: String, id: Int, platform: String, type: String): Flowable<DeepLinkResponse>

    /**
     * token comes before happeningId, unlike getHappeningInfoV2 and getHappeningNewsV2.
     */
    fun getHappeningScreenV2(lang: String, key: String, deviceId: String, token: String, happeningId: String): Flowable<HappeningScreenDetailsV2Response>

    /**
     * This call and the audio room calls after it are suspend functions that return Retrofit
     * Response objects. Each accepts a nullable lang and needs a coroutine to call.
     */
    suspend fun getAudioRoomCategories(lang: String?, key: String, deviceId: String, token: String): Response<AudioRoomCategoryResponse>

    suspend fun getAudioRoomReactions(lang: String?, key: String, deviceId: String, token: String, roomId: Int): Response<AudioRoomReactionsRes>

    /**
     * title may be null and categoryId is an Int. The result uses the same
     * AudioRoomDetailsResponse type as getAudioRoomDetails.
     */
    suspend fun createAudioRoom(lang: String?, key: String, deviceId: String, token: String, title: String?, categoryId: Int): Response<AudioRoomDetailsResponse>

    suspend fun terminateAudioRoom(lang: String?, key: String, deviceId: String, token: String, roomId: Int): Response<BaseResponse>

    /**
     * Wrapped in an Envelope inside the Response, whereas terminateAudioRoom returns a bare
     * BaseResponse.
     */
    suspend fun getAudioRoomEarnings(lang: String?, key: String, deviceId: String, token: String, roomId: Int): Response<Envelope<AudioRoomEarnings>>

    suspend fun getCreateAudioRoomDetails(lang: String?, key: String, deviceId: String, token: String): Response<AudioRoomCreationDetailsRes>

    /**
     * userIds is a List of Ints, so several participants are requested in one call.
     */
    suspend fun getAudioRoomParticipants(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        roomId: Int,
        userIds: List<Int>
    ): Response<AudioRoomParticipantsResponse>

    /**
     * newRole may be null and is sent as a String.
     */
    suspend fun changeParticipantRole(lang: String?, key: String, deviceId: String, token: String, roomId: Int, participantId: Int, newRole: String?): Response<BaseResponse>

    /**
     * reason may be null. The unban call takes the same room and participant ids but no reason.
     */
    suspend fun audioRoomBanUser(lang: String?, key: String, deviceId: String, token: String, roomId: Int, participantId: Int, reason: String?): Response<Envelope<BaseResponse>>

    suspend fun audioRoomUnBanUser(lang: String?, key: String, deviceId: String, token: String, roomId: Int, participantId: Int): Response<Envelope<BaseResponse>>

    suspend fun fetchBannedUsersList(lang: String?, key: String, deviceId: String, token: String, roomId: Int): Response<AudioRoomBannedUsersResponse>

    suspend fun getAudioRoomDetails(lang: String?, key: String, deviceId: String, token: String, roomId: Int): Response<AudioRoomDetailsResponse>

    /**
     * The only member returning EnvelopeWithError rather than Envelope, so its body is read
     * through a different wrapper.
     */
    suspend fun getUserProfileForAudioRoom(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        userId: Int
    ): Response<EnvelopeWithError<User>>

    suspend fun leaveRoom(lang: String?, key: String, deviceId: String, token: String, roomId: Int): Response<Envelope<BaseResponse>>

    /**
     * Returns AudioRoomUserAccessInformation for the given roomId inside an Envelope.
     */
    suspend fun renewToken(lang: String?, key: String, deviceId: String, token: String, roomId: Int): Response<Envelope<AudioRoomUserAccessInformation>>

    /**
     * raisedHand is a Boolean, so raising and lowering go through this one call.
     */
    suspend fun raiseHand(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        roomId: Int,
        raisedHand: Boolean
    ): Response<Envelope<BaseResponse>>

    /**
     * Both search metadata calls return lists inside an Envelope, and neither takes paging
     * arguments.
     */
    suspend fun fetchAudioRoomSearchCategories(
        lang: String?,
        key: String,
        deviceId: String,
        token: String
    ): Response<Envelope<List<AudioRoomSearchCategoriesResponse>>>

    suspend fun fetchAudioRoomSearchTabs(
        lang: String?,
        key: String,
        deviceId: String,
        token: String
    ): Response<Envelope<List<AudioRoomSearchTabResponse>>>

    /**
     * pageSize comes before pageNo, the reverse of most page-then-count calls. categories is a
     * List of Strings and searchKeyword is required.
     */
    suspend fun fetchAudioRoomSearchTabListData(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        tabId: Int,
        pageSize: Int,
        pageNo: Int,
        categories: List<String>,
        searchKeyword: String
    ): Response<Envelope<List<AudioRoomSearchTabListResponse>>>

    /**
     * section is required, but adType, adPlatform and id may each be null.
     */
    suspend fun fetchAds(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        section: String,
        adType: String?,
        adPlatform: String?,
        id: Int?
    ): Response<Envelope<AdsInfoResponse>>

    suspend fun fetchReportOptions(
        lang: String?,
        apiKey: String,
        deviceId: String,
        token: String
    ): Response<Envelope<List<ReportOption>>>

    @Throws(JSONException::class)
    suspend fun reportProblem(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        optionId: Int,
        message: String?,
        images: List<String>?
    ): Response<Envelope<*>>

    suspend fun fetchDeleteAccountReasons(
        lang: String?,
        key: String,
        deviceId: String,
        token: String
    ): Response<Envelope<List<DeleteAccountReasons>>>

    /**
     * Declares JSONException like reportProblem, and returns an Envelope<*> whose payload type is
     * unknown to callers. message is required here.
     */
    @Throws(JSONException::class)
    suspend fun deleteAccount(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        reasonId: Int,
        message: String
    ): Response<Envelope<*>>

    /**
     * Suspend counterpart in shape to getSubscriptionInlinePrompt, returning the same response
     * type wrapped in a Retrofit Response.
     */
    suspend fun getFreePreviewSubscriptionInlinePrompt(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        appSection: String
    ): Response<SubscriptionInlinePromptResponse>

    suspend fun fetchCreatorsRewards(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        appSection: String
    ): Response<Envelope<CreatorRewards>>

    /**
     * referenceId defaults to null. Because count follows it, a call that omits referenceId must
     * pass count by name. In Kotlin, implementing classes cannot declare their own default for it;
     * this one applies.
     */
    suspend fun fetchUpcomingEvents(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        appSection: String?,
        referenceId: Int? = null,
        count: Int
    ): Response<Envelope<List<UpcomingEventsData>>>

    suspend fun fetchEventInfo(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        id: Int
    ): Response<Envelope<UpcomingEventsData>>

    /**
     * Declares JSONException for Java callers. It returns the same Envelope<UpcomingEventsData>
     * type as fetchEventInfo, keyed by the same Int id plus the remindMe flag.
     */
    @Throws(JSONException::class)
    suspend fun requestReminder(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        id: Int,
        remindMe: Boolean
    ): Response<Envelope<UpcomingEventsData>>

    suspend fun getRaffleDrawWinners(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        page: Int,
        count: Int
    ): Response<Envelope<List<RaffleDrawWinnerItem>>>

    /**
     * happeningId is required here, but it is nullable in getHappeningInfoOtherMediaV2 and
     * getHappeningInfoRecommendedMediaV2.
     */
    suspend fun getOtherMediaForHappening(
        lang: String?,
        key: String,
        deviceId: String,
        token: String,
        happeningId: String,
        page: Int,
        count: Int
    ): Response<Envelope<List<ChannelOtherMediaV2ResponseData>>>

    /**
     * happeningId may be null and comes before token; section selects the media group.
     */
    suspend fun getHappeningInfoOtherMediaV2(
        lang: String?,
        key: String,
        deviceId: String,
        happeningId: String?,
        token: String,
        section: String
    ): Response<Envelope<List<ChannelOtherMediaV2ResponseData>>>

    /**
     * Returns an Envelope of HappeningInfoV2ResponseData, while the Flowable getHappeningInfoV2
     * returns the HappeningInfoV2Response type.
     */
    suspend fun getHappeningInfoDetailsV2(
        lang: String?,
        key: String,
        deviceId: String,
        happeningId: String,
        token: String
    ): Response<Envelope<HappeningInfoV2ResponseData>>

    suspend fun getHappeningInfoRecommendedMediaV2(
        lang: String?,
        key: String,
        deviceId: String,
        happeningId: String?,
        token: String
    ): Response<Envelope<List<ChannelHappeningsV2ResponseData>>>

    /**
     * videoId is a String here, while fetchVideoList and fetchNormalVideoInformation take it as an
     * Int.
     */
    suspend fun getLiveRewardInfo(lang: String?, key: String, deviceId: String, token: String, videoId: String): Response<Envelope<LiveRewardsInfo>>

    /**
     * key is nullable here, as it is in fetchVideoList, fetchNotificationStatus and
     * fetchNotifications.
     */
    suspend fun fetchVideoDetailsV2(
        lang: String?,
        key: String?,
        deviceId: String,
        token: String,
        videoId: String
    ): Response<Envelope<VideoDetailsV2>>

    /**
     * itemId is an Int and rating is a String, unlike setRating where rating is an Int.
     */
    suspend fun setVideoLikeUnlikeStatus(lang: String?, key: String, deviceId: String, token: String, itemId: Int, rating: String): Response<Envelope<LikeStatus>>

    /**
     * videoId is an Int and channelId a String, followed by pageNo then count.
     */
    suspend fun fetchVideoList(
        lang: String?,
        key: String?,
        deviceId: String,
        token: String,
        videoId: Int,
        channelId: String,
        pageNo: Int,
        count: Int
    ): Response<Envelope<RelatedVideos>>

    /**
     * mediaType may be null, and videoId is an Int.
     */
    suspend fun fetchNormalVideoInformation(lang: String?, key: String, deviceId: String, token: String, videoId: Int, mediaType: String?): Response<Envelope<NormalVideoInformation>>

    /**
     * A Flowable call with a non-null lang, placed among suspend calls that accept a null lang.
     */
    fun fetchSubscriptionPrompt(lang: String, key: String, deviceId: String, token: String, appSection: String): Flowable<SubscriptionPromptResponse>

    suspend fun fetchNotificationStatus(lang: String?, key: String?, deviceId: String, token: String): Response<Envelope<NotificationStatusResponse>>

    /**
     * Paged with page then count and wrapped in Response<Envelope<List<…>>>, so HTTP success and
     * the envelope are checked separately.
     */
    suspend fun fetchNotifications(
        lang: String?,
        key: String?,
        deviceId: String,
        token: String,
        page: Int,
        count: Int
    ): Response<Envelope<List<NotificationsCenterResponse>>>

    /**
     * Sends a RecoveryUser object and returns a RecoveryResponse.
     */
    fun postUser(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        user: RecoveryUser
    ): Flowable<RecoveryResponse>

    /**
     * happeningId is required here, while the sticker and send calls accept a null happeningId.
     */
    fun getVideoVIPMessages(
        lang: String, key: String, deviceId: String,
        token: String, happeningId: String, videoId: String
    ): Flowable<VIPMessagesResponse>

    /**
     * Returns nothing, so the caller cannot tell from this call when the connection has closed.
     */
    fun disconnectSocket()

    /**
     * token may be null. The returned subject emits once the socket connects or disconnects.
     */
    fun connectSocket(videoId: String, token: String?): Subject<Boolean>

    /**
     * Messages arrive as raw org.json JSONObjects. Their get-style accessors throw JSONException
     * on a missing key, while the opt-style accessors return a default. Subject is both an
     * Observable and an Observer, so holders of this reference can also push values into it.
     */
    fun receiveMessages(): Subject<JSONObject>

    /**
     * Takes an event name and a plain text payload, not a JSONObject.
     */
    fun sendToServer(event: String, text: String)

    /**
     * Takes no lang or token.
     */
    fun forgotPassword(apiKey: String, deviceId: String, email: String): Flowable<SignupResponse>

    /**
     * email, code and password are three adjacent Strings, so a positional swap compiles.
     */
    fun confirmPassword(apiKey: String, deviceId: String, email: String, code: String,
                        password: String): Flowable<SignupResponse>

    /**
     * gender is required here, while updateProfile accepts a null gender. password comes before
     * fullName, and both are Strings.
     */
    fun signUpUser(lang: String, apiKey: String, email: String, password: String, fullName: String,
                   deviceId: String, gender: AppEnums.Gender): Flowable<SignupResponse>
}
