/*
 * Declares the single data-access contract used by the app's features for remote requests, locally
 * kept values and stored voice-room question entities, without fixing how any of it is done.
 * Request-style calls come in two shapes: RxJava Flowable streams that a caller subscribes to, and
 * Kotlin suspend functions that return retrofit2 Response objects, often wrapping an Envelope.
 * Local values such as tokens, flags, language and pending deep-link actions are read and written
 * through plain synchronous methods, which run on the calling thread with no stream or suspension.
 * A socket group exposes RxJava Subjects for connection state and incoming JSONObject messages,
 * beside methods that send text and disconnect.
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
import com.ralnoza.mea.data.datasource.local.room_database.entity.VoiceRoomQuestions
import com.ralnoza.mea.data.datasource.remote.Envelope
import com.ralnoza.mea.data.datasource.remote.EnvelopeWithError
import com.ralnoza.mea.data.model.RecoveryResponse
import com.ralnoza.mea.data.model.RecoveryUser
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

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Response

/**
 * None of the methods here has a body, so threading, caching and error mapping all live in an
 * implementing class, and a fake can stand in for it in tests. The return type decides how a call
 * is consumed: a Flowable is used by subscribing to it, a suspend function needs a coroutine, and
 * a plain return value comes back directly.
 */
interface AppDataSource {
    /**
     * Takes a url string rather than an id. RxJava 2 forbids null items in a Flowable, so a
     * missing result has to arrive as an error or an empty stream, never as a null item.
     */
    fun getSection(url: String): Flowable<SectionResponse>
    /**
     * Takes no arguments, unlike the url-driven loaders declared around it.
     */
    fun getHomepageData(): Flowable<HomepageResponse>
    fun getWebBanner(url: String): Flowable<WebBannerItemResponse>
    fun getAdItem(url: String): Flowable<AdItemResponse>
    /**
     * Returns AdsInfoDataResponse, which is a different type from the AdsInfoResponse returned by
     * the suspend fetchAds, so results from the two ad paths cannot be swapped for each other.
     */
    fun getHomeSectionAdsList(url: String): Flowable<AdsInfoDataResponse>
    fun getHomeSectionLiveNowInfo(url: String): Flowable<HomePageLiveNowSection>
    /**
     * Sends a request object rather than loose strings, and gets back only the generic
     * BaseResponse.
     */
    fun reportAdvertisementId(advertisementIdReportRequest: AdvertisementIdReportRequest): Flowable<BaseResponse>
    /**
     * The read side of a trio with saveUnpostedPurchase and clearUnpostedPurchase. The value is
     * saved as a Play Billing Purchase but read back as the app's own UnpostedPurchase type.
     */
    fun getUnpostedPurchase(): Flowable<UnpostedPurchase>
    /**
     * Gives its outcome as a Flowable<Boolean> rather than a direct return, so the caller sees the
     * result only by subscribing.
     */
    fun saveUnpostedPurchase(purchase: Purchase): Flowable<Boolean>

    /**
     * Coordinates and paging are all passed as Strings, so callers convert numbers themselves. The
     * result reuses SectionResponse, the same type getSection returns.
     */
    fun getHappenings(lati: String, longi:String, pageNo:String, limit:String): Flowable<SectionResponse>

    /**
     * Paging here uses Int pageNo and limit, while getHappenings takes the same kind of values as
     * Strings.
     */
    fun getSectionDetails(url: String,pageNo:Int, limit:Int): Flowable<SectionDetailsResponse>

    /**
     * This is the only Flowable-returning method whose result is itself nullable, so callers must
     * check for a null Flowable before subscribing.
     */
    fun getChannelDetails(id: String,page: Int, limit:Int, filterString: String): Flowable<ChannelDetailsResponse>?

    fun postStatus(eventName:String, value:String, data:String): Flowable<BaseResponse>

    /**
     * Takes seven positional arguments, six of them Strings, so swapping name, location, url or
     * category at a call site still compiles. Named arguments keep them straight.
     */
    fun submitHappening(name: String, location: String, dateTime: String, url: String,
                        isPublic: Boolean, category: String, coverImage: String): Flowable<SubmitHappeningResponse>

    /**
     * Has exactly the same parameters and return type as submitHappening, so the types give no
     * hint which one runs. Only the name called decides.
     */
    fun submitHappening2(name: String, location: String, dateTime: String, url: String,
                         isPublic: Boolean, category: String, coverImage: String): Flowable<SubmitHappeningResponse>

    /**
     * Synchronous and nullable, so callers must handle the case where no AppUser comes back.
     * saveUser also accepts null.
     */
    fun getLocalUser() : AppUser?

