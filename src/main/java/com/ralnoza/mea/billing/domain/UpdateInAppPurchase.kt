/*
 * Passes a purchase request body to the repository's in-app purchase update, wraps each emitted
 * InAppPurchaseResponse in a ResponseValue and subscribes the inherited mUseCaseSubscriber, so
 * results reach callers through that subscriber rather than a return value.
 */
package com.ralnoza.mea.billing.domain

import com.ralnoza.mea.billing.model.PurchaseRequestBody
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.buypoints.InAppPurchaseResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Use case that sends an in-app purchase to the server and emits the server's response
 *
 */
class UpdateInAppPurchase @Inject constructor(private val mRepository: AppDataSource) :
        UseCase<UpdateInAppPurchase.RequestValues, UpdateInAppPurchase.ResponseValue>() {

  class RequestValues(val inAppPurchaseRequest: PurchaseRequestBody) : UseCase.RequestValues

  class ResponseValue(val response: InAppPurchaseResponse) : UseCase.ResponseValue

  override fun executeUseCase(requestValues : RequestValues?) {
    // A null requestValues throws NullPointerException here, before the repository is called.
    mRepository.updateInAppPurchasePurchase(requestValues?.inAppPurchaseRequest!!)
            .flatMap { _res->    Flowable.just(ResponseValue(_res)) }
            .subscribe(mUseCaseSubscriber)
  }

}
