/*
 * Fetches voice-note replies keyed by the caller's channelId and forwards each response as a
 * ResponseValue to the subscriber from getmUseCaseSubscriber. It has the same shape as the other
 * fetch domains in this package: one repository call, one wrapping step and one subscription.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.channel_v2.voice_notes.VoiceNoteRepliesResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetVoiceNotesRepliesDomain @Inject constructor(
    private val repository: AppDataSource
) : UseCase<GetVoiceNotesRepliesDomain.RequestValues, GetVoiceNotesRepliesDomain.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // The channelId from RequestValues is the only input. A null response is rejected by !!
        // during wrapping.
        repository
            .getVoiceNotesReplies(requestValues!!.channelId)
            .flatMap { response ->
                Flowable.just(ResponseValue(response!!))
            }
            .subscribe(getmUseCaseSubscriber()!!)
    }

    /** Data passed to a request.  */
    class RequestValues(val channelId: String) : UseCase.RequestValues

    /** Data received from a request.  */
    class ResponseValue(var response: VoiceNoteRepliesResponse) : UseCase.ResponseValue
}
