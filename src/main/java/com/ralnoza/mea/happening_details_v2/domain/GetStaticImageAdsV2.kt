/*
 * Fetches the static image ads for one happening and forwards them as ResponseValue to the
 * subscriber held by the UseCase base class.
 */
package com.ralnoza.mea.happening_details_v2.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.happening_details_v2.StaticAdsV2Response
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

class GetStaticImageAdsV2 @Inject
constructor(
    private val repository: AppDataSource
) : UseCase<GetStaticImageAdsV2.RequestValues, GetStaticImageAdsV2.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        this.repository
            .getStaticImageAds(requestValues!!.happeningId)
            .flatMap { Flowable.just(ResponseValue(it)) }
            .subscribe(mUseCaseSubscriber as DisposableSubscriber<ResponseValue>)

    }

    // Unlike the other happening use cases here, the happening id is an Int, and it is passed to
    // getStaticImageAds as is.
    class RequestValues(val happeningId: Int) : UseCase.RequestValues
    class ResponseValue(var response: StaticAdsV2Response?) : UseCase.ResponseValue
}
