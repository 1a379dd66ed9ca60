package com.ralnoza.mea.data

import com.ralnoza.mea.data.datasource.local.ILocalDataSource
import com.ralnoza.mea.data.datasource.remote.app.IRemoteDataSource
import com.ralnoza.mea.data.model.buypoints.GetUserPointsResponse
import com.ralnoza.mea.data.model.channel_v2.ChannelCelebrityStatsV2Response
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomRepliesResponse
import com.ralnoza.mea.data.model.happening_details_v2.StaticAdsV2Response
import com.ralnoza.mea.data.model.login_v2.CountriesResponse
import com.ralnoza.mea.data.model.login_v2.mobile_sign_up.SendOTPResponse
import com.ralnoza.mea.data.model.login_v2.mobile_sign_up.SubmitOTPResponse
import com.ralnoza.mea.data.model.multi_camera.MultiCamerasAngleResponse
import com.ralnoza.mea.data.model.multi_camera.PlayerControlsResponse
import com.ralnoza.mea.data.model.share_v2.ShareCountV2Response
import com.ralnoza.mea.data.model.share_v2.ShareV2Response
import com.ralnoza.mea.data.model.signup.SignupResponse
import com.ralnoza.mea.data.model.vipchat.SendVipMessageResponse
import com.ralnoza.mea.data.model.vipchat.VipChatMessage
import io.reactivex.Flowable
import retrofit2.Response

class AppRepository(
    private val mRemoteDataSource: IRemoteDataSource,
    private val mLocalDataSource: ILocalDataSource) : AppDataSource {

    companion object {
        /**
         * Holds the first repository built; getInstance never replaces it, so data sources passed
         * on later calls are ignored.
         */
        private var INSTANCE: AppRepository? = null

        /**
         * Returns the cached instance when one exists. Two threads calling at once can each build
         * a repository, and the last assignment wins.
         */
        @JvmStatic
        fun getInstance(
            remoteDataSource: IRemoteDataSource,
            localDataSource: ILocalDataSource)
                = INSTANCE ?: AppRepository(remoteDataSource, localDataSource).also { INSTANCE = it }
    }

    override fun getVoiceRoomReplies(channelId: String): Flowable<VoiceRoomRepliesResponse> {
        // Each language emitted starts a request. flatMap merges overlapping requests, so
        // responses from an earlier language can arrive after a later one. The device id and
        // access token are read when the language emits, not when this method is called.
        return getSelectedLangauge().flatMap { it ->
            mRemoteDataSource.getVoiceRoomReplies(
                it,
                "YOUR_API_KEY",
                getDeviceId(),
                getAccessToken(),
                channelId)
        }
    }

    override fun sendVipMessage(
        happeningId: String,
        videoId: String,
        vipChatMessage: VipChatMessage
    ): Flowable<SendVipMessageResponse> {
        // The message body goes to the remote source as given; the language, key, device id and
        // token are added here.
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

    override fun getMultiCameraAngles(videoId: String): Flowable<MultiCamerasAngleResponse> {
        return getSelectedLangauge().flatMap { it ->
            mRemoteDataSource.getMultiCameraAngles(it,
                "YOUR_API_KEY",
                getDeviceId(),
                getAccessToken(),
                videoId)
        }
    }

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

    override fun getChannelStatsInfo(channelId: String): Flowable<ChannelCelebrityStatsV2Response> {
        return getSelectedLangauge().flatMap { it ->
            mRemoteDataSource.getChannelStatsInfo(it, "YOUR_API_KEY", getDeviceId(), getAccessToken(), channelId)
        }
    }

    /**
     * Stored locally so a pending deep link action can be read back later by
     * getDeepLinkPendingActionId.
     */
    override fun saveDeepLinkPendingActionId(id: String) {
            mLocalDataSource.saveDeepLinkPendingActionId(id)
    }

    override fun saveDeepLinkPendingActionType(type: String) {
            mLocalDataSource.saveDeepLinkPendingActionType(type)
    }


    /**
     * saveChallengesPushIntent, fetchChallengesPushIntent and clearChallengesPushIntent share one
     * local flag; clear it after fetching so it is not handled twice.
     */
    override fun saveChallengesPushIntent() {
        mLocalDataSource.saveChallengesPushIntent()
    }

    override fun clearChallengesPushIntent() {
        mLocalDataSource.clearChallengesPushIntent()
    }

    override fun fetchChallengesPushIntent(): Boolean {
        return mLocalDataSource.fetchChallengesPushIntent()
    }


    override fun getDeepLinkPendingActionType(): String {
        return mLocalDataSource.getDeepLinkPendingActionType()
    }

    override fun getDeepLinkPendingActionId(): String {
        return mLocalDataSource.getDeepLinkPendingActionId()
    }

    /**
     * Sends only language, key and device id, with no access token. sendOTP and submitOTP do the
     * same.
     */
    override fun getCountries(): Flowable<CountriesResponse> {
        return getSelectedLangauge().flatMap { it ->
            mRemoteDataSource.getCountries(it, "YOUR_API_KEY", getDeviceId())
        }
    }

    override fun sendOTP(
        phoneNumber: String,
        countryCode: String
    ): Flowable<SendOTPResponse> {
        return getSelectedLangauge().flatMap { it ->
            mRemoteDataSource.sendOTP(it, "YOUR_API_KEY", getDeviceId(), phoneNumber, countryCode)
        }
    }

    /**
     * Unlike the OTP calls, this one sends the stored access token along with the name and email.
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

    override fun submitOTP(phoneNumber: String,
                           otp: String,
                           countryCode: String
    ): Flowable<SubmitOTPResponse> {
        return getSelectedLangauge().flatMap { it ->
            mRemoteDataSource.submitOTP(it, "YOUR_API_KEY", getDeviceId(), phoneNumber, otp, countryCode)
        }
    }

    /**
     * The happening id is an Int here, while the other ids in this class are Strings.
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
     * Reads the current language once from local storage instead of through getSelectedLangauge,
     * so exactly one request is made. The raw Response comes back, and the caller must check its
     * status and body itself.
     */
    override suspend fun fetchUserPoints(): Response<GetUserPointsResponse> {
        return mRemoteDataSource.fetchUserPoints(
            mLocalDataSource.getCurrentLanguage(),
            "YOUR_API_KEY",
            getDeviceId(),
            getAccessToken())
    }

}
