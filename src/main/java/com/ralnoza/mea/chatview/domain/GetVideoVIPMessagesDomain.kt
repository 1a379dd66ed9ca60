/*
 * Fetches the VIP messages for a happening and a video. The repository's Flowable response is
 * wrapped in a ResponseValue and handed to the use case subscriber, which is the Flowable
 * counterpart of the observer the socket use cases use.
 */
package com.ralnoza.mea.chatview.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.chat.VIPMessagesResponse
import com.ralnoza.mea.utils.UseCase
import io.reactivex.Flowable
import javax.inject.Inject

class GetVideoVIPMessagesDomain @Inject constructor(private val repository: AppDataSource) : UseCase<GetVideoVIPMessagesDomain.RequestValues, GetVideoVIPMessagesDomain.ResponseValue>() {


    override fun executeUseCase(requestValues: RequestValues?) {


        // Both ids come from requestValues, which must be non-null. Using flatMap with
        // Flowable.just acts as a plain map and gives one ResponseValue per emitted response.
        repository.getVideoVIPMessages(requestValues?.happeningId!!, requestValues.videoId).flatMap {
            return@flatMap Flowable.just(ResponseValue(it))
        }.subscribe(getmUseCaseSubscriber()!!)
    }

    class RequestValues constructor(val happeningId: String, val videoId: String) : UseCase.RequestValues

    class ResponseValue(var response: VIPMessagesResponse?) : UseCase.ResponseValue
}
