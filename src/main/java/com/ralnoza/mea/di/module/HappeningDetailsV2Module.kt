/*
 * Dagger module that binds the V2 details presenter contract to HappeningDetailsV2Presenter, built
 * from the shared use-case handler and the app-state use case.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.happening_details_v2.HappeningDetailsV2Contract
import com.ralnoza.mea.happening_details_v2.HappeningDetailsV2Presenter
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler

import dagger.Module
import dagger.Provides

@Module
class HappeningDetailsV2Module {

    /**
     * The return type is the contract interface, so injection sites must ask for
     * HappeningDetailsV2Contract.Presenter and not the concrete class.
     */
    @Provides
    fun providePresenter(handler: UseCaseHandler, getAppState: GetAppState): HappeningDetailsV2Contract.Presenter {
        return HappeningDetailsV2Presenter(handler, getAppState)
    }

}