    fun isRecoveryPosted(): Boolean

    /**
     * Setter for the flag read by isRecoveryPosted. It is a single Boolean, not tracked per
     * RecoveryUser.
     */
    fun setRecoveryPosted(isPosted: Boolean)

    fun postSubscriptionFail(info: PurchaseInformation): Flowable<BaseResponse>

    /**
     * Posts a RecoveryUser and returns the dedicated RecoveryResponse rather than BaseResponse.
     */
    fun postUser(user: RecoveryUser): Flowable<RecoveryResponse>

    /**
     * The data argument is an untyped String, so its format is agreed between caller and
     * implementation and is not checked here.
     */
    fun registerDevice(token: String, uuid: String, data: String): Flowable<SignupResponse>

    /**
     * Takes the phone number and country code as separate Strings.
     */
    fun sendOTP(phoneNumber: String, countryCode: String): Flowable<SendOTPResponse>

    /**
     * Takes no arguments. The OTP calls around it still expect the country code as a plain String,
     * not as part of CountriesResponse.
     */
    fun getCountries(): Flowable<CountriesResponse>

    /**
     * The otp sits between the phone number and the country code, unlike in sendOTP, so positional
     * calls must follow this order.
     */
    fun submitOTP(phoneNumber: String,otp: String, countryCode: String): Flowable<SubmitOTPResponse>

    /**
     * Gender is passed as the AppEnums.Gender enum, so only values that enum defines can be sent.
     * updateUserInformation takes name before email and has no gender.
     */
    fun updateProfile(email: String,name: String, gender: AppEnums.Gender): Flowable<SignupResponse>

    /**
     * Needs a non-null token String, so a value from the nullable getAccessToken must be
     * null-checked before it is passed here.
     */
    fun getProfile(token: String): Flowable<GetProfileResponse>

    /**
     * Seven String parameters in a row, so their order is checked only by position. socialNetwork
     * is a free String, not an enum like gender in updateProfile.
     */
    fun signUpSocialUser(email: String, name: String, profilePicture: String, socialAccountId: String,
                     deviceId: String, socialAccountAccessToken: String,socialNetwork:String): Flowable<SocialSignupResponse>

    /**
     * The image is passed as a String, not bytes or a file, so any encoding happens before this
     * call.
     */
    fun uploadImage(image: String): Flowable<BaseResponse>

    /**
     * Both arguments are Strings, and the result is the same SignupResponse that the other sign-in
     * calls return.
     */
    fun registerArenaUser(imsdn: String, hashStr: String): Flowable<SignupResponse>

    /**
     * One of several calls here that return SignupResponse, so one response handler can serve
     * login, registration, sign-up and password flows.
     */
    fun loginUser(email: String, password: String): Flowable<SignupResponse>

    fun getProductDetails(id: String): Flowable<ProductDetailResponse>

    fun getShop(): Flowable<ShopResponse>

    fun redeemProduct(id: String): Flowable<RedeemProdResponseV2>

    /**
     * Mixes an Int page with a String limit, and needs both the section id and the shopId.
     */
    fun getShopSectionItems(id: String, page: Int, limit: String, shopId: String): Flowable<ShopSectionResponse>

    /**
     * Returns a bare HeaderItem rather than a response wrapper type like its neighbours.
     */
    fun getShopTitle(shopId: String): Flowable<HeaderItem>

    /**
     * Returns the same ShopResponse as getShop, but this one is keyed by an id.
     */
    fun getShopdetails(id: String): Flowable<ShopResponse>

    /**
     * Takes the screen as an Int.
     */
    fun getScreenInfo(screenName: Int): Flowable<ScreenInfoResponse>

    /**
     * A suspend call, so it must run inside a coroutine. It returns a retrofit2 Response, so the
     * caller checks isSuccessful and handles a possibly null body() instead of getting errors
     * through a stream.
     */
    suspend fun requestCheckout(holderName: String, cardType: String,prodId: String,
          cardToken: String,email:String
    ): Response<BaseResponse>

    /**
     * itemId is an Int here, while getShareV2ForSection takes its id as a String, so the two share
     * paths need a conversion to use the same id.
     */
    fun getShareSections(sectionName: String, itemId: Int): Flowable<ShareSectionResponse>

    /**
     * categories is a primitive IntArray, not a List, so a Kotlin List has to be converted with
     * toIntArray before calling.
     */
    fun rateApp(categories: IntArray, comment:String, rate:Int): Flowable<RateAppResponse>

    /**
     * Argument order is name, then email.
     */
    fun updateUserInformation(name: String, email: String): Flowable<SignupResponse>

