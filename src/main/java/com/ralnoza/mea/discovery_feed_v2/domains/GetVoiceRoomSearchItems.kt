/*
 * Fetches one page of voice-room search results for a keyword and section from the repository.
 * Each response is wrapped in a ResponseValue and passed to the subscriber that the UseCase base
 * class provides.
 */
package com.ralnoza.mea.discovery_feed_v2.domains

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.voiceroom.VoiceRoomSearchResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetVoiceRoomSearchItems @Inject constructor(
    private val repository: AppDataSource
) :
        UseCase<GetVoiceRoomSearchItems.RequestValues, GetVoiceRoomSearchItems.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // The !! assertion throws if RequestValues is null, so callers must pass one.
        val searchKeyword = requestValues?.searchKeyword!!
        val sectionId = requestValues?.sectionId!!
        val page = requestValues?.page ?: 0
        val count = requestValues?.count ?: 25

        val observable = repository.getVoiceRoomSearchItems(searchKeyword, sectionId, page, count)

        // flatMap turns each emitted response into a one-item Flowable, so every repository
        // emission becomes exactly one ResponseValue.
        val flowable: Flowable<ResponseValue> =
                observable.flatMap { response -> Flowable.just(ResponseValue(response)) }

        // The base class must already hold a subscriber, or the !! throws here.
        flowable.subscribe(getmUseCaseSubscriber()!!)
    }

    /**
     * parameters which are required to execute the use case.
     */
    class RequestValues(
            val searchKeyword: String,
            val sectionId: String,
            val page: Int,
            val count:Int
    ) : UseCase.RequestValues

    class ResponseValue(var response: VoiceRoomSearchResponse) :
            UseCase.ResponseValue

}
