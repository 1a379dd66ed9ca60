/*
 * Loads a channel's stats from the data source for a channel id. It re-emits each response,
 * wrapped in ResponseValue, to the subscriber that the UseCase base holds.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.celebrity_stats.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.channel_v2.ChannelCelebrityStatsV2Response
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetCelebrityStatsV2@Inject constructor(private val repository: AppDataSource) : UseCase<GetCelebrityStatsV2.RequestValues, GetCelebrityStatsV2.ResponseValue>()
{

    override fun executeUseCase(requestValues: RequestValues?) {
        // Requires non-null request values with a channel id and an already set
        // mUseCaseSubscriber; otherwise the !! throws.
        val channelStatsInfo = repository.getChannelStatsInfo(requestValues?.channelId!!)
        // The flatMap to Flowable.just acts as a map, giving exactly one ResponseValue per
        // response.
        channelStatsInfo.flatMap { res ->
            Flowable.just(ResponseValue(res))
        }.subscribe(mUseCaseSubscriber!!)
    }

    class RequestValues(val channelId: String) : UseCase.RequestValues
    class ResponseValue(var response: ChannelCelebrityStatsV2Response) : UseCase.ResponseValue
}
