/*
 * Requests a channel's voice room messages from AppDataSource and delivers each VoiceRoomResponse,
 * wrapped in ResponseValue, to the UseCase subscriber.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetVoiceRoomDomain @Inject constructor(private val repository: AppDataSource) :
    UseCase<GetVoiceRoomDomain.RequestValues, GetVoiceRoomDomain.ResponseValue>() {

    /**
     * Throws a NullPointerException when requestValues is null or when no subscriber is available;
     * each emission is wrapped one-to-one.
     */
    override fun executeUseCase(requestValues: RequestValues?) {
        repository.getVoiceRoomMessages(
            requestValues?.channelId!!
        ).flatMap { response -> Flowable.just(ResponseValue(response)) }
            .subscribe(
                getmUseCaseSubscriber()!!
            )
    }

    class RequestValues(val channelId: String) : UseCase.RequestValues

    class ResponseValue(var response: VoiceRoomResponse) : UseCase.ResponseValue
}
