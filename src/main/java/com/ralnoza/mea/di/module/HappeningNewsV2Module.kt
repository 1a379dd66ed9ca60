/*
 * Dagger module that creates HappeningNewsV2Presenter from the handler and the GetHappeningNewsV2
 * use case, which must be bound elsewhere.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.happening_details_v2.domain.GetHappeningNewsV2
import com.ralnoza.mea.happening_details_v2.news.HappeningNewsV2Presenter
import com.ralnoza.mea.utils.UseCaseHandler

import dagger.Module
import dagger.Provides

@Module
class HappeningNewsV2Module {

    @Provides
    fun providePresenter(handler: UseCaseHandler, getHappeningNewsV2: GetHappeningNewsV2): HappeningNewsV2Presenter {
        return HappeningNewsV2Presenter(handler, getHappeningNewsV2)
    }

}
