package com.ralnoza.mea.data

import com.ralnoza.mea.ads.models.AdsInfoResponse
import com.ralnoza.mea.data.datasource.local.ILocalDataSource
import com.ralnoza.mea.data.datasource.local.room_database.entity.VoiceRoomQuestions
import com.ralnoza.mea.data.datasource.remote.Envelope
import com.ralnoza.mea.data.datasource.remote.app.IRemoteDataSource
import com.ralnoza.mea.data.model.AppEnums
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.data.model.BaseResponse
import com.ralnoza.mea.data.model.channel_v2.ChannelInfoV2Response
import com.ralnoza.mea.data.model.channel_v2.ChannelNewsV2Response
import com.ralnoza.mea.data.model.channels.ChannelsListResponse
import com.ralnoza.mea.data.model.search.SearchResultResponse
import com.ralnoza.mea.data.model.sectiondetails.SectionDetailsResponse
import com.ralnoza.mea.data.model.signup.SignupResponse
import com.ralnoza.mea.data.model.socialsignup.SocialSignupResponse
import com.ralnoza.mea.data.model.whatshot.WhatshotResponse
import com.ralnoza.mea.homepage.models.NotificationStatusResponse
import com.ralnoza.mea.notifications_center.models.NotificationsCenterResponse
import com.ralnoza.mea.player.models.RelatedVideos
import com.ralnoza.mea.player.models.VideoDetailsV2
import com.ralnoza.mea.settings.deleteaccount.models.DeleteAccountReasons
import com.ralnoza.mea.settings.reportproblem.model.ReportOption
import io.reactivex.Flowable
import org.json.JSONException
import retrofit2.Response

/*
 * Repository that forwards calls to the remote and local data sources,
 * many of them prefixing the request with the selected language and the device id.
 */
