/*
 * Supplies the related-happenings presenter by pairing the UseCaseHandler with a
 * GetRelatedHappeningV2 use case, both resolved by type from the component graph.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.happening_details_v2.domain.GetRelatedHappeningV2
import com.ralnoza.mea.happening_details_v2.related_videos.RelatedHappeningV2Presenter
import com.ralnoza.mea.utils.UseCaseHandler

import dagger.Module
import dagger.Provides

@Module
class RelatedHappeningsV2Module {

    /**
     * Unscoped, so each injection receives a new presenter.
     */
    @Provides
    fun providePresenter(
        handler: UseCaseHandler,
        getRelatedHappeningV2: GetRelatedHappeningV2
    ): RelatedHappeningV2Presenter {
        return RelatedHappeningV2Presenter(handler, getRelatedHappeningV2)
    }
}
