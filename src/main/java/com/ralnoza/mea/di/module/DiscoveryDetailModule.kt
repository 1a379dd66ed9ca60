package com.ralnoza.mea.di.module

import com.ralnoza.mea.discovery.DiscoveryContract
import com.ralnoza.mea.discovery.DiscoveryPresenter
import com.ralnoza.mea.player.domain.PostStatus
import com.ralnoza.mea.sectiondetails.domain.GetSectionDetailsList
import com.ralnoza.mea.utils.UseCaseHandler
import dagger.Module
import dagger.Provides

/**
 * This is Dagger's Module class which is responsible for injecting and creating dependencies
 * for discovery details
 */
@Module
class DiscoveryDetailModule {

    /**
     * Only the presenter is bound here. GetSectionDetailsList and PostStatus must be provided by
     * other modules in the same component.
     */
    @Provides
    fun providePresenter(
        handler: UseCaseHandler,
        getSectionDetailsList: GetSectionDetailsList,
        postStatus: PostStatus

    ): DiscoveryContract.Presenter {
        return DiscoveryPresenter(handler, getSectionDetailsList, postStatus)
    }
}
