package com.ralnoza.mea.data

import com.ralnoza.mea.data.datasource.local.ILocalDataSource
import com.ralnoza.mea.data.datasource.remote.Envelope
import com.ralnoza.mea.data.datasource.remote.app.IRemoteDataSource
import com.ralnoza.mea.data.model.adManager.ImaAdsConfigResponse
import com.ralnoza.mea.data.model.channel_v2.voice_notes.SendVoiceNoteBody
import com.ralnoza.mea.data.model.channel_v2.voice_notes.SendVoiceNoteBodyRes
import com.ralnoza.mea.data.model.channel_v2.voice_notes.VoiceNotesResponse
import com.ralnoza.mea.data.model.channel_v2.voice_room.SendVoiceRoomBody
import com.ralnoza.mea.data.model.channel_v2.voice_room.SendVoiceRoomBodyRes
import com.ralnoza.mea.data.model.dcb.RequestDCBUrlResponse
import com.ralnoza.mea.discovery_feed_v2.models.DiscoveryAudioRoomResponse
import com.ralnoza.mea.discovery_feed_v2.models.DiscoveryCelebrityVoiceNotesSectionResponse
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsAdConfigResponse
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsBannerSectionResponse
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsResponse
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsVoiceRoomsSectionResponse
import com.ralnoza.mea.discovery_feed_v2.models.live_rooms.response.DiscoveryFeedLiveRoom
import com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo.VideoSuggestionResponse
import io.reactivex.Flowable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import retrofit2.Response

/**
 * Every remote call here sends the same header set: language, authorization value, device id and
 * access token. A new endpoint should follow the same pattern so requests stay consistent.
 */
