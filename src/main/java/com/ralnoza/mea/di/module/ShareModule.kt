/*
 * Binds the share dialog presenter, giving it the UseCaseHandler and a GetShareSections use case
 * resolved from the component graph.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.share.ShareDialogPresenter
import com.ralnoza.mea.share.domain.GetShareSections
import com.ralnoza.mea.utils.UseCaseHandler

import dagger.Module
import dagger.Provides

@Module
class ShareModule {

    /**
     * Unscoped: a new presenter is built per injection.
     */
    @Provides
    fun providePresenter(handler: UseCaseHandler, getShareSections: GetShareSections): ShareDialogPresenter {
        return ShareDialogPresenter(handler, getShareSections)
    }
}