class AppRepository(
    private val mRemoteDataSource: IRemoteDataSource,
    private val mLocalDataSource: ILocalDataSource
) : AppDataSource {

    override fun getChannelInfoV2(channelId: String): Flowable<ChannelInfoV2Response> {
        // Every value emitted by getSelectedLangauge() starts its own request. flatMap does not
        // cancel earlier requests, so if the language emits twice, responses for both languages
        // can arrive on the returned Flowable.
        return getSelectedLangauge().flatMap {
            // getDeviceId() is evaluated inside the lambda, when the language emits, not when the
            // caller builds the Flowable. Channel info and channel news send no access token.
            mRemoteDataSource.getChannelInfoV2(
                it,
                "YOUR_API_KEY", getDeviceId(),
                channelId
            )
        }
    }

    override fun getChannelNewsV2(channelId: String): Flowable<ChannelNewsV2Response> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getChannelNewsV2(it, "YOUR_API_KEY", getDeviceId(), channelId)
        }
    }

    override fun isLanguageSelected(): Flowable<Boolean> {
        return mLocalDataSource.isLanguageSelected()
    }

    override fun setLanguageSelected(state: Boolean) {
        mLocalDataSource.setLanguageSelected(state)
    }

    override fun setSelectedLanguage(language: String) {
        mLocalDataSource.setSelectedLanguage(language)
    }

    override fun getSelectedLangauge(): Flowable<String> {
        return mLocalDataSource.getSelectedLangauge()
    }

    override fun getCurrentLanguage(): String {
        return mLocalDataSource.getCurrentLanguage()
    }

    override fun getAccessToken(): String {
        return mLocalDataSource.getAccessToken()
    }

    /**
     * Accepts null, while getAccessToken() is declared to return a non-null String.
     */
    override fun saveAccessToken(token: String?) {
        mLocalDataSource.saveAccessToken(token)
    }


    override fun updateProfile(
        email: String,
        name: String?,
        gender: AppEnums.Gender?
    ): Flowable<SignupResponse> {
        // getAccessToken() runs when the language emits. A token saved after subscribing but
        // before that emission is the one sent.
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.updateProfile(
                it, "YOUR_API_KEY", getDeviceId(), getAccessToken(),
                email, name, gender
            )
        }
    }

    override fun saveVoiceRoomQuestion(voiceRoomQuestions: VoiceRoomQuestions) {
        mLocalDataSource.saveVoiceRoomQuestion(voiceRoomQuestions)
    }

    override fun clearVoiceRoomQuestionsDB() {
        mLocalDataSource.clearVoiceRoomQuestionsDB()
    }

    override fun clearLimitedTimeOfferOpened() {
        mLocalDataSource.clearLimitedTimeOfferOpened()
    }

    override fun updateVoiceRoomQuestion(voiceRoomId: Int) {
        mLocalDataSource.updateVoiceRoomQuestion(voiceRoomId)
    }

    override suspend fun fetchVoiceRoomQuestionData(voiceRoomId: Int): VoiceRoomQuestions =
        mLocalDataSource.fetchVoiceRoomQuestionData(voiceRoomId)
    /**
     * The suspend calls read the language once with getCurrentLanguage() instead of subscribing to
     * getSelectedLangauge(). They use whatever value is stored at the moment of the call, and the
     * device id and access token are read at that same moment.
     */
    override suspend fun fetchNotificationStatus(): Response<Envelope<NotificationStatusResponse>> {
        return mRemoteDataSource.fetchNotificationStatus(
            mLocalDataSource.getCurrentLanguage(),
            "YOUR_API_KEY",
            getDeviceId(),
            getAccessToken()
        )
    }
    override suspend fun fetchVideoDetailsV2(
        videoId: String?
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
     * pageNo and count go to the remote source unchecked. Zero or negative values are not rejected
     * here.
     */
    override suspend fun fetchVideoList(
        videoId: Int,
        channelId: String?,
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
        message: String?
    ): Response<Envelope<Any>> {
        return mRemoteDataSource.deleteAccount(
            mLocalDataSource.getCurrentLanguage(),
            "YOUR_API_KEY",
            getDeviceId(),
            getAccessToken(),
            reasonId,
            message
        )
    }
    override suspend fun fetchReportOptions(): Response<Envelope<List<ReportOption>>> {
        return mRemoteDataSource.fetchReportOptions(
            mLocalDataSource.getCurrentLanguage(),
            "YOUR_API_KEY",
            getDeviceId(),
            getAccessToken()
        )
    }
    /**
     * Same as deleteAccount: the annotation is for Java callers, and images is passed on as given,
     * null included.
     */
    @Throws(JSONException::class)
    override suspend fun reportProblem(
        optionId: Int,
        message: String?,
        images: List<String>?
    ): Response<Envelope<Any>> {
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
     * All four filters are nullable and forwarded unchanged. Nothing here replaces a null with a
     * default.
     */
    override suspend fun fetchAds(
        section: String?,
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

    override fun logout(accessToken: String): Flowable<BaseResponse> {
        // Sends the token passed in, not getAccessToken(), and no language. The caller chooses
        // which session ends.
        return mRemoteDataSource.logout("YOUR_API_KEY", getDeviceId(), accessToken)
    }

    override fun setSignInState(state: Boolean) {
        mLocalDataSource.setSignInState(state)
    }

    override fun getSigninState(): Flowable<Boolean> {
        return mLocalDataSource.getSigninState()
    }

    override fun saveUser(user: AppUser?) {
        this.mLocalDataSource.saveUser(user)
    }

    override fun getLocalUser(): AppUser {
        return this.mLocalDataSource.getLocalUser()
    }

    override fun updateLocalUser(name: String, email: String) {
        mLocalDataSource.updateLocalUser(name, email)
    }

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

    override fun getSearchResult(
        search: String,
        page_no: Int,
        limit: Int
    ): Flowable<SearchResultResponse> {
        // Search, what's hot and the channel list are requested without an access token, with only
        // language and device id.
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getSearchResult(
                it, "YOUR_API_KEY", getDeviceId(), search, page_no, limit
            )
        }
    }

    override fun getWhatsHot(): Flowable<WhatshotResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getWhatsHot(it, "YOUR_API_KEY", getDeviceId())
        }
    }


    override fun signUpSocialUser(
        email: String?,
        name: String?,
        profilePicture: String,
        socialAccountId: String?,
        deviceId: String,
        socialAccountAccessToken: String,
        socialNetwork: String
    ): Flowable<SocialSignupResponse> {
        // Uses the caller's deviceId instead of getDeviceId() and sends no access token, since the
        // account is being created here.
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

}
