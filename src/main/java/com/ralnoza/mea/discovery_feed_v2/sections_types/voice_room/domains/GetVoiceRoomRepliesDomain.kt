/*
 * Fetches the replies of one voice room channel through the data source and delivers each result,
 * wrapped in a ResponseValue, to the subscriber held by the UseCase base class.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomRepliesResponse
import com.ralnoza.mea.utils.UseCase
import io.reactivex.Flowable
import javax.inject.Inject

class GetVoiceRoomRepliesDomain @Inject constructor(private val repository: AppDataSource) :
    UseCase<GetVoiceRoomRepliesDomain.RequestValues,
            GetVoiceRoomRepliesDomain.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // requestValues must be non-null, because a null one makes the !! throw a
        // NullPointerException before any request is made.
        val channelId = requestValues?.channelId!!
        repository.getVoiceRoomReplies(channelId)
            .flatMap { Flowable.just(ResponseValue(it)) }
            .subscribe(this@GetVoiceRoomRepliesDomain.getmUseCaseSubscriber()!!)
    }

    class RequestValues(val channelId: String) : UseCase.RequestValues
    class ResponseValue(var response: VoiceRoomRepliesResponse) : UseCase.ResponseValue
}