    /**
     * Takes the same two String parameters as getShareV2Count, so one section and id pair can
     * drive both the share payload and its count.
     */
    fun getShareV2ForSection(section: String, id: String): Flowable<ShareV2Response>

    fun getShareV2Count(section: String, id: String): Flowable<ShareCountV2Response>

    /**
     * Mixes an Int id with String platform and type, and returns a DeepLinkResponse rather than a
     * share type.
     */
    fun getShareLink(id: Int, platform: String, type: String): Flowable<DeepLinkResponse>

    /**
     * The getter is nullable, but its setter setCanonicalIdentifier only takes a non-null String,
     * so null cannot be written back through that setter.
     */
    fun getCanonicalIdentifier(): String?

    fun setCanonicalIdentifier(identifier: String)

    fun getChannelsList(page: Int, limit: Int): Flowable<ChannelsListResponse>

    fun getChannelInfoV2(channelId: String): Flowable<ChannelInfoV2Response>

    /**
     * Paging order here is count, then page, which is the reverse of getChannelsList's page, then
     * limit. Positional calls must follow each method's own order.
     */
    fun getChannelOtherMedia(channelId: String,
                             section: String, count: Int, page: Int): Flowable<ChannelOtherMediaV2Response>

    fun getChannelStatsInfo(channelId: String): Flowable<ChannelCelebrityStatsV2Response>

    /**
     * No user id is passed.
     */
    fun getUserInterests(): Flowable<GetInterestsResponse>

    /**
     * Selected interests travel as one String, so any list of choices must be encoded into that
     * single string before calling.
     */
    fun setUserInterests(selectedInterests: String): Flowable<SetInterestsResponse>

    /**
     * Keyed by channelId, but it returns a happening-details type, HappeningChannelInfoV2Response.
     */
    fun getChannelFollowInformation(channelId: String): Flowable<HappeningChannelInfoV2Response>

    /**
     * Suspend twin of updateFollowing, with the same parameters. Use this one from coroutines and
     * updateFollowing from RxJava chains.
     */
    suspend fun updateFollowingStatus(channelId: Int, following: Boolean): Response<FollowResponseV2>

    /**
     * channelId is an Int here, while getChannelInfoV2 and the channel calls near it take it as a
     * String.
     */
    fun updateFollowing(channelId: Int, following: Boolean): Flowable<FollowResponseV2>

    /**
     * The parameter name page_no, with an underscore, is what Kotlin named-argument calls must
     * use.
     */
    fun getSearchResult(search: String, page_no: Int, limit: Int): Flowable<SearchResultResponse>

    /**
     * The result is nested three deep: the HTTP Response, then the Envelope, then the list, and
     * each layer must be unwrapped.
     */
    suspend fun fetchNotifications(page: Int, count: Int): Response<Envelope<List<NotificationsCenterResponse>>>

    /**
     * Takes the access token explicitly. The local logout flag has its own setter, setLogout.
     */
    fun logout(accessToken: String): Flowable<BaseResponse>

    /**
     * No getter with the matching name exists in this interface. saveAccessToken is a separate
     * setter that also accepts null.
     */
    fun setToken(token: String)

    /**
     * No subscription id is passed. Compare saveSubscriptionId, which stores one locally.
     */
    fun unsubscribe(): Flowable<BaseResponse>

    fun getUserPoints(): Flowable<GetUserPointsResponse>

    /**
     * Suspend twin of getUserPoints, returning the same GetUserPointsResponse inside a retrofit2
     * Response.
     */
    suspend fun fetchUserPoints(): Response<GetUserPointsResponse>

    /**
     * videoId is a String here, while reportPlayback takes it as an Int.
     */
    fun unlockPoints(videoId: String): Flowable<BaseResponse>

    /**
     * reportReason comes first, then videoId. Both are Strings, so swapping them still compiles.
     */
    fun reportVideo(reportReason: String, videoId: String): Flowable<ReportContentResponse>

    /**
     * Reads are a stream of bare Int values, while the setter setViewCount is a direct synchronous
     * call.
     */
    fun getViewCount(): Flowable<Int>

    fun getMultiCameraAngles(videoId: String): Flowable<MultiCamerasAngleResponse>

    fun getPointsPack(): Flowable<GetPointsPackResponse>

    /**
     * sectionId is an Int here.
     */
    fun getVideoSuggestionDataV2(sectionId: Int): Flowable<VideoSuggestionResponse>

