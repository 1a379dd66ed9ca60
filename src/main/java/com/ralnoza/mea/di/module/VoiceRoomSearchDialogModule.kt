/*
 * Supplies Dagger with the voice room search presenter, bound as
 * VoiceRoomSearchContract.Presenter. It is built from the UseCaseHandler, GetAppState and a
 * GetVoiceRoomSearchItems use case that the second provider constructs from AppDataSource.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.discovery_feed_v2.domains.GetVoiceRoomSearchItems
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.VoiceRoomSearchContract
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.VoiceRoomSearchPresenter
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler

import dagger.Module
import dagger.Provides

@Module
class VoiceRoomSearchDialogModule {
    @Provides
    fun providePresenter(
        handler: UseCaseHandler,
        getVoiceRoomSearchItems: GetVoiceRoomSearchItems,
        getAppState: GetAppState
    ): VoiceRoomSearchContract.Presenter =
        VoiceRoomSearchPresenter(handler, getVoiceRoomSearchItems, getAppState)

    /**
     * Unscoped, so each request gets a new use case around the injected data source.
     */
    @Provides
    fun provideGetVoiceSearchItems(repo: AppDataSource): GetVoiceRoomSearchItems =
        GetVoiceRoomSearchItems(repo)

}
