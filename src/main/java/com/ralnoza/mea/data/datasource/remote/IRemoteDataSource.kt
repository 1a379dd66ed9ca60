/*
 * Declares the contract for every network operation the data layer can request: login and OTP
 * sign-up, profile, shop, points, subscriptions, channels, happenings, discovery feeds, voice
 * rooms and voice notes. Nearly every call starts with a language code, an API key and a device
 * identifier, often adds an access token, and returns an RxJava Flowable of a typed response
 * model. A separate group drives a socket: connectSocket and disconnectSocket manage the
 * connection, receiveMessages exposes incoming JSON objects as a Subject, and sendToServer pushes
 * named events with text. How requests are sent is left to implementations.
 */
package com.ralnoza.mea.data.datasource.remote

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

import io.reactivex.Flowable
import io.reactivex.subjects.Subject

import org.json.JSONObject

/**
 * Where token is declared String?, as in getHomepageData, getProfile, setRating or redeemProduct,
 * implementations must accept a missing token; elsewhere the token is non-null and callers have to
 * supply one.
 */
interface IRemoteDataSource {

    /**
     * Email and password login. It returns SignupResponse, as do sign-up, password confirmation,
     * forgotPassword, profile updates and registerDevice, so any change to that model touches all
     * of them.
     */
    fun loginUser(
        lang: String,
        apiKey: String,
        email: String,
        password: String,
        deviceId: String
    ): Flowable<SignupResponse>

    /**
     * First step of mobile sign-up. Phone number and country code travel as separate Strings, and
     * submitOTP takes the same pair again plus the received code, so callers need to keep both
     * from this step.
     */
    fun sendOTP(
        lang: String,
        apiKey: String,
        deviceId: String,
        phoneNumber: String,
        countryCode: String
    ): Flowable<SendOTPResponse>

    /**
     * Takes no access token, so it can be called before any login has happened.
     */
    fun getCountries(
        lang: String,
        apiKey: String,
        deviceId: String
    ): Flowable<CountriesResponse>

    /**
     * otp sits between phoneNumber and countryCode; all six parameters are Strings, so a reordered
     * call still compiles and only fails at the server.
     */
    fun submitOTP(
        lang: String,
        apiKey: String,
        deviceId: String,
        phoneNumber: String,
        otp: String,
        countryCode: String
    ): Flowable<SubmitOTPResponse>

    /**
     * Takes no lang argument, like forgotPassword and logout. code comes before password and both
     * are Strings, so the compiler will not catch them swapped.
     */
    fun confirmPassword(
        apiKey: String,
        deviceId: String,
        email: String,
        code: String,
        password: String
    ): Flowable<SignupResponse>

    /**
     * Needs only key, device id and email, with no access token.
     */
    fun forgotPassword(
        apiKey: String,
        deviceId: String,
        email: String
    ): Flowable<SignupResponse>

    /**
     * screenName is an Int despite its name, so callers pass a numeric identifier, not a label.
     */
    fun getScreenInfo(
        lang: String, apiKey: String, deviceId: String, accessToken: String, screenName: Int
    ): Flowable<ScreenInfoResponse>

    /**
     * gender is a required AppEnums.Gender here, whereas updateProfile takes a nullable one.
     */
    fun signUpUser(
        lang: String, apiKey: String, email: String, password: String, fullName: String,
        deviceId: String, gender: AppEnums.Gender
    ): Flowable<SignupResponse>

    /**
     * Registers with imsisdn and hashStr in place of email and password; no access token is
     * passed.
     */
    fun registerArenaUser(
        lang: String, apiKey: String, deviceId: String, imsisdn: String, hashStr: String
    ): Flowable<SignupResponse>

    /**
     * token is nullable while activationToken and subscriptionId are required; the result is an
     * ActivationResponse rather than the signup model the other account calls return.
     */
    fun linkAccount(
        lang: String, apiKey: String, deviceId: String, token: String?,
        activationToken: String, subscriptionId: String
    ): Flowable<ActivationResponse>

    /**
     * Nine String parameters in a row, with deviceId seventh instead of third as in most calls,
     * make positional mix-ups easy; named arguments keep callers correct when this list changes.
     */
    fun signUpSocialUser(
        lang: String,
        apiKey: String,
        email: String,
        name: String,
        profilePicture: String,
        socialAccountId: String,
        deviceId: String,
        socialAccountAccessToken: String,
        socialNetwork: String
    ): Flowable<SocialSignupResponse>

