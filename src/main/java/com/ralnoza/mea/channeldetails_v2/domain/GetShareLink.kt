/*
 * Requests a share link for an id, platform and type from the repository and passes each
 * DeepLinkResponse, wrapped in a ResponseValue, to the use case subscriber.
 */
package com.ralnoza.mea.channeldetails_v2.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.deep_link.DeepLinkResponse
import com.ralnoza.mea.utils.UseCase
import io.reactivex.Flowable
import javax.inject.Inject

class GetShareLink
@Inject constructor(
    private val repository: AppDataSource) : UseCase<GetShareLink.RequestValues, GetShareLink.ResponseValue>() {

    // Unlike the channel detail and tab requests, no access token is sent here; null request
    // values throw at requestValues!!.
    override fun executeUseCase(requestValues: RequestValues?) {
        repository.getShareLink(requestValues!!.id, requestValues.platform, requestValues.type)
            .flatMap { i -> Flowable.just(ResponseValue(i)) }
            .subscribe(getmUseCaseSubscriber()!!)
    }

    class RequestValues(val id: Int, val platform: String, val type: String) : UseCase.RequestValues
    class ResponseValue(var response: DeepLinkResponse) : UseCase.ResponseValue
}