    fun getWhatsHot(): Flowable<WhatshotResponse>
    /**
     * Takes accessToken explicitly, as getChannelTabsV2 does. getChannelNewsV2 takes only the
     * channel id.
     */
    fun getChannelHappeningsV2(accessToken: String, channelId: String, count: Int, page: Int): Flowable<ChannelHappeningsV2Response>
    fun getChannelTabsV2(accessToken: String, channelId: String): Flowable<ChannelTabsV2Response>
    fun getChannelNewsV2(channelId: String): Flowable<ChannelNewsV2Response>

    // Happenings Screen
    fun getHappeningScreen(happeningId: String): Flowable<HappeningScreenDetailsV2Response>
    /**
     * Nullable and synchronous. This interface has no setter for it.
     */
    fun getFCMToken(): String?

    fun setViewCount(count: Int)

    /**
     * Changes only the name and email of the local user. saveUser replaces a whole AppUser
     * instead.
     */
    fun updateLocalUser(name: String, email: String)

    // Channel Details
    fun getChannelDetailsV2(
            accessToken: String,
            channelId: String
    ): Flowable<ChannelDetailsV2Response>

    /**
     * Nullable, like getAccessToken, so both need a null check before being passed to calls that
     * require a non-null token.
     */
    fun getDeviceToken(): String?
    fun getAccessToken(): String?
    fun getSigninState(): Flowable<Boolean>
    /**
     * Accepts null, unlike setToken, which requires a String.
     */
    fun saveAccessToken(token: String?)
    /**
     * Synchronous Int read. setDialogSeen is the setter that writes it.
     */
    fun getDialogSeen(): Int
    fun getLeaderboard(): Flowable<GetLeaderboardResponse>
    /**
     * The badge flags are plain Booleans with separate save methods, so reads and writes are
     * direct calls.
     */
    fun getProfileBadgeVisibility(): Boolean
    fun getTabBadgeVisibility(): Boolean
    fun saveTabBadgeVisibility(value: Boolean)
    fun saveProfileBadgeVisibility(value: Boolean)
    fun incrementSeenCount()
    /**
     * Takes the token explicitly, as getProfile does.
     */
    fun getGamificationInfo(token: String): Flowable<GetGamificationResponse>
    /**
     * Shares the receipt type with buyPointsPack, but returns SubscriptionReceiptValidation
     * instead of InAppPurchaseResponse.
     */
    fun updateSubscription(info: PurchaseReceiptVaildation): Flowable<SubscriptionReceiptValidation>
    /**
     * Needs both paymentSource and videoId as Strings.
     */
    fun getSubscriptionPackages(paymentSource: String, videoId: String): Flowable<SubscriptionResponse>
    /**
     * Takes no arguments, unlike getSubscriptionPackages.
     */
    fun getAllPackages(): Flowable<GetSubscriptionsResponse>
    /**
     * The parameter counter is typed Boolean. The matching read, getSigninState, returns a
     * Flowable<Boolean> rather than a plain Boolean.
     */
    fun setSignInState(counter: Boolean)
    fun saveSubscriptionId(subscriptionId: String)
    /**
     * Returns a non-null String, so an unset id must still come back as some String rather than
     * null.
     */
    fun getSubscriptionId(): String
    fun setDialogSeen(counter: Int)
    fun getAPIVersion(): String
    /**
     * Also has a suspend variant, getFreePreviewSubscriptionInlinePrompt, which returns the same
     * SubscriptionInlinePromptResponse inside a retrofit2 Response.
     */
    fun getSubscriptionInlinePrompt(appSection: String): Flowable<SubscriptionInlinePromptResponse>
    fun fetchSubscriptionPrompt(appSection: String): Flowable<SubscriptionPromptResponse>


    /**
     * Takes the same PurchaseReceiptVaildation type as updateSubscription.
     */
    fun buyPointsPack(receipt: PurchaseReceiptVaildation): Flowable<InAppPurchaseResponse>

    /**
     * Returns the same InAppPurchaseResponse as buyPointsPack but takes a PurchaseRequestBody
     * instead.
     */
    fun updateInAppPurchasePurchase(requestInfo: PurchaseRequestBody): Flowable<InAppPurchaseResponse>
    /**
     * Takes no argument, so it cannot single out one purchase.
     */
    fun clearUnpostedPurchase()

    /**
     * All three values are Ints with no units in their types, so callers must match the units the
     * implementation expects.
     */
    fun reportPlayback(videoId: Int, cummulativePlayingTime: Int, playheadPosition: Int): Flowable<BaseResponse>

    /**
     * Long timestamp read synchronously. saveDailyChallengesDate writes it, and
     * postDailyCheckInInfo also takes a Long timestamp.
     */
    fun getSavedCheckInDate(): Long
    fun saveDailyChallengesDate(timestamp: Long)
    fun getChallengesStatus(): Flowable<ChallengesStatusResponse>