    /**
     * name and gender are nullable, email is not.
     */
    fun updateProfile(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        email: String,
        name: String?,
        gender: AppEnums.Gender?
    ): Flowable<SignupResponse>

    /**
     * Same result type as updateProfile but with a required name and no gender; name comes before
     * email here, the reverse of updateProfile, and both are Strings.
     */
    fun updateUserInformation(
        lang: String, apiKey: String, deviceId: String, token: String, name: String,
        email: String
    ): Flowable<SignupResponse>

    /**
     * The endpoint is given as a full url rather than an id. The result type is shared with
     * getHappenings.
     */
    fun getSection(
        lang: String, apiKey: String, deviceId: String, accessToken: String, url: String
    ): Flowable<SectionResponse>

    /**
     * Paged by pageNo and limit, both Int, in that order.
     */
    fun getSectionDetails(
        lang: String, apiKey: String, deviceId: String, token: String,
        url: String,
        pageNo: Int,
        limit: Int
    ):
            Flowable<SectionDetailsResponse>


    /**
     * sectionName is free text while itemId is an Int.
     */
    fun getShareSections(
        lang: String, apiKey: String, deviceId: String, accessToken: String,
        sectionName: String, itemId: Int
    ): Flowable<ShareSectionResponse>

    /**
     * Returns Unit, so callers get no signal when the disconnect completes.
     */
    fun disconnectSocket()
    /**
     * Returns a Subject of Boolean rather than a Flowable, so the result is both an observer and
     * an observable and has no backpressure; videoId is required, token is nullable.
     */
    fun connectSocket(
        videoId: String,
        token: String?
    ): Subject<Boolean>

    /**
     * Incoming payloads are raw org.json JSONObject values, so field parsing is the caller's job;
     * as with any Subject, what a late subscriber sees depends on the concrete Subject an
     * implementation picks.
     */
    fun receiveMessages(): Subject<JSONObject>

    /**
     * Returns Unit, so a failed send cannot be reported to the caller through this signature.
     */
    fun sendToServer(event: String, text: String)

    /**
     * The key parameter here holds the same second position that apiKey holds in getDCBItem.
     */
    fun getDCBUrl(
        lang: String,
        key: String,
        deviceId: String,
        token: String
    ): Flowable<RequestDCBUrlResponse>

    /**
     * url is nullable, and the item is addressed by url rather than by id.
     */
    fun getDCBItem(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        url: String?
    ): Flowable<DCBItemResponse>

    /**
     * token is nullable, so the homepage can be requested without a session.
     */
    fun getHomepageData(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String?
    ): Flowable<HomepageResponse>

    /**
     * Latitude, longitude, page number and limit are all Strings, so numeric formatting is up to
     * the caller; the result reuses SectionResponse, the same model getSection returns.
     */
    fun getHappenings(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        lati: String,
        longi: String,
        pageNo: String,
        limit: String
    ): Flowable<SectionResponse>

    fun getPointsPack(
        lang: String,
        apiKey: String,
        deviceId: String,
        accessToken: String
    ): Flowable<GetPointsPackResponse>

    /**
     * No access token is passed, only lang, key and device id.
     */
    fun getWhatsHot(
        lang: String,
        apiKey: String,
        deviceId: String
    ): Flowable<WhatshotResponse>

    /**
     * rating is a plain Int with no range enforced by this signature; token is nullable while
     * videoId is required.
     */
    fun setRating(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String?,
        videoId: String,
        rating: Int
    ): Flowable<BaseResponse>

    /**
     * Returns the same ShopResponse type as getShopDetails, which adds an id parameter.
     */
    fun getShop(
        lang: String,
        key: String,
        deviceId: String,
        token: String
    ): Flowable<ShopResponse>


    /**
     * The element type is HeaderItem rather than a response wrapper; it matches what
     * GetShopHeaderMapper emits, so a ShopHeaderResponse stream flatMapped through that mapper
     * yields exactly this type.
     */
    fun getShopHeader(
        lang: String,
        apiKey: String,
        deviceId: String,
        accessToken: String,
        shopId: String
    ): Flowable<HeaderItem>

    /**
     * getProfile, getGamificationInfo and getLeaderboard share this exact parameter list with a
     * nullable token and differ only in the response model.
     */
    fun getProfile(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String?
    ): Flowable<GetProfileResponse>

    fun getGamificationInfo(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String?
    ): Flowable<GetGamificationResponse>

