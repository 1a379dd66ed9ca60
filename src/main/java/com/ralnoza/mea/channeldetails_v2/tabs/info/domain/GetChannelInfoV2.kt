/*
 * Fetches channel info from the repository for one channel id and wraps each emitted response in a
 * ResponseValue for the use case subscriber. The request values and mUseCaseSubscriber must both
 * be non-null when executeUseCase runs.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.info.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.channel_v2.ChannelInfoV2Response
import com.ralnoza.mea.utils.UseCase
import io.reactivex.Flowable
import javax.inject.Inject

class GetChannelInfoV2 @Inject
constructor(private val repository: AppDataSource):UseCase<GetChannelInfoV2.RequestValues, GetChannelInfoV2.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {

        val channelObservable = repository.getChannelInfoV2(requestValues?.channelId!!)

        // flatMap over a single-item Flowable emits one ResponseValue per repository item, so it
        // acts as a plain map.
        channelObservable.flatMap {
            Flowable.just(ResponseValue(it))
        }.subscribe(mUseCaseSubscriber!!)

    }

    class RequestValues(val channelId: String):UseCase.RequestValues

    class ResponseValue(var response: ChannelInfoV2Response): UseCase.ResponseValue

}
