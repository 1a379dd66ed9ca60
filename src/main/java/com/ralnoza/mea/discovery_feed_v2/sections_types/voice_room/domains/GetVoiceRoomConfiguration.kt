/*
 * Fetches the voice room configuration for one channel from AppDataSource and passes it, wrapped
 * in ResponseValue, to the subscriber that the UseCase base class supplies.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomConfigurationResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetVoiceRoomConfiguration @Inject
    constructor(private val repository: AppDataSource) :
    UseCase<GetVoiceRoomConfiguration.RequestValues, GetVoiceRoomConfiguration.ResponseValue>() {

    // Precondition: requestValues and the base class's subscriber must both be non-null, or this
    // throws a NullPointerException.
    override fun executeUseCase(requestValues: RequestValues?) {
        val flowable =
            repository.getVoiceRoomConfiguration(
                requestValues?.channelId!!
            )
                .flatMap { response -> Flowable.just(ResponseValue(response)) }
        flowable.subscribe(
            getmUseCaseSubscriber()!!
        )
    }

    class RequestValues(val channelId: String) : UseCase.RequestValues

    class ResponseValue(var response: VoiceRoomConfigurationResponse) : UseCase.ResponseValue
}