    fun getLeaderboard(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String?
    ): Flowable<GetLeaderboardResponse>

    /**
     * Same url-driven shape as getDCBItem and getAdItem: a required token and a nullable url.
     */
    fun getWebBannerItem(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        url: String?
    ): Flowable<WebBannerItemResponse>

    fun getAdItem(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        url: String?
    ): Flowable<AdItemResponse>

    /**
     * Ad Manager
     */
    fun getAdManagerAdsConfig(
        lang: String,
        apiKey: String,
        deviceId: String,
        accessToken: String,
        url: String?
    ): Flowable<AdManagerConfigResponse>

    /**
     * Same parameters as getAdManagerAdsConfig, returning the IMA config model instead.
     */
    fun getImaAdsConfig(
        lang: String,
        apiKey: String,
        deviceId: String,
        accessToken: String,
        url: String?
    ): Flowable<ImaAdsConfigResponse>

    /**
     * Takes a file path string rather than bytes, so reading the file is left to the
     * implementation.
     */
    fun uploadImage(
        lang: String, apiKey: String, deviceId: String, token: String,
        filePath: String
    ): Flowable<BaseResponse>

    /**
     * No token is passed; page and limit are Int, and filterString is required.
     */
    fun getChannelDetails(
        lang: String, apiKey: String, deviceId: String,
        id: String,
        page: Int,
        limit: Int,
        filterString: String
    ):
            Flowable<ChannelDetailsResponse>


    /**
     * Paged by page and limit as Ints, with no access token.
     */
    fun getChannelsList(
        lang: String, apiKey: String, deviceId: String,
        page: Int,
        limit: Int

    ):
            Flowable<ChannelsListResponse>

    /**
     * categories is an IntArray and rate an Int; the signature imposes no bounds on either, and
     * token is nullable.
     */
    fun rateApp(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String?,
        categories: IntArray,
        comment: String,
        rate: Int
    ): Flowable<RateAppResponse>


    /**
     * eventName, videoId and data are all Strings, so any structured data has to be serialized by
     * the caller before the call.
     */
    fun postStatus(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        eventName: String,
        videoId: String,
        data: String
    ): Flowable<BaseResponse>

    /**
     * sectionId leads the parameter list, before lang, as in the discovery section calls.
     */
    fun getVideoSuggestionDataV2(
        sectionId: Int,
        lang: String,
        key: String,
        deviceId: String,
        token: String

    ): Flowable<VideoSuggestionResponse>

    /**
     * Same shape as getPlayerControls, unlockPoints and requestTeleporter: token, then videoId.
     */
    fun getMultiCameraAngles(
        lang: String,
        key: String,
        deviceId: String,
        token: String, videoId: String
    ): Flowable<MultiCamerasAngleResponse>

    /**
     * id, token and parentId are all Strings with the token between the two ids, so a misordered
     * call still compiles.
     */
    fun getHappeningDetails(
        lang: String,
        key: String,
        deviceId: String,
        id: String,
        token: String,
        parentId: String
    ): Flowable<HappeningDetailsResponse>

    /**
     * Scoped by both happeningId and videoId, like sendVipMessage and getVideoVIPMessages.
     */
    fun getVipChatStickers(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        happeningId: String,
        videoId: String
    ): Flowable<VipChatStickersResponse>

    fun getShopDetails(
        lang: String, key: String, deviceId: String,
        token: String, id: String
    ): Flowable<ShopResponse>

    /**
     * page and limit are Strings here, unlike the Int paging of channels and search; id and shopId
     * are separate, with page placed between them.
     */
    fun getShopSectionItems(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        id: String,
        page: String,
        shopId: String,
        limit: String
    ): Flowable<ShopSectionResponse>

    fun getProductDetails(
        lang: String, key: String, deviceId: String,
        token: String, id: String
    ): Flowable<ProductDetailResponse>

    /**
     * Ties a redeem code to a videoId, both Strings, with a required token.
     */
    fun submitRedeemCode(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        redeemCode: String,
        videoId: String
    ): Flowable<RedeemCodeResponse>

    /**
     * token is nullable, and the result is the V2 redeem model.
     */
    fun redeemProduct(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String?,
        productId: String
    ): Flowable<RedeemProdResponseV2>

    /**
     * No access token; paging uses page_no and limit as Ints.
     */
    fun getSearchResult(
        lang: String,
        apiKey: String,
        deviceId: String,
        search: String,
        page_no: Int,
        limit: Int
    ): Flowable<SearchResultResponse>


