/*
 * Gets the voice room questions for one channel from AppDataSource and forwards each result, as a
 * ResponseValue, to the subscriber held by UseCase.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomQuestionResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetVoiceRoomQuestions @Inject
constructor(private val repository: AppDataSource) :
    UseCase<GetVoiceRoomQuestions.RequestValues, GetVoiceRoomQuestions.ResponseValue>() {

    // Callers must pass non-null request values and must have a subscriber in place; a null in
    // either spot throws a NullPointerException.
    override fun executeUseCase(requestValues: RequestValues?) {
        val flowable =
            repository.getVoiceRoomQuestions(
                requestValues?.channelId!!
            )
                .flatMap { response -> Flowable.just(ResponseValue(response)) }
        flowable.subscribe(
            getmUseCaseSubscriber()!!
        )
    }

    class RequestValues(val channelId: String) : UseCase.RequestValues

    class ResponseValue(var response: VoiceRoomQuestionResponse) : UseCase.ResponseValue
}
