/*
 * Binds the news tab presenter contract to its implementation, built from the use-case handler and
 * the channel news use case.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.channeldetails_v2.tabs.news.ChannelNewsV2Contract
import com.ralnoza.mea.channeldetails_v2.tabs.news.ChannelNewsV2Presenter
import com.ralnoza.mea.channeldetails_v2.tabs.news.domain.GetChannelNewsV2
import com.ralnoza.mea.utils.UseCaseHandler

import dagger.Module
import dagger.Provides

@Module
class ChannelV2NewsTabModule {
    /**
     * Unscoped, so each injection creates a new presenter.
     */
    @Provides
    fun providePresenter(
        handler: UseCaseHandler,
        getChannelNewsV2: GetChannelNewsV2
    ): ChannelNewsV2Contract.Presenter {
        return ChannelNewsV2Presenter(
            handler,
            getChannelNewsV2
        )
    }
}
