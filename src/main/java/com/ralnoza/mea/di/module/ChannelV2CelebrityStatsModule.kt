/*
 * Binds the celebrity-stats tab presenter contract of channel details version two to its
 * implementation, built from the use-case handler and the stats use case.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.channeldetails_v2.tabs.celebrity_stats.domain.GetCelebrityStatsV2
import com.ralnoza.mea.channeldetails_v2.tabs.news.ChannelCelebrityStatsV2Contract
import com.ralnoza.mea.channeldetails_v2.tabs.news.ChannelCelebrityStatsV2Presenter
import com.ralnoza.mea.utils.UseCaseHandler

import dagger.Module
import dagger.Provides

@Module
class ChannelV2CelebrityStatsModule {
    /**
     * GetCelebrityStatsV2 is injected from another binding; this provider is unscoped, so each
     * injection gets a new presenter.
     */
    @Provides
    fun providePresenter(
        handler: UseCaseHandler,
        getCelebrityStatsV2: GetCelebrityStatsV2
    ): ChannelCelebrityStatsV2Contract.Presenter {
        return ChannelCelebrityStatsV2Presenter(
            handler,
            getCelebrityStatsV2
        )
    }
}
