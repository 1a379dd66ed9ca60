/*
 * Redeems a product by id through the repository and delivers each response, wrapped in
 * ResponseValue, to the use case's subscriber.
 */
package com.ralnoza.mea.productdetail.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.shop.RedeemProdResponseV2
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class RedeemProduct @Inject constructor(private val mRepository: AppDataSource) : UseCase<RedeemProduct.RequestValues, RedeemProduct.ResponseValue>() {
    override fun executeUseCase(requestValues: RequestValues?) {
        // Request values must not be null: the id is force-unwrapped and throws before any
        // repository call.
        mRepository.redeemProduct(requestValues?.id!!)
                .flatMap { Flowable.just(ResponseValue(it)) }
                .subscribe(getmUseCaseSubscriber())

    }


    class RequestValues(val id: String) : UseCase.RequestValues

    class ResponseValue(val response: RedeemProdResponseV2) : UseCase.ResponseValue
}
