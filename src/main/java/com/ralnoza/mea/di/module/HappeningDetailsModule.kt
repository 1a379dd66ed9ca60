/*
 * Dagger module that wires the happening-details screen. It builds three of the presenter's use
 * cases (details lookup, view checking and rating), each wrapping the shared AppDataSource. The
 * presenter's other inputs (handler, app state, packages, content reporting, teleport requests and
 * status posting) are not bound here and must come from elsewhere in the component graph. No
 * binding is scoped, so every injection gets new instances.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.happeningdetails.HappeningDetailsPresenter
import com.ralnoza.mea.happeningdetails.domain.GetHappeningDetails
import com.ralnoza.mea.happeningdetails.domain.SetRating
import com.ralnoza.mea.happeningdetails.domain.ViewChecker
import com.ralnoza.mea.homepage.domain.GetPackages
import com.ralnoza.mea.homepage.domain.ReportContentUseCase
import com.ralnoza.mea.homepage.domain.RequestTeleporter
import com.ralnoza.mea.player.domain.PostStatus
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler

import dagger.Module
import dagger.Provides

@Module
class HappeningDetailsModule {

    /**
     * Dagger matches each parameter by type, but the values are passed to the constructor by
     * position, so this call must follow the order of HappeningDetailsPresenter's constructor
     * parameters.
     */
    @Provides
    fun providePresenter(handler: UseCaseHandler,
                         detailsGetter: GetHappeningDetails,
                         viewChecker: ViewChecker,
                         getAppState: GetAppState,
                         getSubscriptionPackages: GetPackages,
                         reportContentUseCase: ReportContentUseCase,
                         requestTeleport: RequestTeleporter,
                         setRating: SetRating,
                         postStatus: PostStatus): HappeningDetailsPresenter {
        return HappeningDetailsPresenter(
            handler, detailsGetter, viewChecker, getAppState,
                getSubscriptionPackages, reportContentUseCase, requestTeleport, setRating, postStatus)
    }

    /**
     * Each use-case provider just wraps the AppDataSource binding; because it is unscoped, each
     * request creates a new wrapper around that source.
     */
    @Provides
    fun provideDetailsUsecase(repo: AppDataSource): GetHappeningDetails {
        return GetHappeningDetails(repo)
    }

    @Provides
    fun provideChecker(repo: AppDataSource): ViewChecker {
        return ViewChecker(repo)
    }

    @Provides
    fun provideRating(repo: AppDataSource): SetRating {
        return SetRating(repo)
    }
}
