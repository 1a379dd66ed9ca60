package com.ralnoza.mea.data

import com.ralnoza.mea.audio_rooms.models.AudioRoomBannedUsersResponse
import com.ralnoza.mea.audio_rooms.models.AudioRoomDetailsResponse
import com.ralnoza.mea.audio_rooms.models.AudioRoomEarnings
import com.ralnoza.mea.audio_rooms.models.AudioRoomParticipantsResponse
import com.ralnoza.mea.audio_rooms.models.User
import com.ralnoza.mea.data.datasource.local.ILocalDataSource
import com.ralnoza.mea.data.datasource.remote.Envelope
import com.ralnoza.mea.data.datasource.remote.EnvelopeWithError
import com.ralnoza.mea.data.datasource.remote.app.IRemoteDataSource
import com.ralnoza.mea.data.model.BaseResponse
import com.ralnoza.mea.data.model.challenges.PostDailyCheckInResponse
import com.ralnoza.mea.data.model.interests.GetInterestsResponse
import com.ralnoza.mea.data.model.interests.SetInterestsResponse
import com.ralnoza.mea.data.model.redeemcode.RedeemCodeResponse
import com.ralnoza.mea.data.model.reportcontent.ReportContentResponse
import com.ralnoza.mea.data.model.shop.ProductDetailResponse
import com.ralnoza.mea.data.model.shop.ShopResponse
import com.ralnoza.mea.data.model.shop.ShopSectionResponse
import com.ralnoza.mea.data.model.submithappening.SubmitHappeningResponse
import io.reactivex.Flowable
import retrofit2.Response

