/*
 * Supplies Dagger with the voice room sub-category presenter under its contract interface. The
 * presenter takes the UseCaseHandler, GetAppState and a GetVoiceRoomSubCategories use case, which
 * the second provider builds from AppDataSource, so Dagger resolves that provider before
 * constructing the presenter.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.discovery_feed_v2.domains.GetVoiceRoomSubCategories
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.voice_room_sub_category.VoiceRoomSubCategoryContract
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.voice_room_sub_category.VoiceRoomSubCategoryPresenter
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler

import dagger.Module
import dagger.Provides

@Module
class VoiceRoomSubCategoriesModule {
    @Provides
    fun providePresenter(
        handler: UseCaseHandler,
        getVoiceRoomSubCategories: GetVoiceRoomSubCategories,
        getAppState: GetAppState
    ): VoiceRoomSubCategoryContract.Presenter =
        VoiceRoomSubCategoryPresenter(handler, getVoiceRoomSubCategories, getAppState)

    /**
     * Not scoped, so a new instance is made for every presenter built.
     */
    @Provides
    fun provideGetVoiceRoomSubCategories(repo: AppDataSource): GetVoiceRoomSubCategories =
        GetVoiceRoomSubCategories(repo)
}
