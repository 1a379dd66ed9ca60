/*
 * Supplies the channels-list presenter and the GetChannelsList use case, built over AppDataSource.
 * GetSectionDetailsList is taken from the graph rather than built here. Dagger resolves each
 * parameter by its type, so the provider method names play no part in wiring.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.channels.ChannelsContract
import com.ralnoza.mea.channels.ChannelsPresenter
import com.ralnoza.mea.channels.domain.GetChannelsList
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.sectiondetails.domain.GetSectionDetailsList
import com.ralnoza.mea.utils.UseCaseHandler
import dagger.Module
import dagger.Provides

/**
 * This is Dagger's Module class which is responsible for injecting and creating dependencies
 * for channels list
 */
@Module
class ChannelsModule {

    @Provides
    fun providePresenter(
        handler: UseCaseHandler,
        getChannelsList: GetChannelsList,
        getSectionDetailsList: GetSectionDetailsList
    ): ChannelsContract.Presenter {
        return ChannelsPresenter(handler, getChannelsList, getSectionDetailsList)
    }

    @Provides
    fun provideChannelsUsecase(
        repo: AppDataSource
    ): GetChannelsList {
        return GetChannelsList(
            repo
        )
    }
}
