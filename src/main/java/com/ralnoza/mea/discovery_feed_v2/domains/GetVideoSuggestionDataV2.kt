/*
 * Requests video suggestions for a single section id from the data source and delivers each
 * result, wrapped in ResponseValue, to the base class subscriber.
 */
package com.ralnoza.mea.discovery_feed_v2.domains

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo.VideoSuggestionResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetVideoSuggestionDataV2 @Inject
constructor(private val repository: AppDataSource) : UseCase<GetVideoSuggestionDataV2.RequestValues, GetVideoSuggestionDataV2.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // The section id is the only input. A null requestValues throws here, so callers must
        // supply one.
        var observable = repository.getVideoSuggestionDataV2(requestValues?.sectionId!!)

        // flatMap turns each emitted VideoSuggestionResponse into a one-item Flowable of
        // ResponseValue, so the subscriber receives one ResponseValue per response.
        observable.flatMap { t -> Flowable.just(ResponseValue(t)) }
                .subscribe(mUseCaseSubscriber!!)
    }

    class RequestValues(val sectionId: Int) : UseCase.RequestValues

    class ResponseValue : UseCase.ResponseValue {

        var response: VideoSuggestionResponse

        constructor(response: VideoSuggestionResponse) {
            this.response = response
        }
    }
}
