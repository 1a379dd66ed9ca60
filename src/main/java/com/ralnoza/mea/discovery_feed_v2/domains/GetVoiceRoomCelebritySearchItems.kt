/*
 * Searches voice room items by keyword within one section, a page at a time. Each search response
 * is forwarded as a ResponseValue to the subscriber held by the base class.
 */
package com.ralnoza.mea.discovery_feed_v2.domains

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.voiceroom.VoiceRoomSearchResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetVoiceRoomCelebritySearchItems @Inject
constructor(private val repository: AppDataSource) : UseCase<GetVoiceRoomCelebritySearchItems.RequestValues, GetVoiceRoomCelebritySearchItems.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // The first !! throws when requestValues is null, so page and count are read from a
        // non-null request and keep the caller's values. A count of 0 is passed through unchanged.
        var observable = repository.getVoiceRoomCelecritySearchItems(
            requestValues?.searchKeyword!!,
            requestValues?.sectionId!!,
            requestValues?.page ?: 0,
            requestValues?.count ?: 0)

        // Each emitted VoiceRoomSearchResponse becomes exactly one ResponseValue.
        // mUseCaseSubscriber must be non-null, or this line throws before subscribing.
        observable.flatMap { t -> Flowable.just(ResponseValue(t)) }
                .subscribe(mUseCaseSubscriber!!)
    }

    // All four fields are required at construction. sectionId is a String here, whereas the video
    // suggestion request takes an Int.
    class RequestValues(val searchKeyword: String,
                        val sectionId: String,
                        val page: Int,
                        val count:Int) : UseCase.RequestValues

    class ResponseValue : UseCase.ResponseValue {

        var response: VoiceRoomSearchResponse

        constructor(response: VoiceRoomSearchResponse) {
            this.response = response
        }
    }
}
