/*
 * Requests news for the id in RequestValues from AppDataSource and emits it as ResponseValue to
 * mUseCaseSubscriber, the subscriber the UseCase base class holds.
 */
package com.ralnoza.mea.happening_details_v2.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.happening_details_v2.HappeningNewsV2Response
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

class GetHappeningNewsV2 @Inject
constructor(
    private val repository: AppDataSource
) : UseCase<GetHappeningNewsV2.RequestValues, GetHappeningNewsV2.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        this.repository
            .getHappeningNewsV2(requestValues!!.videoId)
            .flatMap { Flowable.just(ResponseValue(it)) }
            .subscribe(mUseCaseSubscriber as DisposableSubscriber<ResponseValue>)

    }

    class RequestValues(val videoId: String) : UseCase.RequestValues
    // response is a nullable var, so a receiver can clear or replace it after delivery.
    class ResponseValue(var response: HappeningNewsV2Response?) : UseCase.ResponseValue
}
