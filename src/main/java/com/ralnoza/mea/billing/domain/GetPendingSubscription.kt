/*
 * Use case that reads the unposted purchase from the repository and emits each value, wrapped in
 * ResponseValue, to the use case subscriber. It takes no request input, and the subscriber must be
 * set before execution because it is force-unwrapped.
 */
package com.ralnoza.mea.billing.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.subscription.UnpostedPurchase
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetPendingSubscription @Inject constructor(private val mRepository: AppDataSource) :
    UseCase<GetPendingSubscription.RequestValues, GetPendingSubscription.ResponseValue>() {

    class RequestValues : UseCase.RequestValues

    class ResponseValue(val unpostedPurchase: UnpostedPurchase) : UseCase.ResponseValue

    override fun executeUseCase(requestValues: RequestValues?) {
        val flowable = mRepository.getUnpostedPurchase()
            .flatMap { t -> Flowable.just(ResponseValue(t)) }
        flowable.subscribe(getmUseCaseSubscriber()!!)
    }
}