    fun getDailyCheckInInfo(): Flowable<DailyCheckInStatusResponse>
    fun postDailyCheckInInfo(timestamp: Long): Flowable<PostDailyCheckInResponse>

    /**
     * Suspend variant of getSubscriptionInlinePrompt, using the same appSection argument.
     */
    suspend fun getFreePreviewSubscriptionInlinePrompt(appSection: String): Response<SubscriptionInlinePromptResponse>

    fun checkForceUpdate(): Flowable<ForceUpdateResponse>

    /**
     * Takes no value. fetchChallengesPushIntent reads it back as a Boolean, and
     * clearChallengesPushIntent resets it.
     */
    fun saveChallengesPushIntent()

    fun isLogout(): Boolean

    /**
     * Setter for the Boolean returned by isLogout.
     */
    fun setLogout(state: Boolean)
    fun fetchChallengesPushIntent(): Boolean
    fun clearChallengesPushIntent()
    /**
     * The save methods here and the fetch methods below are independent Boolean calls.
     */
    fun saveUserCheckInNotificationsState(state: Boolean)
    fun saveChallengesNotificationsState(state: Boolean)
    fun fetchDailyCheckInNotificationsEnabled(): Boolean
    fun fetchChallengesNotificationsEnabled(): Boolean
    /**
     * No setter for this value appears in this interface.
     */
    fun fetchDailyCheckinFirebaseRemoteConfigEnabled(): Boolean
    /**
     * The saved product list is read as a Flowable, while setSubscriptionProducts writes it
     * synchronously.
     */
    fun getlocalSaveedSubscriptionProducts(): Flowable<List<SubscriptionProduct>>
    fun setSubscriptionProducts(items:List<SubscriptionProduct>)
    fun requestTeleporter(videoId: String): Flowable<RequestTeleportResponse>
    fun getPlayerControls(videoId: String): Flowable<PlayerControlsResponse>
    /**
     * getActivationToken returns a non-null String, and linkAccount takes the token as an
     * argument, so a stored token can be read and passed straight in.
     */
    fun saveActivationToken(token: String)
    fun getActivationToken(): String
    /**
     * Read back through getFirstLaunch.
     */
    fun setFirstLanch(state: Boolean)
    fun linkAccount(activationToken: String, subscriptionId: String): Flowable<ActivationResponse>
    /**
     * Synchronous and nullable. getSelectedLangauge gives the language as a Flowable<String>
     * through a separate read.
     */
    fun getCurrentLanguage(): String?
    fun getSelectedLangauge(): Flowable<String>
    fun setSelectedLanguage(language: String)
    fun isLanguageSelected(): Flowable<Boolean>
    fun getFirstLaunch(): Boolean
    fun setLanguageSelected(state: Boolean)
    /**
     * Takes the videoId as a String and rating as an Int. setVideoLikeUnlikeStatus instead takes
     * an Int videoId and a String rating.
     */
    fun setRating(token: String, videoId: String, rating: Int): Flowable<BaseResponse>
    fun setDeviceId(deviceId: String)
    /**
     * Read back as a nullable String through getBranchVipJourney, and removed with
     * clearBranchVipJourney.
     */
    fun setBranchVipJourney(vipJourney: String)
    fun getBranchVipJourney(): String?
    fun clearBranchVipJourney()
    /**
     * Returns a non-null String. setDeviceId writes it.
     */
    fun getDeviceId(): String
    /**
     * Accepts null.
     */
    fun saveUser(user: AppUser?)
    /**
     * Takes no argument, so it cannot target one room.
     */
    fun clearVoiceRoomQuestionsDB()
    /**
     * Stores a whole VoiceRoomQuestions entity. updateVoiceRoomQuestion and
     * fetchVoiceRoomQuestionData address stored rows by an Int room id.
     */
    fun saveVoiceRoomQuestion(voiceRoomQuestions: VoiceRoomQuestions)
    fun updateVoiceRoomQuestion(voiceRoomId: Int)
    /**
     * A String value with a nullable read and a clear method. The Boolean persist flag beside it
     * has no clear method.
     */
    fun setAdjustVariantParam(variantParam: String)
    fun getAdjustVariantParam(): String?
    fun clearAdjustVariantParam()
    fun setAdjustPersistVariantParam(variantParam: Boolean)
    fun getAdjustPersistVariantParam(): Boolean
    fun clearLimitedTimeOfferOpened()
    /**
     * Both pending-action getters return non-null Strings, so "no pending action" has to be
     * expressed as some String value rather than null.
     */
    fun getDeepLinkPendingActionId(): String
    fun getDeepLinkPendingActionType(): String
    fun saveDeepLinkPendingActionId(id: String)
    fun saveDeepLinkPendingActionType(type: String)

