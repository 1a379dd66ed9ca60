package com.ralnoza.mea.data

import com.ralnoza.mea.audio_rooms.models.AudioRoomCategoryResponse
import com.ralnoza.mea.audio_rooms.models.AudioRoomCreationDetailsRes
import com.ralnoza.mea.audio_rooms.models.AudioRoomDetailsResponse
import com.ralnoza.mea.audio_rooms.models.AudioRoomReactionsRes
import com.ralnoza.mea.audio_rooms.models.AudioRoomSearchCategoriesResponse
import com.ralnoza.mea.audio_rooms.models.AudioRoomSearchTabListResponse
import com.ralnoza.mea.audio_rooms.models.AudioRoomSearchTabResponse
import com.ralnoza.mea.audio_rooms.models.AudioRoomUserAccessInformation
import com.ralnoza.mea.creator_rewards.models.CreatorRewards
import com.ralnoza.mea.data.datasource.local.ILocalDataSource
import com.ralnoza.mea.data.datasource.remote.Envelope
import com.ralnoza.mea.data.datasource.remote.app.IRemoteDataSource
import com.ralnoza.mea.data.model.AdvertisementIdReportRequest
import com.ralnoza.mea.data.model.BaseResponse
import com.ralnoza.mea.data.model.challenges.ChallengesStatusResponse
import com.ralnoza.mea.data.model.challenges.DailyCheckInStatusResponse
import com.ralnoza.mea.data.model.channel_v2.other_media.ChannelOtherMediaV2ResponseData
import com.ralnoza.mea.data.model.subscriptioninlineprompt.SubscriptionInlinePromptResponse
import com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo.LikeStatus
import com.ralnoza.mea.playerV2.models.NormalVideoInformation
import com.ralnoza.mea.raffle_draw.models.RaffleDrawWinnerItem
import com.ralnoza.mea.upcomingevents.models.UpcomingEventsData
import io.reactivex.Flowable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.json.JSONException
import retrofit2.Response

/**
 * Wraps each remote call with the caller context the server needs: language, API key, device id
 * and access token, in that order, then the call-specific arguments. These values are read again
 * on every call and never cached here, so a language or token change applies to the next request.
 * Responses are returned exactly as received, so callers check the HTTP status and envelope
 * themselves.
 */
