/*
 * Supplies the channel-details video list presenter, combining the use-case handler with the
 * list-loading, app-state and content-reporting use cases.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.channeldetails.videos.ChannelDetailsContract
import com.ralnoza.mea.channeldetails.videos.ChannelDetailsPresenter
import com.ralnoza.mea.channeldetails.videos.domain.GetChannelDetailsList
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.homepage.domain.ReportContentUseCase
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler

import dagger.Module
import dagger.Provides

@Module
class ChannelDetailsModule {

    /**
     * Only GetChannelDetailsList is created here; GetAppState comes from AppModule and
     * ReportContentUseCase from another binding in the graph.
     */
    @Provides
    fun providePresenter(
        handler: UseCaseHandler,
        getChannelDetailsList: GetChannelDetailsList,
        getAppState: GetAppState,
        reportContentUseCase: ReportContentUseCase
    ): ChannelDetailsContract.Presenter {
        return ChannelDetailsPresenter(
            handler,
            getChannelDetailsList, getAppState, reportContentUseCase
        )
    }

    /**
     * Unscoped, so each presenter gets its own list use case over the shared repository.
     */
    @Provides
    fun provideChannelDetailsUsecase(repo: AppDataSource): GetChannelDetailsList {
        return GetChannelDetailsList(repo)
    }

}
