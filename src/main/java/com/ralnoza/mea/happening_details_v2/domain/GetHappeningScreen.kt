/*
 * Fetches the screen details for one happening id and forwards them, wrapped as ResponseValue, to
 * the subscriber the UseCase base class keeps.
 */
package com.ralnoza.mea.happening_details_v2.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.happening_details_v2.HappeningScreenDetailsV2Response
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

class GetHappeningScreen @Inject
constructor(
    private val repository: AppDataSource
) : UseCase<GetHappeningScreen.RequestValues, GetHappeningScreen.ResponseValue>() {

    // subscribe is given the inherited subscriber cast to DisposableSubscriber and returns
    // nothing, so any cancellation has to go through disposing that subscriber.
    override fun executeUseCase(requestValues: RequestValues?) {
        this.repository
            .getHappeningScreen(requestValues!!.happeningId)
            .flatMap { Flowable.just(ResponseValue(it)) }
            .subscribe(mUseCaseSubscriber as DisposableSubscriber<ResponseValue>)

    }

    class RequestValues(val happeningId: String) : UseCase.RequestValues
    class ResponseValue(var response: HappeningScreenDetailsV2Response?) : UseCase.ResponseValue
}
