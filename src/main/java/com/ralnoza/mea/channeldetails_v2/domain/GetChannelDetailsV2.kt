/*
 * Loads channel details through the repository using the stored access token, then wraps each
 * ChannelDetailsV2Response in a ResponseValue delivered to the use case subscriber.
 */
package com.ralnoza.mea.channeldetails_v2.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.channel_v2.ChannelDetailsV2Response
import com.ralnoza.mea.utils.UseCase
import io.reactivex.Flowable
import javax.inject.Inject

class GetChannelDetailsV2
@Inject constructor(
    private val repository: AppDataSource
) : UseCase<GetChannelDetailsV2.RequestValues, GetChannelDetailsV2.ResponseValue>() {

    // A null stored token becomes an empty string rather than stopping the call, while null
    // request values throw through the !! on channelId.
    override fun executeUseCase(requestValues: RequestValues?) {
        repository.getChannelDetailsV2(repository.getAccessToken().orEmpty(), requestValues?.channelId!!)
            .flatMap { Flowable.just(ResponseValue(it)) }
            .subscribe(getmUseCaseSubscriber()!!)
    }

    class RequestValues(val channelId: String) : UseCase.RequestValues
    class ResponseValue(var response: ChannelDetailsV2Response) : UseCase.ResponseValue
}