class AppRepository(
    private val mRemoteDataSource: IRemoteDataSource,
    private val mLocalDataSource: ILocalDataSource,
    private val ioDispatcher: CoroutineDispatcher
) : AppDataSource {

    override suspend fun audioRoomUnBanUser(
        roomId: Int,
        participantId: Int
    ): Response<Envelope<BaseResponse>> {
        // Kotlin evaluates arguments left to right, so the language, device id and token lookups
        // all finish before the request is sent.
        return mRemoteDataSource.audioRoomUnBanUser(
            mLocalDataSource.getCurrentLanguage(), "YOUR_API_KEY", getDeviceId(),
            getAccessToken(), roomId, participantId
        )
    }

    override suspend fun getAudioRoomReactions(roomId: Int): Response<AudioRoomReactionsRes> {
        return mRemoteDataSource.getAudioRoomReactions(
            mLocalDataSource.getCurrentLanguage(), "YOUR_API_KEY", getDeviceId(),
            getAccessToken(), roomId
        )
    }

    override suspend fun renewToken(roomId: Int): Response<Envelope<AudioRoomUserAccessInformation>> {
        return mRemoteDataSource.renewToken(
            mLocalDataSource.getCurrentLanguage(), "YOUR_API_KEY", getDeviceId(), getAccessToken(), roomId
        )
    }

    override suspend fun terminateAudioRoom(roomId: Int): Response<BaseResponse> {
        return mRemoteDataSource.terminateAudioRoom(
            mLocalDataSource.getCurrentLanguage(), "YOUR_API_KEY", getDeviceId(), getAccessToken(), roomId
        )
    }

    override suspend fun getAudioRoomCategories(): Response<AudioRoomCategoryResponse> {
        return mRemoteDataSource.getAudioRoomCategories(
            mLocalDataSource.getCurrentLanguage(), "YOUR_API_KEY", getDeviceId(), getAccessToken()
        )
    }

    override suspend fun fetchAudioRoomSearchCategories(): Response<Envelope<List<AudioRoomSearchCategoriesResponse>>> {
        return mRemoteDataSource.fetchAudioRoomSearchCategories(
            mLocalDataSource.getCurrentLanguage(), "YOUR_API_KEY", getDeviceId(), getAccessToken()
        )
    }

    override suspend fun fetchAudioRoomSearchTabs(): Response<Envelope<List<AudioRoomSearchTabResponse>>> {
        return mRemoteDataSource.fetchAudioRoomSearchTabs(
            mLocalDataSource.getCurrentLanguage(), "YOUR_API_KEY", getDeviceId(), getAccessToken()
        )
    }

    /**
     * The paging, category and keyword values are passed through unchecked; an empty categories
     * list or keyword goes to the server as given.
     */
    override suspend fun fetchAudioRoomSearchTabListData(
        tabId: Int,
        pageSize: Int,
        pageNo: Int,
        categories: List<String>,
        searchKeyword: String
    ): Response<Envelope<List<AudioRoomSearchTabListResponse>>> {
        return mRemoteDataSource.fetchAudioRoomSearchTabListData(
            mLocalDataSource.getCurrentLanguage(), "YOUR_API_KEY", getDeviceId(), getAccessToken(), tabId,
            pageSize, pageNo, categories, searchKeyword
        )
    }

    override suspend fun getCreateAudioRoomDetails(): Response<AudioRoomCreationDetailsRes> {
        return mRemoteDataSource.getCreateAudioRoomDetails(
            mLocalDataSource.getCurrentLanguage(), "YOUR_API_KEY", getDeviceId(), getAccessToken()
        )
    }

    override suspend fun createAudioRoom(
        title: String,
        categoryId: Int
    ): Response<AudioRoomDetailsResponse> {
        return mRemoteDataSource.createAudioRoom(
            mLocalDataSource.getCurrentLanguage(), "YOUR_API_KEY", getDeviceId(), getAccessToken(),
            title, categoryId
        )
    }

    override suspend fun raiseHand(
        roomId: Int,
        raisedHand: Boolean
    ): Response<Envelope<BaseResponse>> {
        return mRemoteDataSource.raiseHand(
            mLocalDataSource.getCurrentLanguage(), "YOUR_API_KEY", getDeviceId(), getAccessToken(),
            roomId, raisedHand
        )
    }

    override suspend fun leaveRoom(roomId: Int): Response<Envelope<BaseResponse>> {
        return mRemoteDataSource.leaveRoom(
            mLocalDataSource.getCurrentLanguage(), "YOUR_API_KEY", getDeviceId(), getAccessToken(), roomId
        )
    }

    override fun getDailyCheckInInfo(): Flowable<DailyCheckInStatusResponse> {
        // The request is sent only after the language Flowable emits. flatMap starts a new request
        // for each later emission without cancelling earlier ones, so responses can arrive out of
        // order.
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getDailyCheckInInfo(
                it, "YOUR_API_KEY", getDeviceId(), getAccessToken()
            )
        }
    }

    override fun getChallengesStatus(): Flowable<ChallengesStatusResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getChallengesStatus(
                it, "YOUR_API_KEY", getDeviceId(), getAccessToken()
            )
        }
    }

    override fun saveUserCheckInNotificationsState(state: Boolean) {
        mLocalDataSource.saveUserCheckInNotificationsState(state)
    }

    override fun saveChallengesNotificationsState(state: Boolean) {
        mLocalDataSource.saveChallengesNotificationsState(state)
    }

    override fun saveDailyChallengesDate(timestamp: Long) {
        mLocalDataSource.saveDailyChallengesDate(timestamp)
    }

    override fun saveProfileBadgeVisibility(value: Boolean) {
        return mLocalDataSource.saveProfileBadgeVisibility(value)
    }

    override fun saveTabBadgeVisibility(value: Boolean) {
        return mLocalDataSource.saveTabBadgeVisibility(value)
    }

    override fun getSavedCheckInDate(): Long {
        return mLocalDataSource.getSavedCheckInDate()
    }

    override fun fetchDailyCheckInNotificationsEnabled(): Boolean {
        return mLocalDataSource.fetchDailyCheckInNotificationsEnabled()
    }

    override fun fetchChallengesNotificationsEnabled(): Boolean {
        return mLocalDataSource.fetchChallengesNotificationsEnabled()
    }

    override fun fetchDailyCheckinFirebaseRemoteConfigEnabled(): Boolean {
        return mLocalDataSource.fetchDailyCheckinFirebaseRemoteConfigEnabled()
    }

    override fun getTabBadgeVisibility(): Boolean {
        return mLocalDataSource.getTabBadgeVisibility()
    }

    override fun getProfileBadgeVisibility(): Boolean {
        return mLocalDataSource.getProfileBadgeVisibility()
    }

    /**
     * This is the only call here that sends no language, so it does not wait on the language
     * lookup.
     */
    override fun reportAdvertisementId(advertisementIdReportRequest: AdvertisementIdReportRequest): Flowable<BaseResponse> {
        return mRemoteDataSource.reportAdvertisementId(
            "YOUR_API_KEY",
            getDeviceId(),
            getAccessToken(),
            advertisementIdReportRequest
        )
    }

    override suspend fun getRaffleDrawWinners(
        page: Int,
        count: Int
    ): Response<Envelope<List<RaffleDrawWinnerItem>>> {
        return mRemoteDataSource.getRaffleDrawWinners(
            mLocalDataSource.getCurrentLanguage(), "YOUR_API_KEY", getDeviceId(), getAccessToken(),
            page, count
        )
    }

    /**
     * A null happeningId is forwarded as null and not rejected here.
     */
    override suspend fun getOtherMediaForHappening(
        happeningId: String?,
        page: Int,
        count: Int
    ): Response<Envelope<List<ChannelOtherMediaV2ResponseData>>> {
        return mRemoteDataSource
            .getOtherMediaForHappening(
                mLocalDataSource.getCurrentLanguage(), "YOUR_API_KEY", getDeviceId(), getAccessToken(),
                happeningId, page, count
            )
    }

    override suspend fun fetchCreatorsRewards(appSection: String): Response<Envelope<CreatorRewards>> {
        return mRemoteDataSource.fetchCreatorsRewards(
            mLocalDataSource.getCurrentLanguage(),
            "YOUR_API_KEY",
            getDeviceId(),
            getAccessToken(),
            appSection
        )
    }

    /**
     * A null referenceId is forwarded unchanged; how it changes the result set is up to the remote
     * side.
     */
    override suspend fun fetchUpcomingEvents(
        appSection: String,
        referenceId: Int?,
        count: Int
    ): Response<Envelope<List<UpcomingEventsData>>> {
        return mRemoteDataSource.fetchUpcomingEvents(
            mLocalDataSource.getCurrentLanguage(),
            "YOUR_API_KEY",
            getDeviceId(),
            getAccessToken(),
            appSection,
            referenceId,
            count
        )
    }

    /**
     * The annotation exposes JSONException as a checked exception to Java callers; Kotlin callers
     * are not forced to catch it.
     */
    @Throws(JSONException::class)
    override suspend fun requestReminder(
        id: Int,
        remindMe: Boolean
    ): Response<Envelope<UpcomingEventsData>> {
        return mRemoteDataSource.requestReminder(
            mLocalDataSource.getCurrentLanguage(),
            "YOUR_API_KEY",
            getDeviceId(),
            getAccessToken(),
            id,
            remindMe
        )
    }

    override suspend fun fetchEventInfo(id: Int): Response<Envelope<UpcomingEventsData>> {
        return mRemoteDataSource.fetchEventInfo(
            mLocalDataSource.getCurrentLanguage(),
            "YOUR_API_KEY",
            getDeviceId(),
            getAccessToken(),
            id
        )
    }

    override suspend fun setVideoLikeUnlikeStatus(
        itemId: Int,
        rating: String
    ): Response<Envelope<LikeStatus>> {
        return mRemoteDataSource.setVideoLikeUnlikeStatus(
            mLocalDataSource.getCurrentLanguage(),
            "YOUR_API_KEY",
            getDeviceId(),
            getAccessToken(),
            itemId,
            rating
        )
    }

    override suspend fun getFreePreviewSubscriptionInlinePrompt(appSection: String): Response<SubscriptionInlinePromptResponse> {
        return mRemoteDataSource.getFreePreviewSubscriptionInlinePrompt(
            mLocalDataSource.getCurrentLanguage(),
            "YOUR_API_KEY",
            getDeviceId(),
            getAccessToken(),
            appSection
        )
    }

    override suspend fun fetchNormalVideoInformation(
        videoId: Int,
        mediaType: String
    ): Response<Envelope<NormalVideoInformation>> {
        // This is the only method that switches to ioDispatcher. Here the language, device id and
        // token lookups run there too, while every other suspend method in this class runs them on
        // the caller's dispatcher.
        return withContext(ioDispatcher) {
            mRemoteDataSource.fetchNormalVideoInformation(
                mLocalDataSource.getCurrentLanguage(),
                "YOUR_API_KEY",
                getDeviceId(),
                getAccessToken(),
                videoId,
                mediaType
            )
        }
    }

    /**
     * Only the local store is updated. No request is made, and later calls pick up the new id only
     * through getDeviceId.
     */
    override fun setDeviceId(deviceId: String) {
        mLocalDataSource.setDeviceId(deviceId)
    }
}