class AppRepository @Inject constructor(
    private val mRemoteDataSource: IRemoteDataSource,
    private val mLocalDataSource: ILocalDataSource,
    private val ioDispatcher: CoroutineDispatcher
) : AppDataSource {


    override fun getDCBUrl(): Flowable<RequestDCBUrlResponse> {
        // The device id and access token are read inside the flatMap lambda, so each request uses
        // the values current when the language emits, not when this method was called. If the
        // language Flowable emits more than once, flatMap starts one more request per emission
        // without cancelling earlier ones, and their responses may arrive out of order.
        return getSelectedLangauge()
            .flatMap { l ->
                mRemoteDataSource.getDCBUrl(
                    l,
                    "YOUR_X_AUTHORIZATION_TOKEN",
                    getDeviceId(),
                    getAccessToken()
                )
            }
    }

    override fun getVideoSuggestionDataV2(sectionId: Int): Flowable<VideoSuggestionResponse> {
        return getSelectedLangauge().flatMap { l ->
            mRemoteDataSource.getVideoSuggestionDataV2(
                sectionId,
                l,
                "YOUR_X_AUTHORIZATION_TOKEN",
                getDeviceId(),
                getAccessToken()
            )
        }
    }

    override fun getDiscoveryFeedsVoiceRoomsSectionV2(
        sectionId: Int,
        page: Int,
        count: Int
    ): Flowable<DiscoverySectionsVoiceRoomsSectionResponse> {
        // page and count are passed through unchanged. Paging ranges and any limits are left to
        // the remote side.
        return getSelectedLangauge().flatMap { l ->
            mRemoteDataSource.getDiscoveryFeedsVoiceRoomsSectionV2(
                sectionId,
                l,
                "YOUR_X_AUTHORIZATION_TOKEN",
                getDeviceId(),
                getAccessToken(), page, count
            )
        }
    }

    override fun getDiscoveryFeedsBannerSectionV2(sectionId: Int): Flowable<DiscoverySectionsBannerSectionResponse> {
        return getSelectedLangauge().flatMap { l ->
            mRemoteDataSource.getDiscoveryFeedsBannerSectionV2(
                sectionId,
                l,
                "YOUR_X_AUTHORIZATION_TOKEN",
                getDeviceId(),
                getAccessToken()
            )
        }
    }

    override fun getImaAdsConfig(url: String): Flowable<ImaAdsConfigResponse> {
        return getSelectedLangauge().flatMap { l ->
            mRemoteDataSource.getImaAdsConfig(
                l,
                "YOUR_X_AUTHORIZATION_TOKEN",
                getDeviceId(),
                getAccessToken(),
                url
            )
        }
    }

    override fun getDiscoveryFeedsAdSectionV2(sectionId: Int): Flowable<DiscoverySectionsAdConfigResponse> {
        return getSelectedLangauge().flatMap { l ->
            mRemoteDataSource.getDiscoveryFeedsAdSectionV2(
                sectionId,
                l,
                "YOUR_X_AUTHORIZATION_TOKEN",
                getDeviceId(),
                getAccessToken()
            )
        }
    }

    override fun getCelebrityVoiceNotesSection(
        sectionId: Int,
        page: Int,
        count: Int
    ): Flowable<DiscoveryCelebrityVoiceNotesSectionResponse> {
        return getSelectedLangauge().flatMap { l ->
            mRemoteDataSource.getCelebrityVoiceNotesSection(
                sectionId,
                l,
                "YOUR_X_AUTHORIZATION_TOKEN",
                getDeviceId(),
                getAccessToken(), page, count
            )
        }
    }

    override fun getDiscoveryFeedsSectionsV2(
        page: Int,
        count: Int
    ): Flowable<DiscoverySectionsResponse> {
        return getSelectedLangauge().flatMap { l ->
            mRemoteDataSource.getDiscoveryFeedsSectionsV2(
                l,
                "YOUR_X_AUTHORIZATION_TOKEN",
                getDeviceId(),
                getAccessToken(),
                page,
                count
            )
        }
    }

    override fun getDiscoveryFeedAudioRoom(
        sectionId: Int,
        page: Int,
        count: Int
    ): Flowable<DiscoveryAudioRoomResponse> {
        // The remote signatures do not share one parameter order. Here sectionId comes after the
        // access token, while other section calls put it before the language. The arguments are
        // positional, so check each call against its own IRemoteDataSource signature.
        return getSelectedLangauge().flatMap { l ->
            mRemoteDataSource.getDiscoveryFeedAudioRoom(
                l,
                "YOUR_X_AUTHORIZATION_TOKEN",
                getDeviceId(),
                getAccessToken(),
                sectionId,
                page,
                count
            )
        }
    }

    override suspend fun getDiscoveryFeedLiveRoom(
        sectionId: Int,
        page: Int,
        count: Int,
        status: String,
        includeModerators: Int
    ): Response<Envelope<DiscoveryFeedLiveRoom>> {
        // This suspend call reads the language once from mLocalDataSource.getCurrentLanguage()
        // instead of flatMapping getSelectedLangauge(). It makes a single request and returns the
        // raw Retrofit Response, so the caller must check its status and body.
        return mRemoteDataSource.getDiscoveryFeedLiveRooms(
            mLocalDataSource.getCurrentLanguage(),
            "YOUR_X_AUTHORIZATION_TOKEN",
            getDeviceId(),
            getAccessToken(),
            sectionId,
            page,
            count,
            status,
            includeModerators

        )
    }

    override fun sendVoiceMessage(
        channelId: Int,
        voiceObj: SendVoiceNoteBody
    ): Flowable<SendVoiceNoteBodyRes> {
        return getSelectedLangauge().flatMap { l ->
            mRemoteDataSource.sendVoiceMessage(
                l,
                "YOUR_X_AUTHORIZATION_TOKEN",
                getDeviceId(),
                getAccessToken(),
                channelId,
                voiceObj
            )
        }
    }

    override fun sendVoiceRoomMessage(
        channelId: Int,
        voiceObj: SendVoiceRoomBody
    ): Flowable<SendVoiceRoomBodyRes> {
        return getSelectedLangauge().flatMap { l ->
            mRemoteDataSource.sendVoiceRoomMessage(
                l,
                "YOUR_X_AUTHORIZATION_TOKEN",
                getDeviceId(),
                getAccessToken(),
                channelId,
                voiceObj
            )
        }
    }

    /**
     * channelId is a String here but an Int for the send calls, so callers convert it as needed.
     */
    override fun getVoiceNotes(channelId: String): Flowable<VoiceNotesResponse> {
        return getSelectedLangauge().flatMap { l ->
            mRemoteDataSource.getVoiceNotes(
                l,
                "YOUR_X_AUTHORIZATION_TOKEN",
                getDeviceId(),
                getAccessToken(),
                channelId
            )
        }
    }

}