// Repository methods that forward calls to the remote data source, such as
// happening submission, interests, shop and audio room operations.
class AppRepository(
    private val mRemoteDataSource: IRemoteDataSource,
    private val mLocalDataSource: ILocalDataSource
) : AppDataSource {

    /**
     * Each value the selected-language Flowable emits starts one submission, since flatMap turns
     * every emission into a new request and merges the replies. If it never emits, no request is
     * made. The device id and access token are read when a language arrives, not at subscription.
     */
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
     * Sends the same fields as submitHappening but leaves out the API version argument.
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

    override fun submitRedeemCode(
        redeemCode: String,
        videoId: String
    ): Flowable<RedeemCodeResponse> = getSelectedLangauge().flatMap { language ->
        mRemoteDataSource.submitRedeemCode(
            language, "APP_ID_PLACEHOLDER", getDeviceId(), getAccessToken(), redeemCode, videoId
        )

    }

    override fun reportVideo(
        reportReason: String,
        videoId: String
    ): Flowable<ReportContentResponse> = getSelectedLangauge().flatMap { language ->
        mRemoteDataSource.reportVideo(
            language, "APP_ID_PLACEHOLDER", getDeviceId(), getAccessToken(), reportReason, videoId
        )
    }

    /**
     * Same language-first pattern as submitHappening: there is one request per language emission,
     * and the credentials are read at that point.
     */
    override fun getUserInterests(): Flowable<GetInterestsResponse> =
        getSelectedLangauge().flatMap { language ->
            mRemoteDataSource.getUserInterests(
                language, "APP_ID_PLACEHOLDER", getDeviceId(), getAccessToken()
            )
        }

    override fun setUserInterests(selectedInterests: String): Flowable<SetInterestsResponse> =
        getSelectedLangauge().flatMap { language ->
            mRemoteDataSource.setUserInterests(
                language, "APP_ID_PLACEHOLDER", getDeviceId(), getAccessToken(), selectedInterests
            )
        }

    override fun getProductDetails(id: String): Flowable<ProductDetailResponse> =
        getSelectedLangauge().flatMap { language ->
            mRemoteDataSource.getProductDetails(
                language, "APP_ID_PLACEHOLDER", getDeviceId(), getAccessToken(), id
            )
        }

    /**
     * The timestamp is forwarded with no conversion, so the caller decides its unit.
     */
    override fun postDailyCheckInInfo(timestamp: Long): Flowable<PostDailyCheckInResponse> =
        getSelectedLangauge().flatMap { language ->
            mRemoteDataSource.postDailyCheckInInfo(
                language, "APP_ID_PLACEHOLDER", getDeviceId(), getAccessToken(), timestamp
            )
        }

    override fun getShop(): Flowable<ShopResponse> =
        getSelectedLangauge().flatMap { language ->
            mRemoteDataSource.getShop(
                language, "APP_ID_PLACEHOLDER", getDeviceId(), getAccessToken()
            )
        }

    /**
     * The remote call takes its arguments in the order id, page, shopId, limit, which differs from
     * this method's parameter order. Keep the two in step when either side changes. The page goes
     * out as text, so page 2 is sent as "2".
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
     * Returns the same ShopResponse type as getShop, but this call also passes the given id.
     */
    override fun getShopdetails(id: String): Flowable<ShopResponse> =
        getSelectedLangauge().flatMap { language ->
            mRemoteDataSource.getShopDetails(
                language, "APP_ID_PLACEHOLDER", getDeviceId(), getAccessToken(), id
            )
        }

    /**
     * The coroutine methods read the current language straight from local storage instead of
     * waiting on the selected-language Flowable. Each call therefore sends exactly one request,
     * using whatever language is stored at that moment.
     */
    override suspend fun getUserProfileForAudioRoom(userId: Int): Response<EnvelopeWithError<User>> =
        mRemoteDataSource.getUserProfileForAudioRoom(
            language = mLocalDataSource.getCurrentLanguage(),
            appId = "APP_ID_PLACEHOLDER",
            deviceID = getDeviceId(),
            accessToken = getAccessToken(),
            userid = userId
        )

    /**
     * The id list is forwarded as given, so an empty or duplicated list reaches the remote source
     * unchanged.
     */
    override suspend fun getAudioRoomParticipants(
        roomId: Int,
        usersIds: List<Int>
    ): Response<AudioRoomParticipantsResponse> = mRemoteDataSource.getAudioRoomParticipants(
        language = mLocalDataSource.getCurrentLanguage(),
        appId = "APP_ID_PLACEHOLDER",
        deviceID = getDeviceId(),
        accessToken = getAccessToken(),
        audioRoomId = roomId,
        userIds = usersIds
    )

    override suspend fun getAudioRoomDetails(roomId: Int): Response<AudioRoomDetailsResponse> =
        mRemoteDataSource.getAudioRoomDetails(
            language = mLocalDataSource.getCurrentLanguage(),
            appId = "APP_ID_PLACEHOLDER",
            deviceID = getDeviceId(),
            accessToken = getAccessToken(),
            audioRoomId = roomId
        )

    override suspend fun getAudioRoomEarnings(roomId: Int): Response<Envelope<AudioRoomEarnings>> =
        mRemoteDataSource.getAudioRoomEarnings(
            language = mLocalDataSource.getCurrentLanguage(),
            appId = "APP_ID_PLACEHOLDER",
            deviceID = getDeviceId(),
            accessToken = getAccessToken(),
            audioRoomId = roomId
        )

    override suspend fun fetchBannedUsersList(roomId: Int): Response<AudioRoomBannedUsersResponse> =
        mRemoteDataSource.fetchBannedUsersList(
            language = mLocalDataSource.getCurrentLanguage(),
            appId = "APP_ID_PLACEHOLDER",
            deviceID = getDeviceId(),
            accessToken = getAccessToken(),
            audioRoomId = roomId
        )

    /**
     * The role string is passed through unchanged, and this method does no checking of its value.
     */
    override suspend fun changeParticipantRole(
        roomId: Int,
        participantId: Int,
        newRole: String
    ): Response<BaseResponse> =
        mRemoteDataSource.changeParticipantRole(
            language = mLocalDataSource.getCurrentLanguage(),
            appId = "APP_ID_PLACEHOLDER",
            deviceID = getDeviceId(),
            accessToken = getAccessToken(),
            audioRoomId = roomId,
            participantInfoId = participantId,
            newRole = newRole
        )

    /**
     * Unlike changeParticipantRole, the reply body here is wrapped in an Envelope.
     */
    override suspend fun audioRoomBanUser(
        roomId: Int,
        participantId: Int,
        reason: String
    ): Response<Envelope<BaseResponse>> =
        mRemoteDataSource.audioRoomBanUser(
            language = mLocalDataSource.getCurrentLanguage(),
            appId = "APP_ID_PLACEHOLDER",
            deviceID = getDeviceId(),
            accessToken = getAccessToken(),
            audioRoomId = roomId,
            participantInfoId = participantId,
            reason = reason
        )

}