    /**
     * The message is sent as a VipChatMessage object, not as raw text.
     */
    fun sendVipMessage(
        lang: String, key: String, deviceId: String,
        token: String, happeningId: String, videoId: String, vipMessage: VipChatMessage
    ): Flowable<SendVipMessageResponse>


    fun getVideoVIPMessages(
        lang: String, key: String, deviceId: String,
        token: String, happeningId: String, videoId: String
    ): Flowable<VIPMessagesResponse>

    /**
     * reportReason precedes videoId, both Strings.
     */
    fun reportVideo(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        reportReason: String,
        videoId: String
    ): Flowable<ReportContentResponse>

    fun requestTeleporter(
        lang: String, key: String, deviceId: String,
        token: String,
        videoId: String
    ): Flowable<RequestTeleportResponse>

    /**
     * videoId is an Int here, unlike the String video ids elsewhere, and sits beside
     * cummulativePlayingTime and playheadPosition; three adjacent Ints mean a misordered call
     * compiles silently.
     */
    fun reportPlayback(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        videoId: Int,
        cummulativePlayingTime: Int,
        playheadPosition: Int
    ): Flowable<BaseResponse>

    /**
     * Takes no subscription identifier, only the session's access token.
     */
    fun unsubscribe(
        lang: String,
        apiKey: String,
        deviceId: String,
        accessToken: String
    ): Flowable<BaseResponse>

    /**
     * Sends a PurchaseReceiptVaildation and receives a SubscriptionReceiptValidation;
     * buyPointsPack sends the same receipt type.
     */
    fun updateSubscription(
        lang: String, key: String, deviceId: String, token: String,
        info: PurchaseReceiptVaildation
    )
            : Flowable<SubscriptionReceiptValidation>

    /**
     * Reports a failed purchase with a PurchaseInformation object rather than a receipt.
     */
    fun postSubscriptionFail(
        lang: String, key: String, deviceId: String, token: String,
        info: PurchaseInformation
    ):
            Flowable<BaseResponse>

    fun getUserPoints(
        lang: String,
        apiKey: String,
        deviceId: String,
        accessToken: String
    ): Flowable<GetUserPointsResponse>

    /**
     * Has no deviceId; uuid and data fill that role, token is nullable, and data is a String, so
     * any structure must be serialized first.
     */
    fun registerDevice(
        lang: String,
        apiKey: String,
        token: String?,
        uuid: String,
        data: String
    ): Flowable<SignupResponse>

    /**
     * Same receipt type as updateSubscription, but the result is a points-pack response.
     */
    fun buyPointsPack(
        lang: String,
        apiKey: String,
        deviceId: String,
        accessToken: String,
        receipt: PurchaseReceiptVaildation
    ): Flowable<BuyPointsPackResponse>

    /**
     * count comes before page here, in getRelatedHappeningV2 and in getChannelOtherMediaV2,
     * whereas the discovery and voice room calls take page then count; both are Int, so a swap
     * compiles and asks for the wrong page.
     */
    fun getChannelHappeningsV2(
        lang: String,
        apiKey: String,
        deviceId: String,
        channelId: String,
        count: Int,
        page: Int
    ): Flowable<ChannelHappeningsV2Response>

    fun getRelatedHappeningV2(
        lang: String, apiKey: String, deviceId: String, happeningId: String,
        count: Int, page: Int
    ): Flowable<RelatedHappeningsV2Response>

    /**
     * happeningId is an Int here but a String in the other happening V2 calls.
     */
    fun getStaticImageAdsV2(
        lang: String, key: String, deviceId: String, token: String,
        happeningId: Int
    ): Flowable<StaticAdsV2Response>

    /**
     * section and extra are free-form Strings.
     */
    fun getShareV2ForSection(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        section: String,
        extra: String
    ): Flowable<ShareV2Response>

    /**
     * token precedes happeningId here, but getHappeningInfoV2 and getHappeningNewsV2 take
     * happeningId before token; all are Strings, so a swap compiles.
     */
    fun getHappeningScreenV2(
        lang: String, key: String,
        deviceId: String, token: String,
        happeningId: String
    ): Flowable<HappeningScreenDetailsV2Response>

    fun getHappeningInfoV2(
        lang: String, key: String,
        deviceId: String, happeningId: String,
        token: String
    ): Flowable<HappeningInfoV2Response>

