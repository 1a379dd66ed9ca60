/*
 * Sends a purchase receipt to the repository's in-app purchase update and passes each response,
 * wrapped in a ResponseValue, to the subscriber that the UseCase base class supplies through
 * getmUseCaseSubscriber().
 */
package com.ralnoza.mea.userpoints.domain

import com.ralnoza.mea.billing.model.PurchaseRequestBody
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.buypoints.InAppPurchaseResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class BuyPointsPack @Inject constructor(private val mRepository: AppDataSource) :
    UseCase<BuyPointsPack.RequestValues, BuyPointsPack.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // A null requestValues throws NullPointerException here, before the repository is called.
        mRepository.updateInAppPurchasePurchase(requestValues!!.receipt)
            .flatMap { response -> Flowable.just(ResponseValue(response)) }
            .subscribe(getmUseCaseSubscriber())
    }

    class RequestValues(val receipt: PurchaseRequestBody) : UseCase.RequestValues

    class ResponseValue(val response: InAppPurchaseResponse) : UseCase.ResponseValue
}
