/*
 * Fetches one page of a channel's other media from the app data source and feeds each response,
 * wrapped in a ResponseValue, to the subscriber the base UseCase holds. executeUseCase needs
 * non-null request values and an already set mUseCaseSubscriber, because both are dereferenced
 * with !!. The channel id, section, count and page go to the repository unchanged.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.other_media.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.channel_v2.other_media.ChannelOtherMediaV2Response
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetChannelOtherMediaV2 @Inject constructor(private val repository: AppDataSource) :
    UseCase<GetChannelOtherMediaV2.RequestValues, GetChannelOtherMediaV2.ResponseValue>() {
    override fun executeUseCase(requestValues: RequestValues?) {
        repository.getChannelOtherMedia(
            requestValues!!.channelId!!,
            requestValues.section,
            requestValues.count,
            requestValues.page
        )
            .flatMap {
                // Each repository emission becomes exactly one ResponseValue, so the subscriber
                // sees one item per page response.
                Flowable.just(ResponseValue(it))
            }
            .subscribe(mUseCaseSubscriber!!)
    }

    class RequestValues(
        val channelId: String,
        val section: String,
        val count: Int,
        val page: Int
    ) : UseCase.RequestValues

    class ResponseValue(var response: ChannelOtherMediaV2Response) : UseCase.ResponseValue

}
