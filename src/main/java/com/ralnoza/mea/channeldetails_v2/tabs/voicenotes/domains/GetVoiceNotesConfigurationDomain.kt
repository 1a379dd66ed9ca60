/*
 * Fetches the voice-note configuration for a channel id from the repository. Each emitted response
 * is wrapped in ResponseValue and passed to the subscriber returned by getmUseCaseSubscriber.
 * executeUseCase builds the Flowable chain and subscribes it in one step, so the request starts
 * only when that method runs.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.channel_v2.voice_notes.VoiceNotesConfigurationResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetVoiceNotesConfigurationDomain @Inject constructor(
    private val repository: AppDataSource
) : UseCase<GetVoiceNotesConfigurationDomain.RequestValues, GetVoiceNotesConfigurationDomain.ResponseValue>() {

    /**
     * requestValues must be non-null: a null one throws NullPointerException here, before the
     * repository is called.
     */
    override fun executeUseCase(requestValues: RequestValues?) {
        repository
            .getVoiceNoteConfiguration(requestValues!!.channelId)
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
    class RequestValues(val channelId: String) : UseCase.RequestValues

    /** Data received from a request.  */
    class ResponseValue(var response: VoiceNotesConfigurationResponse) : UseCase.ResponseValue
}
