/*
 * Dagger module for the homepage. It creates the use cases for the homepage, sections, update
 * checks, teleport requests, subscription packages, content reports and playback reports, each on
 * the shared AppDataSource. Its RequestTeleporter, GetPackages and ReportContentUseCase bindings
 * are the same types the details presenters consume. None of the providers is scoped.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.homepage.HomepagePresenter
import com.ralnoza.mea.homepage.domain.CheckUpdate
import com.ralnoza.mea.homepage.domain.GetHomePage
import com.ralnoza.mea.homepage.domain.GetPackages
import com.ralnoza.mea.homepage.domain.GetSections
import com.ralnoza.mea.homepage.domain.ReportContentUseCase
import com.ralnoza.mea.homepage.domain.ReportPlaybackVideo
import com.ralnoza.mea.homepage.domain.RequestTeleporter
import com.ralnoza.mea.player.domain.PostStatus
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler

import dagger.Module
import dagger.Provides

@Module
class HomepageModule {

    /**
     * The presenter takes both the raw AppDataSource and several use cases built on it;
     * GetAppState and PostStatus are not provided in this module.
     */
    @Provides
    fun providePresenter(handler: UseCaseHandler, appDataSource: AppDataSource,
                         homepageGetter: GetHomePage, packagesGetter: GetPackages,
                         getAppState: GetAppState, checkUpdate: CheckUpdate,
                         reportContentUseCase: ReportContentUseCase,
                         requestTeleporter: RequestTeleporter, postStatus: PostStatus): HomepagePresenter {
        return HomepagePresenter(
            handler, appDataSource, homepageGetter, packagesGetter, getAppState,
                checkUpdate, reportContentUseCase, requestTeleporter, postStatus)
    }

    @Provides
    fun provideHomepageUsecase(repo: AppDataSource): GetHomePage {
        return GetHomePage(repo)
    }

    @Provides
    fun provideSections(repo: AppDataSource): GetSections {
        return GetSections(repo)
    }

    /**
     * Dagger ignores provider method names, so checkUpdate and requestTeleport work as bindings
     * even without the provide prefix.
     */
    @Provides
    fun checkUpdate(repo: AppDataSource): CheckUpdate {
        return CheckUpdate(repo)
    }

    @Provides
    fun requestTeleport(repo: AppDataSource): RequestTeleporter {
        return RequestTeleporter(repo)
    }

    @Provides
    fun provideSubscriptionPackages(repo: AppDataSource): GetPackages {
        return GetPackages(repo)
    }

    @Provides
    fun provideReportContentUseCase(repo: AppDataSource): ReportContentUseCase {
        return ReportContentUseCase(repo)
    }

    /**
     * This binding is not consumed by HomepagePresenter here; it is available to any other
     * injection site that asks for ReportPlaybackVideo.
     */
    @Provides
    fun provideReportPlayback(repo: AppDataSource): ReportPlaybackVideo {
        return ReportPlaybackVideo(repo)
    }
}
