/*
 * Wires the sub-channels tab of channel details: a presenter driven by the use-case handler and
 * one list use case that is built from AppDataSource.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.channeldetails.subchannels.ChannelDetailsSubChannelsContract
import com.ralnoza.mea.channeldetails.subchannels.ChannelDetailsSubChannelsPresenter
import com.ralnoza.mea.channeldetails.subchannels.domain.GetChannelDetailsListSubChannels
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.utils.UseCaseHandler

import dagger.Module
import dagger.Provides

@Module
class ChannelDetailsSubChannelsModule {

    /**
     * Unscoped: every injection creates a new presenter and a new use case behind it.
     */
    @Provides
    fun providePresenter(
        handler: UseCaseHandler,
        getChannelDetailsList: GetChannelDetailsListSubChannels
    ): ChannelDetailsSubChannelsContract.Presenter {
        return ChannelDetailsSubChannelsPresenter(
            handler,
            getChannelDetailsList
        )
    }

    @Provides
    fun provideChannelDetailsSubChannelsUsecase(repo: AppDataSource): GetChannelDetailsListSubChannels {
        return GetChannelDetailsListSubChannels(repo)
    }
}
