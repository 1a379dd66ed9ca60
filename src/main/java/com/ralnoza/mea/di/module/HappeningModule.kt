/*
 * Dagger module for the happenings list: it builds the GetHappenings use case on AppDataSource and
 * hands it to HappeningPresenter along with the handler.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.happening.HappeningPresenter
import com.ralnoza.mea.happening.domain.GetHappenings
import com.ralnoza.mea.utils.UseCaseHandler

import dagger.Module
import dagger.Provides

@Module
class HappeningModule {

    @Provides
    fun providePresenter(handler: UseCaseHandler, getHappenings: GetHappenings): HappeningPresenter {
        return HappeningPresenter(handler, getHappenings)
    }

    @Provides
    fun provideHappening(repo: AppDataSource): GetHappenings {
        return GetHappenings(repo)
    }
}
