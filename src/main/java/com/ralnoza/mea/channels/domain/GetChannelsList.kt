/*
 * Use case that fetches one page of the channel list from the data source and hands each response,
 * wrapped in ResponseValue, to the use case's subscriber.
 */
package com.ralnoza.mea.channels.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.channels.ChannelsListResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

class GetChannelsList(private val mRepository: AppDataSource) :
    UseCase<GetChannelsList.RequestValues, GetChannelsList.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // requestValues and mUseCaseSubscriber must both be non-null here, because a null in
        // either throws at its !!.
        mRepository.getChannelsList(requestValues?.page!!, requestValues.limit).flatMap { response: ChannelsListResponse ->
            Flowable.just(ResponseValue(response))
        }.subscribe(mUseCaseSubscriber!!)
    }


    class RequestValues(val page: Int, val limit: Int) :
        UseCase.RequestValues

    class ResponseValue(
        var response: ChannelsListResponse?
    ) : UseCase.ResponseValue
}
