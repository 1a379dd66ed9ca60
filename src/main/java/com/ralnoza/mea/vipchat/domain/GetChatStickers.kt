/*
 * Fetches the VIP chat stickers for a happening and video from the repository, wraps each emitted
 * response in a ResponseValue and sends it to the subscriber that the UseCase base class provides.
 */
package com.ralnoza.mea.vipchat.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.vipchat.VipChatStickersResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetChatStickers @Inject constructor(private val mRepository: AppDataSource) :
    UseCase<GetChatStickers.RequestValues, GetChatStickers.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // requestValues must not be null: the !! throws NullPointerException before any repository
        // call is made.
        val happeningId: String = requestValues!!.happeningId
        val videoId: String = requestValues.videoId


        mRepository.getVipChatStickers(happeningId, videoId)
            .flatMap { Flowable.just(ResponseValue(it)) }
            .subscribe(getmUseCaseSubscriber())
    }

    class RequestValues(val happeningId: String, val videoId: String) : UseCase.RequestValues
    class ResponseValue(val response: VipChatStickersResponse) : UseCase.ResponseValue

}
