/*
 * Provides the voice room category presenter behind VoiceRoomCategoryContract.Presenter. It builds
 * the GetVoiceRoomCategories use case from AppDataSource and pairs it with the UseCaseHandler.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.discovery_feed_v2.domains.GetVoiceRoomCategories
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.voice_room_category.VoiceRoomCategoryContract
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.voice_room_category.VoiceRoomCategoryPresenter
import com.ralnoza.mea.utils.UseCaseHandler

import dagger.Module
import dagger.Provides

@Module
class VoiceRoomCategoriesModule {

    /**
     * Unscoped, so each injection point receives a new presenter with its own
     * GetVoiceRoomCategories instance.
     */
    @Provides
    fun providePresenter(
        handler: UseCaseHandler,
        getVoiceRoomCategories: GetVoiceRoomCategories
    ): VoiceRoomCategoryContract.Presenter {
        return VoiceRoomCategoryPresenter(handler, getVoiceRoomCategories)
    }

    @Provides
    fun provideGetVoiceRoomCategories(repo: AppDataSource): GetVoiceRoomCategories {
        return GetVoiceRoomCategories(repo)
    }

}
