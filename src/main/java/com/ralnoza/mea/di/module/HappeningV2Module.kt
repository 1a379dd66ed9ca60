/*
 * Dagger module for the main V2 happening-details fragment. Its presenter reuses
 * GetHappeningDetails, SetRating and ViewChecker, the same types HappeningDetailsModule provides,
 * alongside the V2 screen use case and the raw repository.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.happening_details_v2.domain.GetHappeningScreen
import com.ralnoza.mea.happening_details_v2.main_fragment.HappeningDetailsV2MainPresenter
import com.ralnoza.mea.happeningdetails.domain.GetHappeningDetails
import com.ralnoza.mea.happeningdetails.domain.SetRating
import com.ralnoza.mea.happeningdetails.domain.ViewChecker
import com.ralnoza.mea.homepage.domain.ReportContentUseCase
import com.ralnoza.mea.homepage.domain.RequestTeleporter
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler

import dagger.Module
import dagger.Provides

@Module
class HappeningV2Module {

    /**
     * The constructor call swaps the order of getAppState and getHappeningScren relative to this
     * parameter list. Since every parameter has a distinct type, a wrong order would fail to
     * compile, not silently mix values up.
     */
    @Provides
    fun providePresenter(handler: UseCaseHandler, repository: AppDataSource, getAppState: GetAppState,
                         getHappeningScren: GetHappeningScreen, reportContentUseCase: ReportContentUseCase,
                         setRating: SetRating, videoDetails: GetHappeningDetails, requestTeleport: RequestTeleporter,
                         viewChecker: ViewChecker): HappeningDetailsV2MainPresenter {
        return HappeningDetailsV2MainPresenter(
            handler, repository, getHappeningScren,
            getAppState, reportContentUseCase, setRating, videoDetails, requestTeleport, viewChecker)
    }
}