    fun getHappeningNewsV2(
        lang: String, key: String,
        deviceId: String, happeningId: String,
        token: String
    ): Flowable<HappeningNewsV2Response>

    fun getUserInterests(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String
    ): Flowable<GetInterestsResponse>

    /**
     * Only lang, key and device id are passed, with no access token.
     */
    fun getAllPackages(
        lang: String,
        key: String,
        deviceId: String
    ): Flowable<GetSubscriptionsResponse>

    /**
     * Paged list of feed sections; the per-section calls that follow take a sectionId as their
     * first argument.
     */
    fun getDiscoveryFeedsSectionsV2(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        page: Int,
        count: Int
    ): Flowable<DiscoverySectionsResponse>

    /**
     * Among the per-section calls, this one and getCelebrityVoiceNotesSection are paged; the ad
     * and banner section calls take no page or count.
     */
    fun getDiscoveryFeedsVoiceRoomsSectionV2(
        sectionId: Int,
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        page: Int,
        count: Int
    ): Flowable<DiscoverySectionsVoiceRoomsSectionResponse>

    fun getDiscoveryFeedsAdSectionV2(
        sectionId: Int,
        lang: String, key: String,
        deviceId: String,
        token: String
    ): Flowable<DiscoverySectionsAdConfigResponse>

    fun getDiscoveryFeedsBannerSectionV2(
        sectionId: Int,
        lang: String,
        key: String,
        deviceId: String, token: String
    ): Flowable<DiscoverySectionsBannerSectionResponse>

    fun getCelebrityVoiceNotesSection(
        sectionId: Int,
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        page: Int,
        count: Int
    ): Flowable<DiscoveryCelebrityVoiceNotesSectionResponse>

    /**
     * No token, unlike getChannelTabsV2 and getChannelDetailsV2.
     */
    fun getChannelInfoV2(
        lang: String,
        apiKey: String,
        deviceId: String,
        channelId: String
    ): Flowable<ChannelInfoV2Response>

    fun getChannelOtherMediaV2(
        lang: String,
        apiKey: String, deviceId: String,
        channelId: String, section: String, count: Int, page: Int
    ): Flowable<ChannelOtherMediaV2Response>

    /**
     * accessToken comes last here, after channelId.
     */
    fun getChannelTabsV2(
        lang: String, apiKey: String, deviceId: String,
        channelId: String, accessToken: String
    ): Flowable<ChannelTabsV2Response>

    /**
     * Takes only the channel id beyond lang, key and device id, with no token.
     */
    fun getChannelNewsV2(
        lang: String, apiKey: String, deviceId: String, channelId: String
    ): Flowable<ChannelNewsV2Response>

    /**
     * Twelve parameters including apiVersion; submitHappening2 is the same list without
     * apiVersion. isPublic is the only non-String, so most reorderings still compile.
     */
    fun submitHappening(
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
    ): Flowable<SubmitHappeningResponse>

    fun submitHappening2(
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
    ): Flowable<SubmitHappeningResponse>

    /**
     * paymentSource and videoId are both Strings after the token.
     */
    fun getSubscriptionProducts(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        paymentSource: String,
        videoId: String
    ): Flowable<SubscriptionResponse>

    /**
     * selectedInterests is a single String, so any list of choices must be combined into one value
     * by the caller.
     */
    fun setUserInterests(
        lang: String, apiKey: String, deviceId: String, token: String,
        selectedInterests: String
    ):
            Flowable<SetInterestsResponse>

    /**
     * Card details arrive as holderName, cardType and cardToken, along with prodId and email; all
     * nine parameters are Strings, so the compiler does not check their order.
     */
    fun requestCheckout(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        holderName: String,
        cardType: String,
        prodId: String,
        cardToken: String,
        email: String
    ): Flowable<BaseResponse>

    /**
     * appSection is a plain String after the access token.
     */
    fun getSubscriptionInlinePrompt(
        lang: String,
        apiKey: String,
        deviceId: String,
        accessToken: String,
        appSection: String
    ): Flowable<SubscriptionInlinePromptResponse>

    fun getVoiceRoomCategories(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        page: Int,
        count: Int
    ): Flowable<VoiceRoomCategoriesResponse>

    /**
     * categoryId and sectionId are Strings here, while the discovery section calls take sectionId
     * as an Int.
     */
    fun getVoiceRoomSubCategories(
        lang: String, key: String, deviceId: String, token: String, categoryId: String,
        sectionId: String, page: Int, count: Int
    ):
            Flowable<VoiceRoomSubCategoriesResponse>

