/*
 * Loads voice-room details for a channel id and delivers each emitted response, wrapped in
 * ResponseValue, to the subscriber from getmUseCaseSubscriber. The chain is built and subscribed
 * together inside executeUseCase, so nothing is requested until that call.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomDetailsResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetVoiceNotesDetails @Inject constructor(
    private val repository: AppDataSource
) : UseCase<GetVoiceNotesDetails.RequestValues, GetVoiceNotesDetails.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // If the response is null, the !! inside flatMap throws, and RxJava passes that error to
        // the subscriber's onError.
        repository
            .getVoiceNotesDetails(requestValues!!.channelId)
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
    class ResponseValue(var response: VoiceRoomDetailsResponse) : UseCase.ResponseValue
}
