/*
 * Fetches follow information for one channel from the data source and delivers it to
 * mUseCaseSubscriber, a subscriber held by the UseCase base class. The caller supplies the channel
 * id through RequestValues, and executeUseCase starts the request.
 */
package com.ralnoza.mea.happening_details_v2.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.happening_details_v2.HappeningChannelInfoV2Response
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

class GetChannelInformationV2 @Inject
constructor(
    private val repository: AppDataSource
) : UseCase<GetChannelInformationV2.RequestValues, GetChannelInformationV2.ResponseValue>() {
    override fun executeUseCase(requestValues: RequestValues?) {
        // Each item the repository emits becomes one ResponseValue, so the subscriber gets one
        // ResponseValue per emitted item.
        this.repository
            .getChannelFollowInformation(requestValues!!.channelId)
            .flatMap { Flowable.just(ResponseValue(it)) }
            .subscribe(mUseCaseSubscriber as DisposableSubscriber<ResponseValue>)

    }

    class RequestValues(val channelId: String) : UseCase.RequestValues
    class ResponseValue(var response: HappeningChannelInfoV2Response?) : UseCase.ResponseValue
}
