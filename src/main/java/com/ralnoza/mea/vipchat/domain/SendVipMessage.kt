/*
 * Posts a VIP chat message for a happening and video through the repository. Each response it
 * emits is wrapped in a ResponseValue and passed to the subscriber that the UseCase base class
 * provides.
 */
package com.ralnoza.mea.vipchat.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.vipchat.SendVipMessageResponse
import com.ralnoza.mea.data.model.vipchat.VipChatMessage
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class SendVipMessage @Inject constructor(private val mRepository: AppDataSource) :
    UseCase<SendVipMessage.RequestValues, SendVipMessage.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // The !! throws NullPointerException on a null request, so the send never starts without
        // values.
        val happeningId: String = requestValues!!.happeningId

        mRepository.sendVipMessage(happeningId, requestValues.videoId, requestValues.vipChatMessage)
            .flatMap { Flowable.just(ResponseValue(it)) }
            .subscribe(getmUseCaseSubscriber())
    }

    /**
     * Holds the target happening and video ids together with the message that is forwarded
     * unchanged to the repository.
     */
    class RequestValues(
        val happeningId: String,
        val videoId: String,
        val vipChatMessage: VipChatMessage
    ) : UseCase.RequestValues

    class ResponseValue(val response: SendVipMessageResponse) : UseCase.ResponseValue
}
