/*
 * Sends a voice-note body to a channel through the repository and reports each emitted response,
 * wrapped in ResponseValue, to the use-case subscriber. Unlike the fetch domains here,
 * RequestValues holds a numeric channel id plus a SendVoiceNoteBody payload, and sendVoiceMessage
 * receives both in that order.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.channel_v2.voice_notes.SendVoiceNoteBody
import com.ralnoza.mea.data.model.channel_v2.voice_notes.SendVoiceNoteBodyRes
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class SendVoiceMessageDomain @Inject constructor(
    private val repository: AppDataSource
) : UseCase<SendVoiceMessageDomain.RequestValues, SendVoiceMessageDomain.ResponseValue>() {

    /**
     * Each call subscribes a new chain straight away. A null requestValues throws before
     * sendVoiceMessage is reached.
     */
    override fun executeUseCase(requestValues: RequestValues?) {
        repository
            .sendVoiceMessage(
                requestValues!!.channelId,
                requestValues.voiceMsg
            )
            .flatMap { response ->
                Flowable.just(
                    ResponseValue(
                        response!!
                    )
                )
            }
            .subscribe(getmUseCaseSubscriber()!!)
    }

    /** Data passed to a request.  */
    class RequestValues(val channelId: Int, val voiceMsg: SendVoiceNoteBody) :
        UseCase.RequestValues

    /** Data received from a request.  */
    class ResponseValue(var response: SendVoiceNoteBodyRes) : UseCase.ResponseValue
}
