/*
 * Supplies the rate-app dialog presenter, built from the use case handler, the app state domain,
 * the shared repository and RateAppDomain; it is unscoped, so each injection creates a new
 * presenter.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.rate_app_dialog.RateAppContract
import com.ralnoza.mea.rate_app_dialog.RateAppPresenter
import com.ralnoza.mea.rate_app_dialog.domain.RateAppDomain
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler
import dagger.Module
import dagger.Provides

@Module
class RateAppModule {

    @Provides
    fun providePresenter(
        handler: UseCaseHandler,
        getAppState: GetAppState,
        mRepository: AppDataSource,
        rateAppDomain: RateAppDomain
    ): RateAppContract.Presenter {
        return RateAppPresenter(
            handler, getAppState, mRepository, rateAppDomain
        )
    }
}
