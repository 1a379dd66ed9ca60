/*
 * Requests one page of happenings related to a given happening and delivers the page, wrapped as
 * ResponseValue, to the subscriber of the UseCase base class.
 */
package com.ralnoza.mea.happening_details_v2.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.happening_details_v2.RelatedHappeningsV2Response
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

class GetRelatedHappeningV2 @Inject
constructor(
    private val repository: AppDataSource
) : UseCase<GetRelatedHappeningV2.RequestValues, GetRelatedHappeningV2.ResponseValue>() {

    // Arguments go to getRelatedHappeningV2 in the order id, count, page; after the !! on its
    // first use, requestValues is smart-cast to non-null for the later reads.
    override fun executeUseCase(requestValues: RequestValues?) {
        this.repository
            .getRelatedHappeningV2(requestValues!!.happeningId, requestValues.count, requestValues.page)
            .flatMap { Flowable.just(ResponseValue(it)) }
            .subscribe(mUseCaseSubscriber as DisposableSubscriber<ResponseValue>)

    }

    class RequestValues(val happeningId: String, val count: Int, val page: Int) : UseCase.RequestValues
    class ResponseValue(var response: RelatedHappeningsV2Response) : UseCase.ResponseValue
}