    // Voice Notes
    fun getVoiceNotesDetails(channelId: String): Flowable<VoiceRoomDetailsResponse>
    /**
     * Returns VoiceRoomDetailsResponse, the same type as getVoiceRoomDetails.
     */
    fun getVoiceNotes(channelId: String): Flowable<VoiceNotesResponse>
    fun getVoiceNoteConfiguration(channelId: String): Flowable<VoiceNotesConfigurationResponse>
    fun getVoiceNotesReplies(channelId: String): Flowable<VoiceNoteRepliesResponse>
    /**
     * channelId is an Int here, while the voice-note reads above take it as a String.
     */
    fun sendVoiceMessage(channelId: Int, voiceObj: SendVoiceNoteBody): Flowable<SendVoiceNoteBodyRes>

    // Voice Rooms
    fun getVoiceRoomDetails(voiceRoomId: String): Flowable<VoiceRoomDetailsResponse>
    fun getVoiceRoomMessages(channelId: String): Flowable<VoiceRoomResponse>
    fun getVoiceRoomConfiguration(channelId: String): Flowable<VoiceRoomConfigurationResponse>
    fun getVoiceRoomReplies(channelId: String): Flowable<VoiceRoomRepliesResponse>
    fun getVoiceRoomQuestions(voiceRoomId: String): Flowable<VoiceRoomQuestionResponse>
    /**
     * channelId is an Int here, matching sendVoiceMessage but not the String-keyed voice-room
     * reads.
     */
    fun sendVoiceRoomMessage(channelId: Int, voiceObj: SendVoiceRoomBody): Flowable<SendVoiceRoomBodyRes>
    fun getVoiceRoomCategories(page: Int, count: Int): Flowable<VoiceRoomCategoriesResponse>
    /**
     * Needs both categoryId and sectionId as Strings, with Int paging.
     */
    fun getVoiceRoomSubCategories(categoryId: String, sectionId: String, page: Int, count: Int): Flowable<VoiceRoomSubCategoriesResponse>
    fun getVoiceRoomChannelItems(sectionId: String, page: Int, count: Int): Flowable<VoiceRoomChannelItemsResponse>
    fun getVoiceRoomSearchItems(searchKeyword: String, sectionId: String, page: Int, count: Int): Flowable<VoiceRoomSearchResponse>
    /**
     * Same parameters and result type as getVoiceRoomSearchItems.
     */
    fun getVoiceRoomCelecritySearchItems(searchKeyword: String, sectionId: String, page: Int, count: Int): Flowable<VoiceRoomSearchResponse>

    /**
     * Needs a parentId as well as the id.
     */
    fun getHappeningDetails(id: String, parentId: String): Flowable<HappeningDetailsResponse>
    fun getCelebrityVoiceNotesSection(sectionId: Int, page: Int, count: Int): Flowable<DiscoveryCelebrityVoiceNotesSectionResponse>
    fun getDiscoveryFeedAudioRoom(sectionId: Int, page: Int, count: Int): Flowable<DiscoveryAudioRoomResponse>
    fun getDiscoveryFeedsSectionsV2(page: Int, count: Int): Flowable<DiscoverySectionsResponse>
    fun getDiscoveryFeedsAdSectionV2(sectionId: Int): Flowable<DiscoverySectionsAdConfigResponse>
    fun getDiscoveryFeedsBannerSectionV2(sectionId: Int): Flowable<DiscoverySectionsBannerSectionResponse>
    fun getImaAdsConfig(url: String): Flowable<ImaAdsConfigResponse>

    /**
     * Paging order is page, then count.
     */
    fun getDiscoveryFeedsVoiceRoomsSectionV2(
            sectionId: Int, page: Int, count: Int
    ): Flowable<DiscoverySectionsVoiceRoomsSectionResponse>

    fun getHappeningNewsV2(id: String): Flowable<HappeningNewsV2Response>
    fun getHappeningInfoV2(id: String): Flowable<HappeningInfoV2Response>

    /**
     * Suspend counterpart that returns HappeningInfoV2ResponseData inside an Envelope, while
     * getHappeningInfoV2 gives the whole HappeningInfoV2Response through a Flowable.
     */
    suspend fun getHappeningInfoDetailsV2(id: String): Response<Envelope<HappeningInfoV2ResponseData>>

    /**
     * Takes a section String along with the id, and returns a list of the same item type used for
     * channel other media.
     */
    suspend fun getHappeningInfoOtherMediaV2(
            id: String,
            section: String
    ): Response<Envelope<List<ChannelOtherMediaV2ResponseData>>>

