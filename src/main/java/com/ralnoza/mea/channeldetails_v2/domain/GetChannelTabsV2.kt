/*
 * Fetches a channel's tabs from the repository with the stored access token and passes each
 * ChannelTabsV2Response, wrapped in a ResponseValue, to the use case subscriber.
 */
package com.ralnoza.mea.channeldetails_v2.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.channel_v2.ChannelTabsV2Response
import com.ralnoza.mea.utils.UseCase
import io.reactivex.Flowable
import javax.inject.Inject

class GetChannelTabsV2
@Inject constructor(
    private val repository: AppDataSource
) : UseCase<GetChannelTabsV2.RequestValues, GetChannelTabsV2.ResponseValue>() {

    // The token falls back to empty when absent, and the channel id is sent as the string given.
    // flatMap only rewraps each emitted response.
    override fun executeUseCase(requestValues: RequestValues?) {
        repository.getChannelTabsV2(repository.getAccessToken().orEmpty(), requestValues?.channelId!!)
            .flatMap { Flowable.just(ResponseValue(it)) }
            .subscribe(getmUseCaseSubscriber()!!)
    }

    class RequestValues(val channelId: String) : UseCase.RequestValues
    class ResponseValue(var response: ChannelTabsV2Response) : UseCase.ResponseValue
}
