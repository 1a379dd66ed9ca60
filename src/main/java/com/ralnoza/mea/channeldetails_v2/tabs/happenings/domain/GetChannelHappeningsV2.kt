/*
 * Fetches one page of a channel's happenings from the repository, using the stored access token or
 * an empty one if none is stored. It wraps each emitted response in a ResponseValue and sends it
 * to the use-case subscriber set up by the UseCase base class. requestValues and
 * mUseCaseSubscriber must both be non-null before executeUseCase runs.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.happenings.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.channel_v2.ChannelHappeningsV2Response
import com.ralnoza.mea.utils.UseCase
import io.reactivex.Flowable
import javax.inject.Inject

/**
 * A class that defines and executes an use case to get Happenings from channel details.
 */
class GetChannelHappeningsV2 @Inject constructor(
    private val repository: AppDataSource) :
    UseCase<GetChannelHappeningsV2.RequestValues, GetChannelHappeningsV2.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        val channelHappenings = repository.getChannelHappeningsV2(repository.getAccessToken().orEmpty(), requestValues?.channelId!!, count = requestValues.count, page = requestValues.page)

        channelHappenings.flatMap {
            return@flatMap Flowable.just(ResponseValue(it))
        }.subscribe(mUseCaseSubscriber!!)
    }


    /**
     * count is the page size and page is the page index; both are passed through unchanged.
     */
    class RequestValues(val channelId: String, val count: Int, val page: Int) : UseCase.RequestValues

    class ResponseValue(var response: ChannelHappeningsV2Response) : UseCase.ResponseValue
}
