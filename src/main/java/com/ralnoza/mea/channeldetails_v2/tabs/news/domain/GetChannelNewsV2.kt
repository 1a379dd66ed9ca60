/*
 * Use case that asks AppDataSource for a channel's news, wraps each emitted ChannelNewsV2Response
 * in a ResponseValue and sends it to the subscriber that the UseCase base returns.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.news.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.channel_v2.ChannelNewsV2Response
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetChannelNewsV2 @Inject constructor(private val repository: AppDataSource) : UseCase<GetChannelNewsV2.RequestValues, GetChannelNewsV2.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // Both requestValues and the base subscriber must be non-null here, because the !!
        // operators throw otherwise.
        this.repository.getChannelNewsV2(requestValues?.channelId!!)
            .flatMap { s ->
                Flowable.just(ResponseValue(s))
            }.subscribe(getmUseCaseSubscriber()!!)
    }

    class RequestValues(val channelId: String) : UseCase.RequestValues

    class ResponseValue(var response: ChannelNewsV2Response) : UseCase.ResponseValue
}
