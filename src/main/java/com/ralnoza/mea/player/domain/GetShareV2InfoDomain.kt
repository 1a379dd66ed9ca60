/*
 * Loads share information for a section and id through getShareV2ForSection. Each response goes to
 * the use case's subscriber as a ResponseValue, in the same way as the share count use case.
 */
package com.ralnoza.mea.player.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.share_v2.ShareV2Response
import com.ralnoza.mea.utils.UseCase
import io.reactivex.Flowable
import javax.inject.Inject

class GetShareV2InfoDomain @Inject constructor(private val repository: AppDataSource) :
    UseCase<GetShareV2InfoDomain.RequestValues, GetShareV2InfoDomain.ResponseValue>() {


    override fun executeUseCase(requestValues: RequestValues?) {
        // If requestValues is null, !! throws NullPointerException here, so callers must always
        // supply both section and id.
        val shareV2Request: Flowable<ShareV2Response> =
            repository.getShareV2ForSection(requestValues!!.section, requestValues.id)
        shareV2Request
            .flatMap { i -> Flowable.just(ResponseValue(i)) }
            .subscribe(getmUseCaseSubscriber()!!)
    }

    class RequestValues(val section: String, val id: String) : UseCase.RequestValues

    class ResponseValue(var response: ShareV2Response?) : UseCase.ResponseValue

}
