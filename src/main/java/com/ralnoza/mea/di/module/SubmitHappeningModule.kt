/*
 * Provides the happening-submission presenter, pairing the UseCaseHandler with a SubmitHappening
 * use case built around AppDataSource.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.submithappening.SubmitHappeningPresenter
import com.ralnoza.mea.submithappening.domain.SubmitHappening
import com.ralnoza.mea.utils.UseCaseHandler

import dagger.Module
import dagger.Provides

@Module
class SubmitHappeningModule {

    /**
     * Unscoped, so each injection gets a new presenter and a new SubmitHappening.
     */
    @Provides
    fun providePresenter(handler: UseCaseHandler, submitHappeningUseCase: SubmitHappening): SubmitHappeningPresenter {
        return SubmitHappeningPresenter(handler, submitHappeningUseCase)
    }

    @Provides
    fun provideSubmitHappeningUseCase(repo: AppDataSource) :SubmitHappening{
        return SubmitHappening(repo)
    }
}
