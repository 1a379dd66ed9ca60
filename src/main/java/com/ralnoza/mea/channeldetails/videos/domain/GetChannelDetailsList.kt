/*
 * Turns a repository query for one page of a channel's videos into a response that pairs the
 * channel with its video list. The page is sized by limit and narrowed by a filter string, and the
 * result goes to the subscriber the UseCase base supplies.
 */
package com.ralnoza.mea.channeldetails.videos.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.channeldetails.ChannelVideo
import com.ralnoza.mea.data.model.channels.ChannelItem
import com.ralnoza.mea.utils.UseCase
import io.reactivex.Flowable

/**
 * Fetches a page of a channel's details together with its videos
 */
class GetChannelDetailsList(private val mRepository: AppDataSource) : UseCase<GetChannelDetailsList.RequestValues,GetChannelDetailsList.ResponseValue>() {

    /**
     * Request values and channelId must be non-null. If getChannelDetails returns null, the chain
     * stops and nothing is subscribed.
     */
    override fun executeUseCase(requestValues: RequestValues?) {
        (mRepository.getChannelDetails(requestValues!!.channelId!!, requestValues.page_no, requestValues.limit,requestValues.filterString)
                ?.flatMap { t ->
                    Flowable.just(ResponseValue(t.responseData?.channel!!,t.responseData?.items?.toMutableList()))
                })?.subscribe(getmUseCaseSubscriber()!!)
    }


    class RequestValues(val channelId:String?,val page_no:Int,val limit:Int,val filterString:String) : UseCase.RequestValues

    class ResponseValue(var channel: ChannelItem, var items: MutableList<ChannelVideo>?) : UseCase.ResponseValue
}
