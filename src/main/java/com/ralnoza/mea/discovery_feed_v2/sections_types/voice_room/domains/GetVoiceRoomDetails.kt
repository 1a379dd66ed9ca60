/*
 * Loads the details of one voice room by its id from AppDataSource and sends each result, as a
 * ResponseValue, to the UseCase subscriber.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomDetailsResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetVoiceRoomDetails @Inject
    constructor(private val repository: AppDataSource) :
    UseCase<GetVoiceRoomDetails.RequestValues, GetVoiceRoomDetails.ResponseValue>() {

    // Both the request values and the subscriber from getmUseCaseSubscriber must be set before
    // this is called; if either is null, a NullPointerException is thrown.
    override fun executeUseCase(requestValues: RequestValues?) {
        val flowable =
            repository.getVoiceRoomDetails(
                requestValues?.voiceRoomId!!
            )
                .flatMap { response -> Flowable.just(ResponseValue(response)) }
        flowable.subscribe(
            getmUseCaseSubscriber()!!
        )
    }

    class RequestValues(val voiceRoomId: String) : UseCase.RequestValues

    class ResponseValue(var response: VoiceRoomDetailsResponse) : UseCase.ResponseValue
}