    fun getVoiceRoomChannelItems(
        lang: String, key: String, deviceId: String, token: String,
        sectionId: String, page: Int, count: Int
    ):
            Flowable<VoiceRoomChannelItemsResponse>

    /**
     * Returns the same VoiceRoomDetailsResponse type as getVoiceNotesDetails.
     */
    fun getVoiceRoomDetails(
        lang: String, key: String, deviceId: String,
        token: String, voiceRoomId: String
    ):
            Flowable<VoiceRoomDetailsResponse>

    fun getVoiceRoomMessages(
        lang: String, key: String,
        deviceId: String, token: String, channelId: String
    ):
            Flowable<VoiceRoomResponse>

    /**
     * getVoiceRoomCelecritySearchItems has the same parameters and result type, so only the method
     * chosen tells the two searches apart.
     */
    fun getVoiceRoomSearchItems(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        searchKeyword: String,
        sectionId: String,
        page: Int,
        count: Int
    ): Flowable<VoiceRoomSearchResponse>

    fun getVoiceRoomCelecritySearchItems(
        lang: String, key: String, deviceId: String, token: String,
        searchKeyword: String, sectionId: String,
        page: Int, count: Int
    ):
            Flowable<VoiceRoomSearchResponse>

    fun getVoiceNoteConfiguration(
        lang: String, key: String,
        deviceId: String, token: String, channelId: String
    ):
            Flowable<VoiceNotesConfigurationResponse>

    /**
     * channelId is an Int here but a String in getVoiceNotes and the other voice note reads.
     */
    fun sendVoiceMessage(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        channelId: Int,
        voiceObj: SendVoiceNoteBody
    ): Flowable<SendVoiceNoteBodyRes>

    fun getVoiceNotes(
        lang: String, key: String,
        deviceId: String, token: String, channelId: String
    ):
            Flowable<VoiceNotesResponse>

    fun getVoiceNotesDetails(
        lang: String, key: String, deviceId: String,
        token: String, channelId: String
    ):
            Flowable<VoiceRoomDetailsResponse>

    fun getVoiceNoteReplies(
        lang: String, key: String,
        deviceId: String, token: String, channelId: String
    ):
            Flowable<VoiceNoteRepliesResponse>

    fun getChannelDetailsV2(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        channelId: String
    ):
            Flowable<ChannelDetailsV2Response>

    fun getChannelStatsInfo(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        channelId: String
    ):
            Flowable<ChannelCelebrityStatsV2Response>

    fun getChannelFollowInformation(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String,
        channelId: String
    ):
            Flowable<HappeningChannelInfoV2Response>

    /**
     * channelId is an Int here but a String in getVoiceRoomMessages and the other voice room
     * reads.
     */
    fun sendVoiceRoomMessage(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        channelId: Int,
        voiceObj: SendVoiceRoomBody
    ):
            Flowable<SendVoiceRoomBodyRes>

    fun getVoiceRoomConfiguration(
        lang: String, key: String,
        deviceId: String, token: String, channelId: String
    ):
            Flowable<VoiceRoomConfigurationResponse>

    fun getVoiceRoomReplies(
        lang: String, key: String,
        deviceId: String, token: String, channelId: String
    ): Flowable<VoiceRoomRepliesResponse>

    /**
     * channelId is an Int, token is nullable, and the desired state is passed explicitly as
     * following.
     */
    fun updateFollowingStatus(
        lang: String,
        apiKey: String,
        deviceId: String,
        token: String?,
        channelId: Int,
        following: Boolean
    ): Flowable<FollowResponseV2>

    /**
     * No lang parameter, and accessToken is required.
     */
    fun logout(
        apiKey: String,
        deviceId: String,
        accessToken: String
    ): Flowable<BaseResponse>

    /**
     * Needs only lang, key and device id, with no access token.
     */
    fun forceUpdate(
        lang: String,
        key: String,
        deviceId: String
    ): Flowable<ForceUpdateResponse>

    fun getPlayerControls(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        videoId: String
    ): Flowable<PlayerControlsResponse>

    fun unlockPoints(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        videoId: String
    ): Flowable<BaseResponse>

    /**
     * Sends a RecoveryUser and receives a RecoveryResponse; token is required.
     */
    fun postUser(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        user: RecoveryUser
    ): Flowable<RecoveryResponse>

}
