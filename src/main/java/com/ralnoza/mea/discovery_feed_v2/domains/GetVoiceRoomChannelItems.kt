/*
 * Fetches a page of channel items for a voice room section and delivers each response, wrapped in
 * ResponseValue, to the subscriber held by UseCase. A request is required, because sectionId is
 * unwrapped with !! before any call reaches the repository.
 */
package com.ralnoza.mea.discovery_feed_v2.domains

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.voiceroom.VoiceRoomChannelItemsResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetVoiceRoomChannelItems @Inject
constructor(private val repository: AppDataSource) : UseCase<GetVoiceRoomChannelItems.RequestValues, GetVoiceRoomChannelItems.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // The !! on sectionId already throws for a null request, so page and count reach the
        // repository exactly as the caller set them.
        var observable = repository.getVoiceRoomChannelItems(
            requestValues?.sectionId!!,
            requestValues?.page ?: 0,
            requestValues?.count ?: 25)

        observable.flatMap { t -> Flowable.just(ResponseValue(t)) }
                .subscribe(mUseCaseSubscriber!!)
    }

    // Page and count are plain Ints with no range check here. They go straight to
    // getVoiceRoomChannelItems.
    class RequestValues(val sectionId: String,
                        val page: Int,
                        val count:Int) : UseCase.RequestValues

    class ResponseValue : UseCase.ResponseValue {

        var response: VoiceRoomChannelItemsResponse

        constructor(response: VoiceRoomChannelItemsResponse) {
            this.response = response
        }
    }
}
