/*
 * Fetches subscription packages for a payment source and video id from the repository. Each
 * SubscriptionResponse is wrapped in a ResponseValue and passed to the subscriber held by the
 * UseCase base class.
 */
package com.ralnoza.mea.subscription.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.subscription.SubscriptionResponse
import com.ralnoza.mea.utils.UseCase
import io.reactivex.Flowable
import javax.inject.Inject

class SubscriptionGetter @Inject constructor(private val mRepository: AppDataSource) :
    UseCase<SubscriptionGetter.RequestValues, SubscriptionGetter.ResponseValue>() {
    override fun executeUseCase(requestValues: RequestValues?) {
        // A null requestValues makes both values null, and they are then sent as empty strings
        // instead of failing.
        val paymentSource = requestValues?.paymentSource
        val videoId = requestValues?.videoId
        val fob = (mRepository.getSubscriptionPackages(paymentSource = paymentSource ?: "", videoId = videoId ?: "")
            .flatMap { response: SubscriptionResponse -> Flowable.just(ResponseValue(response)) })
        fob.subscribe(mUseCaseSubscriber)
    }


    class RequestValues(val paymentSource: String, val videoId: String) : UseCase.RequestValues
    class ResponseValue(val response: SubscriptionResponse) : UseCase.ResponseValue
}