    suspend fun getHappeningInfoRecommendedMediaV2(id: String): Response<Envelope<List<ChannelHappeningsV2ResponseData>>>

    /**
     * Paging order is page, then count, while getRelatedHappeningV2 takes count, then page.
     */
    suspend fun getOtherMediaForHappening(
            happeningId: String,
            page: Int,
            count: Int
    ): Response<Envelope<List<ChannelOtherMediaV2ResponseData>>>

    fun getRelatedHappeningV2(happeningId: String, count: Int, page: Int): Flowable<RelatedHappeningsV2Response>
    fun getDCBItem(url: String): Flowable<DCBItemResponse>

    /**
     * happeningId is an Int here but a String in the other happening calls.
     */
    fun getStaticImageAds(happeningId: Int): Flowable<StaticAdsV2Response>

    fun getDCBUrl(): Flowable<RequestDCBUrlResponse>

    fun getAdManagerAdsConfig(url: String): Flowable<AdManagerConfigResponse>

    /**
     * The VIP chat calls all take happeningId and videoId as Strings.
     */
    fun getVipChatStickers(happeningId: String, videoId: String): Flowable<VipChatStickersResponse>

    fun sendVipMessage(happeningId: String, videoId: String, vipMessage: VipChatMessage): Flowable<SendVipMessageResponse>

    fun getVideoVIPMessages(happeningId: String, videoId: String): Flowable<VIPMessagesResponse>

    /**
     * Returns an RxJava Subject, which is both an Observable and an Observer, so the holder can
     * push values into it as well as subscribe to it.
     */
    fun connectSocket(videoId: String): Subject<Boolean>

    /**
     * Takes no video id, so it is not tied to the id given to connectSocket.
     */
    fun disconnectSocket()

    /**
     * Messages arrive as raw org.json JSONObject values. The subscriber parses them and must
     * handle the JSONException that JSONObject getters throw on missing or mistyped fields.
     */
    fun receiveMessages(): Subject<JSONObject>

    /**
     * Both event and text are plain Strings, so a JSON payload must be turned into text before
     * calling.
     */
    fun sendToServer(event: String, text: String)

    fun submitRedeemCode(redeemCode: String, videoId: String): Flowable<RedeemCodeResponse>

    /**
     * videoId is an Int here, together with a mediaType String.
     */
    suspend fun fetchNormalVideoInformation(videoId: Int, mediaType: String): Response<Envelope<NormalVideoInformation>>

    suspend fun fetchReportOptions():Response<Envelope<List<ReportOption>>>
    @Throws(JSONException::class)
    suspend fun reportProblem(optionId: Int, message: String, images:List<String>): Response<Envelope<*>>

    // Audio Rooms
    suspend fun getAudioRoomCategories(): Response<AudioRoomCategoryResponse>

    suspend fun getCreateAudioRoomDetails(): Response<AudioRoomCreationDetailsRes>

    /**
     * Takes an Int categoryId, while the search calls below take categories as Strings.
     */
    suspend fun createAudioRoom(title: String, categoryId: Int): Response<AudioRoomDetailsResponse>

    suspend fun getAudioRoomDetails(roomId: Int): Response<AudioRoomDetailsResponse>

    /**
     * Takes the wanted user ids as a List<Int> together with the room id.
     */
    suspend fun getAudioRoomParticipants(
            roomId: Int,
            usersIds: List<Int>
    ): Response<AudioRoomParticipantsResponse>

    /**
     * The only call here that uses EnvelopeWithError instead of Envelope.
     */
    suspend fun getUserProfileForAudioRoom(userId: Int): Response<EnvelopeWithError<User>>

    suspend fun renewToken(roomId: Int): Response<Envelope<AudioRoomUserAccessInformation>>

    suspend fun leaveRoom(roomId: Int): Response<Envelope<BaseResponse>>

    suspend fun raiseHand(roomId: Int, raisedHand: Boolean): Response<Envelope<BaseResponse>>

    /**
     * Returns a bare BaseResponse inside the Response, not an Envelope as leaveRoom does.
     */
    suspend fun terminateAudioRoom(roomId: Int): Response<BaseResponse>

    suspend fun fetchAudioRoomSearchTabs(): Response<Envelope<List<AudioRoomSearchTabResponse>>>

    suspend fun fetchAudioRoomSearchCategories(): Response<Envelope<List<AudioRoomSearchCategoriesResponse>>>

    /**
     * Takes categories as a List<String>, and paging order is pageSize, then pageNo.
     */
    suspend fun fetchAudioRoomSearchTabListData(
            tabId : Int,
            pageSize : Int,
            pageNo : Int,
            categories : List<String>,
            searchKeyword : String
    ): Response<Envelope<List<AudioRoomSearchTabListResponse>>>

