/*
 * Provides the section details presenter, exposed only through SectionDetailsContract.Presenter.
 * It combines five dependencies: the handler, a GetSectionDetailsList built here from
 * AppDataSource, and GetAppState, ReportContentUseCase and RequestTeleporter, which are resolved
 * by type from the component graph.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.homepage.domain.ReportContentUseCase
import com.ralnoza.mea.homepage.domain.RequestTeleporter
import com.ralnoza.mea.sectiondetails.SectionDetailsContract
import com.ralnoza.mea.sectiondetails.SectionDetailsPresenter
import com.ralnoza.mea.sectiondetails.domain.GetSectionDetailsList
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler

import dagger.Module
import dagger.Provides

@Module
class SectionDetailsModule {

    /**
     * Dagger matches the parameters by type, but the constructor call below passes them by
     * position, so its argument order must follow SectionDetailsPresenter's constructor.
     */
    @Provides
    fun providePresenter(handler: UseCaseHandler, getSectionDetailsList: GetSectionDetailsList,
                         getAppState: GetAppState, reportContentUseCase: ReportContentUseCase,
                         requestTeleport:RequestTeleporter): SectionDetailsContract.Presenter {
        return SectionDetailsPresenter(handler, getSectionDetailsList, getAppState, reportContentUseCase,requestTeleport)
    }

    @Provides
    fun provideSectionDetailsUsecase(repo: AppDataSource) :GetSectionDetailsList{
        return GetSectionDetailsList(repo)
    }
}
