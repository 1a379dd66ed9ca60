/*
 * Requests the voice notes for a channel id and passes each repository emission, wrapped in
 * ResponseValue, to the use-case subscriber.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.channel_v2.voice_notes.VoiceNotesResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetVoiceNotesDomain @Inject constructor(
    private val repository: AppDataSource
) : UseCase<GetVoiceNotesDomain.RequestValues, GetVoiceNotesDomain.ResponseValue>() {

    /**
     * Subscribing here starts the repository request. Both requestValues and the subscriber from
     * getmUseCaseSubscriber must be non-null, or a NullPointerException is thrown.
     */
    override fun executeUseCase(requestValues: RequestValues?) {
        repository
            .getVoiceNotes(requestValues!!.channelId)
            .flatMap { response -> Flowable.just(ResponseValue(response!!)) }
            .subscribe(getmUseCaseSubscriber()!!)
    }

    /** Data passed to a request.  */
    class RequestValues(val channelId: String) : UseCase.RequestValues

    /** Data received from a request.  */
    class ResponseValue(var response: VoiceNotesResponse) : UseCase.ResponseValue
}