    suspend fun fetchCreatorsRewards(appSection: String): Response<Envelope<CreatorRewards>>

    suspend fun getAudioRoomEarnings(roomId: Int): Response<Envelope<AudioRoomEarnings>>

    suspend fun getAudioRoomReactions(roomId: Int): Response<AudioRoomReactionsRes>
    suspend fun audioRoomUnBanUser( roomId: Int, participantId: Int): Response<Envelope<BaseResponse>>
    /**
     * Banning takes a reason String, while audioRoomUnBanUser takes none.
     */
    suspend fun audioRoomBanUser(roomId: Int, participantId: Int, reason: String): Response<Envelope<BaseResponse>>
    /**
     * newRole is a free String, so the type does not enforce which role names are valid.
     */
    suspend fun changeParticipantRole(roomId: Int, participantId: Int, newRole: String): Response<BaseResponse>

    suspend fun fetchBannedUsersList(roomId: Int): Response<AudioRoomBannedUsersResponse>

    /**
     * Declared to throw JSONException, like reportProblem, and returns Envelope<*>, so no
     * particular content type can be relied on.
     */
    @Throws(JSONException::class)
    suspend fun deleteAccount(reasonId: Int, userMessage: String): Response<Envelope<*>>

    suspend fun fetchDeleteAccountReasons(): Response<Envelope<List<DeleteAccountReasons>>>

    /**
     * videoId is an Int while channelId is a String, and paging order is pageNo, then count.
     */
    suspend fun fetchVideoList(
        videoId: Int,
        channelId: String,
        pageNo: Int,
        count: Int
    ): Response<Envelope<RelatedVideos>>

    /**
     * videoId is a String here, unlike fetchVideoList.
     */
    suspend fun fetchVideoDetailsV2(videoId: String): Response<Envelope<VideoDetailsV2>>

    /**
     * Unlike the network calls, this returns the VoiceRoomQuestions entity itself, or null when the
     * room has no stored question.
     */
    suspend fun fetchVoiceRoomQuestionData(
            voiceRoomId: Int
    ): VoiceRoomQuestions?

    suspend fun getLiveRewardInfo(videoId: String): Response<Envelope<LiveRewardsInfo>>

    suspend fun fetchNotificationStatus(): Response<Envelope<NotificationStatusResponse>>

    /**
     * referenceId is a nullable Int?, so a caller can pass null for it. The trailing comma after
     * count is valid Kotlin.
     */
    suspend fun fetchUpcomingEvents(
        appSection: String,
        referenceId: Int?,
        count: Int,
    ): Response<Envelope<List<UpcomingEventsData>>>

    /**
     * Declared to throw JSONException. It returns a single UpcomingEventsData, the same item type
     * that fetchUpcomingEvents lists.
     */
    @Throws(JSONException::class)
    suspend fun requestReminder(
        id: Int,
        remindMe: Boolean
    ): Response<Envelope<UpcomingEventsData>>

    suspend fun fetchEventInfo(id: Int): Response<Envelope<UpcomingEventsData>>
    /**
     * rating is a String here, not an Int as in setRating.
     */
    suspend fun setVideoLikeUnlikeStatus(
        videoId: Int,
        rating: String
    ): Response<Envelope<LikeStatus>>

    suspend fun getRaffleDrawWinners(
        page: Int,
        count: Int
    ): Response<Envelope<List<RaffleDrawWinnerItem>>>

    /**
     * Three of its four parameters are nullable, so only screenName must be given.
     */
    suspend fun fetchAds(
            screenName: String,
            adFormat: String?,
            advType: String?,
            sectionId: Int?
    ): Response<Envelope<AdsInfoResponse>>

    /**
     * includeModerators is typed Int, not Boolean, and status is a free String.
     */
    suspend fun getDiscoveryFeedLiveRoom(
            sectionId: Int,
            page: Int,
            count: Int,
            status: String,
            includeModerators: Int
    ): Response<Envelope<DiscoveryFeedLiveRoom>>

    fun forgotPassword(email: String): Flowable<SignupResponse>

    /**
     * Takes email, code and password as three Strings, so their order is checked only by position.
     */
    fun confirmPassword(email: String, code: String, password: String): Flowable<SignupResponse>

    /**
     * Gender uses the same AppEnums.Gender enum as updateProfile, and deviceId is passed
     * explicitly even though getDeviceId exists.
     */
    fun signUpUser(email: String, password: String, name: String, deviceId: String,
                   gender: AppEnums.Gender): Flowable<SignupResponse>
}
