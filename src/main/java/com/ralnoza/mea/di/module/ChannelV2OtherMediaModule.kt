/*
 * Builds the presenter for a channel's other-media tab and the use case it reads through. Dagger
 * first calls the second provider to wrap AppDataSource in GetChannelOtherMediaV2. It then passes
 * that use case, the UseCaseHandler and GetAppState into the first provider. Neither provider is
 * scoped, so each injection creates new instances.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.channeldetails_v2.tabs.other_media.ChannelOtherMediaV2Contract
import com.ralnoza.mea.channeldetails_v2.tabs.other_media.ChannelOtherMediaV2Presenter
import com.ralnoza.mea.channeldetails_v2.tabs.other_media.domain.GetChannelOtherMediaV2
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler
import dagger.Module
import dagger.Provides

/**
 * This is Dagger's Module class which is responsible for injecting and creating dependencies
 * for Other Media Content in Conversations
 */
@Module
class ChannelV2OtherMediaModule {
    @Provides
    fun providePresenter(
        handler: UseCaseHandler,
        getAppState: GetAppState,
        getChannelOtherMediaV2: GetChannelOtherMediaV2,
    ): ChannelOtherMediaV2Contract.Presenter {
        return ChannelOtherMediaV2Presenter(
            handler,
            getAppState,
            getChannelOtherMediaV2
        )

    }

    @Provides
    fun provideGetChannelOtherMediaV2(
        repo: AppDataSource
    ): GetChannelOtherMediaV2 {
        return GetChannelOtherMediaV2(
            repo
        )
    }
}
