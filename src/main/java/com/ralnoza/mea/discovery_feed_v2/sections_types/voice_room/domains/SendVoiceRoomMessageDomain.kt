/*
 * Sends one voice message body to a voice room channel through the data source and hands each
 * reply, wrapped in a ResponseValue, to the subscriber held by the UseCase base class.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.channel_v2.voice_room.SendVoiceRoomBody
import com.ralnoza.mea.data.model.channel_v2.voice_room.SendVoiceRoomBodyRes
import com.ralnoza.mea.utils.UseCase
import io.reactivex.Flowable
import javax.inject.Inject

class SendVoiceRoomMessageDomain @Inject constructor(private val repository: AppDataSource) :
    UseCase<SendVoiceRoomMessageDomain.RequestValues,
            SendVoiceRoomMessageDomain.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // A null requestValues throws here, so callers must always pass one. The channel id is an
        // Int here, unlike the String the replies use case takes.
        val channelId = requestValues?.channelId!!
        repository.sendVoiceRoomMessage(channelId, requestValues.voiceMsg)
            .flatMap { Flowable.just(ResponseValue(it)) }
            .subscribe(this@SendVoiceRoomMessageDomain.getmUseCaseSubscriber()!!)

    }

    class RequestValues(
        val channelId: Int,
        val voiceMsg: SendVoiceRoomBody
    ) : UseCase.RequestValues

    class ResponseValue(var response: SendVoiceRoomBodyRes) : UseCase.ResponseValue
}
