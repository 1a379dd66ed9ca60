/*
 * Wires the splash screen. The presenter receives nine dependencies: the UseCaseHandler, use cases
 * for reading app state, registering the device, downloading hot videos, fetching a pending
 * subscription and posting status, plus the HeaderInterceptor, the AppDataSource and an Android
 * Context. Each use case constructed here wraps the shared AppDataSource, and DownloadHotVideos
 * also needs the Context. SaveCanonicalIdentifier and SaveBranchVipJourney are provided here but
 * are not parameters of the presenter binding.
 */
package com.ralnoza.mea.di.module

import android.content.Context

import com.ralnoza.mea.billing.domain.GetPendingSubscription
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.datasource.remote.HeaderInterceptor
import com.ralnoza.mea.player.domain.PostStatus
import com.ralnoza.mea.selectlanguage.domain.DownloadHotVideos
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.splash.SplashPresenter
import com.ralnoza.mea.splash.domain.RegisterDevice
import com.ralnoza.mea.splash.domain.SaveBranchVipJourney
import com.ralnoza.mea.splash.domain.SaveCanonicalIdentifier
import com.ralnoza.mea.utils.UseCaseHandler

import dagger.Module
import dagger.Provides

@Module
class SplashModule {

    @Provides
    fun provideSplashPresenter(handler: UseCaseHandler,
                               appState: GetAppState,
                               register: RegisterDevice,
                               downloadVideos: DownloadHotVideos,
                               pendingSubscription: GetPendingSubscription,
                               postStatus: PostStatus,
                               myServiceInterceptor: HeaderInterceptor,
                               mRepository: AppDataSource,
                               context: Context
    ): SplashPresenter {
        // Unscoped: each injection creates a new presenter, and the use cases bound in this module
        // are also built anew for it.
        return SplashPresenter(handler, appState, register, downloadVideos,pendingSubscription,postStatus,myServiceInterceptor,mRepository,context)
    }

    @Provides
    fun provideRegisterDevice(repo: AppDataSource): RegisterDevice {
        return RegisterDevice(repo)
    }

    /**
     * Method names differ from the types they bind, for example provideGetHotVideos supplies
     * DownloadHotVideos and provideGetPurchases supplies GetPendingSubscription, because Dagger
     * keys only on the return type.
     */
    @Provides
    fun provideGetHotVideos(repo: AppDataSource, context: Context): DownloadHotVideos {
        return DownloadHotVideos(repo, context)
    }

    @Provides
    fun provideGetPurchases(repo: AppDataSource): GetPendingSubscription {
        return GetPendingSubscription(repo)
    }

    @Provides
    fun provideSaveIdentifier(repo: AppDataSource): SaveCanonicalIdentifier {
        return SaveCanonicalIdentifier(repo)
    }

    @Provides
    fun provideSaveBranchVipJourney(repo: AppDataSource): SaveBranchVipJourney {
        return SaveBranchVipJourney(repo)
    }
}
