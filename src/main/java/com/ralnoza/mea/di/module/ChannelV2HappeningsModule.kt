/*
 * Binds the happenings tab presenter contract to its implementation, which runs the channel
 * happenings use case through the shared use-case handler.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.channeldetails_v2.tabs.happenings.ChannelHappeningsV2Contract
import com.ralnoza.mea.channeldetails_v2.tabs.happenings.ChannelHappeningsV2Presenter
import com.ralnoza.mea.channeldetails_v2.tabs.happenings.domain.GetChannelHappeningsV2
import com.ralnoza.mea.utils.UseCaseHandler

import dagger.Module
import dagger.Provides

@Module
class ChannelV2HappeningsModule {
    /**
     * Unscoped, so each injection receives its own presenter.
     */
    @Provides
    fun providePresenter(
        handler: UseCaseHandler,
        getChannelHappeningsV2: GetChannelHappeningsV2
    ): ChannelHappeningsV2Contract.Presenter {
        return ChannelHappeningsV2Presenter(
            handler,
            getChannelHappeningsV2
        )
    }
}
