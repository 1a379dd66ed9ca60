/*
 * Loads the details of one happening by its id and passes each result, wrapped in a ResponseValue,
 * to the subscriber inherited from UseCase.
 */
package com.ralnoza.mea.happening_details_v2.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.happening_details_v2.HappeningInfoV2Response
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

class GetHappeningInfoV2 @Inject
constructor(
    private val repository: AppDataSource
) : UseCase<GetHappeningInfoV2.RequestValues, GetHappeningInfoV2.ResponseValue>() {

    // The !! throws NullPointerException when no RequestValues are given; otherwise the happening
    // id goes straight to getHappeningInfoV2.
    override fun executeUseCase(requestValues: RequestValues?) {
        this.repository
            .getHappeningInfoV2(requestValues!!.happeningId)
            .flatMap { Flowable.just(ResponseValue(it)) }
            .subscribe(mUseCaseSubscriber as DisposableSubscriber<ResponseValue>)

    }

    class RequestValues(val happeningId: String) : UseCase.RequestValues
    class ResponseValue(var response: HappeningInfoV2Response?) : UseCase.ResponseValue
}
