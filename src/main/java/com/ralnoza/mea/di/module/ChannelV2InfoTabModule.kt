/*
 * Binds the info tab presenter contract to an implementation built from the use-case handler and
 * the channel info use case.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.channeldetails_v2.tabs.info.ChannelInfoTabContract
import com.ralnoza.mea.channeldetails_v2.tabs.info.ChannelV2InfoTabPresenter
import com.ralnoza.mea.channeldetails_v2.tabs.info.domain.GetChannelInfoV2
import com.ralnoza.mea.utils.UseCaseHandler

import dagger.Module
import dagger.Provides

@Module
class ChannelV2InfoTabModule {
    /**
     * Unscoped; the use-case parameter comes from another binding in the graph.
     */
    @Provides
    fun providePresenter(
        handler: UseCaseHandler,
        getChannelInfoV2: GetChannelInfoV2
    ): ChannelInfoTabContract.Presenter {
        return ChannelV2InfoTabPresenter(
            handler,
            getChannelInfoV2
        )
    }
}
