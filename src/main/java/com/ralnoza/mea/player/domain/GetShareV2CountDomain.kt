/*
 * Requests the share count for a section and id from the repository. Each result is wrapped in a
 * ResponseValue and passed on to the use case's subscriber.
 */
package com.ralnoza.mea.player.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.share_v2.ShareCountV2Response
import com.ralnoza.mea.utils.UseCase
import io.reactivex.Flowable
import javax.inject.Inject

class GetShareV2CountDomain @Inject constructor(private val repository: AppDataSource) :
    UseCase<GetShareV2CountDomain.RequestValues, GetShareV2CountDomain.ResponseValue>() {


    override fun executeUseCase(requestValues: RequestValues?) {
        val shareV2Request: Flowable<ShareCountV2Response> =
            repository.getShareV2Count(requestValues!!.section, requestValues.id)
        // flatMap into Flowable.just turns each response into exactly one ResponseValue. If
        // getmUseCaseSubscriber() returns null, the !! throws before anything is subscribed.
        shareV2Request
            .flatMap { i -> Flowable.just(ResponseValue(i)) }
            .subscribe(getmUseCaseSubscriber()!!)
    }

    class RequestValues(val section: String, val id: String) : UseCase.RequestValues

    class ResponseValue(var response: ShareCountV2Response?) : UseCase.ResponseValue

}
