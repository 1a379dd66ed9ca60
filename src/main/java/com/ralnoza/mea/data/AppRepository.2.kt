package com.ralnoza.mea.data

import com.ralnoza.mea.data.datasource.remote.app.IRemoteDataSource
import com.ralnoza.mea.data.model.channel_v2.voice_notes.VoiceNoteRepliesResponse
import com.ralnoza.mea.data.model.channel_v2.voice_notes.VoiceNotesConfigurationResponse
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomConfigurationResponse
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomDetailsResponse
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomQuestionResponse
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomResponse
import com.ralnoza.mea.data.model.vipchat.VipChatStickersResponse
import com.ralnoza.mea.data.model.voiceroom.VoiceRoomCategoriesResponse
import com.ralnoza.mea.data.model.voiceroom.VoiceRoomChannelItemsResponse
import com.ralnoza.mea.data.model.voiceroom.VoiceRoomSearchResponse
import com.ralnoza.mea.data.model.voiceroom.VoiceRoomSubCategoriesResponse
import io.reactivex.Flowable

// Remote fetches for voice rooms, voice notes and VIP chat stickers. Each fetch waits for
// the selected language and then calls the remote data source with the device id and
// access token.
class AppRepository(
    private val mRemoteDataSource: IRemoteDataSource
) :
    AppDataSource {
    companion object {
        /**
         * Sent as the second argument of every remote call in this class, so a change here affects
         * all of them at once.
         */
        private const val API_KEY = "YOUR_API_KEY"
    }



    //region Voice Room
    override fun getVoiceRoomMessages(channelId: String): Flowable<VoiceRoomResponse> {
        // flatMap starts one remote call for each language code the language stream emits and
        // merges the results. If a second code is emitted, a second request goes out and its
        // response may interleave with the first. The device id and access token are read inside
        // the lambda, so they are taken when a language code arrives, not when this method is
        // called. The same applies to every fetch below.
        return getSelectedLangauge().flatMap { languageCode ->
            mRemoteDataSource.getVoiceRoomMessages(
                languageCode, API_KEY,
                getDeviceId(), getAccessToken(), channelId
            )
        }
    }

    override fun getVoiceRoomCategories(
        page: Int,
        count: Int
    ): Flowable<VoiceRoomCategoriesResponse> {
        // page and count are forwarded unchanged, with no bounds check here. An error from the
        // language stream or from the remote call ends the returned Flowable.
        return getSelectedLangauge().flatMap { languageCode ->
            mRemoteDataSource.getVoiceRoomCategories(
                languageCode, API_KEY,
                getDeviceId(), getAccessToken(), page, count
            )
        }
    }

    override fun getVoiceRoomSubCategories(
        categoryId: String,
        sectionId: String,
        page: Int,
        count: Int
    ): Flowable<VoiceRoomSubCategoriesResponse> {
        return getSelectedLangauge().flatMap { languageCode ->
            mRemoteDataSource.getVoiceRoomSubCategories(
                languageCode, API_KEY,
                getDeviceId(), getAccessToken(), categoryId, sectionId, page, count
            )
        }
    }

    override fun getVoiceRoomSearchItems(
        searchKeyword: String,
        sectionId: String,
        page: Int,
        count: Int
    ): Flowable<VoiceRoomSearchResponse> {
        return getSelectedLangauge().flatMap { languageCode ->
            mRemoteDataSource.getVoiceRoomSearchItems(
                languageCode, API_KEY,
                getDeviceId(), getAccessToken(), searchKeyword, sectionId, page, count
            )
        }
    }

    /**
     * Takes the same arguments as getVoiceRoomSearchItems but goes to a separate remote method.
     */
    override fun getVoiceRoomCelecritySearchItems(
        searchKeyword: String,
        sectionId: String,
        page: Int,
        count: Int
    ): Flowable<VoiceRoomSearchResponse> {
        return getSelectedLangauge().flatMap { languageCode ->
            mRemoteDataSource.getVoiceRoomCelecritySearchItems(
                languageCode, API_KEY,
                getDeviceId(), getAccessToken(), searchKeyword, sectionId, page, count
            )
        }
    }

    override fun getVoiceRoomChannelItems(
        sectionId: String,
        page: Int,
        count: Int
    ): Flowable<VoiceRoomChannelItemsResponse> {
        return getSelectedLangauge().flatMap { languageCode ->
            mRemoteDataSource.getVoiceRoomChannelItems(
                languageCode, API_KEY,
                getDeviceId(), getAccessToken(), sectionId, page, count
            )
        }
    }
    //endregion

    //region VIP CHAT
    override fun getVipChatStickers(
        happeningId: String,
        videoId: String
    ): Flowable<VipChatStickersResponse> {
        return getSelectedLangauge().flatMap { languageCode ->
            mRemoteDataSource.getVipChatStickers(
                languageCode, API_KEY,
                getDeviceId(), getAccessToken(), happeningId, videoId
            )
        }
    }
    //endregion

    override fun getVoiceNoteConfiguration(channelId: String): Flowable<VoiceNotesConfigurationResponse> {
        return getSelectedLangauge().flatMap { languageCode ->
            mRemoteDataSource.getVoiceNoteConfiguration(
                languageCode, API_KEY,
                getDeviceId(), getAccessToken(), channelId
            )
        }
    }

    override fun getVoiceRoomConfiguration(channelId: String): Flowable<VoiceRoomConfigurationResponse> {
        return getSelectedLangauge().flatMap { languageCode ->
            mRemoteDataSource.getVoiceRoomConfiguration(
                languageCode, API_KEY,
                getDeviceId(), getAccessToken(), channelId
            )
        }
    }

    override fun getVoiceRoomDetails(voiceRoomId: String): Flowable<VoiceRoomDetailsResponse> {
        return getSelectedLangauge().flatMap { languageCode ->
            mRemoteDataSource.getVoiceRoomDetails(
                languageCode, API_KEY,
                getDeviceId(), getAccessToken(), voiceRoomId
            )
        }
    }

    override fun getVoiceRoomQuestions(voiceRoomId: String): Flowable<VoiceRoomQuestionResponse> {
        return getSelectedLangauge().flatMap { languageCode ->
            mRemoteDataSource.getVoiceRoomQuestions(
                languageCode, API_KEY,
                getDeviceId(), getAccessToken(), voiceRoomId
            )
        }
    }

    /**
     * Returns VoiceRoomDetailsResponse, the same type as getVoiceRoomDetails, but is keyed by
     * channel id instead of voice room id.
     */
    override fun getVoiceNotesDetails(channelId: String): Flowable<VoiceRoomDetailsResponse> {
        return getSelectedLangauge().flatMap { languageCode ->
            mRemoteDataSource.getVoiceNotesDetails(
                languageCode, API_KEY,
                getDeviceId(), getAccessToken(), channelId
            )
        }
    }

    /**
     * Delegates to getVoiceNoteReplies, whose name differs from this override's name.
     */
    override fun getVoiceNotesReplies(channelId: String): Flowable<VoiceNoteRepliesResponse> {
        return getSelectedLangauge().flatMap { languageCode ->
            mRemoteDataSource.getVoiceNoteReplies(
                languageCode, API_KEY,
                getDeviceId(), getAccessToken(), channelId
            )
        }
    }

}
