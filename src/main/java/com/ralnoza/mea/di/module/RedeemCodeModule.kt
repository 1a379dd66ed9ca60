/*
 * Wires the redeem-code dialog. Dagger builds a RedeemCodeUseCase around the shared AppDataSource
 * and passes it, with the UseCaseHandler, to the presenter.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.redeemcode.RedeemDialogPresenter
import com.ralnoza.mea.redeemcode.domain.RedeemCodeUseCase
import com.ralnoza.mea.utils.UseCaseHandler

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class RedeemCodeModule {

    /**
     * Singleton scope gives every injection point in the component the same presenter instance, so
     * its state lasts longer than any one dialog.
     */
    @Provides
    @Singleton
    fun provideRedeemCodePresenter(useCaseHandler: UseCaseHandler,
                                   redeemCodeUseCase: RedeemCodeUseCase
    ): RedeemDialogPresenter {
        return RedeemDialogPresenter(useCaseHandler, redeemCodeUseCase)
    }

    @Provides
    fun provideRedeemCodeUseCase(repo: AppDataSource): RedeemCodeUseCase {
        return RedeemCodeUseCase(repo)
    }

}
