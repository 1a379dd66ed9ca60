/*
 * Wraps a repository product-detail lookup as a use case: each emitted response is boxed in a
 * ResponseValue and passed to the use case's subscriber.
 */
package com.ralnoza.mea.productdetail.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.shop.ProductDetailResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetProductDetails @Inject constructor(private val mRepository: AppDataSource) : UseCase<GetProductDetails.RequestValues, GetProductDetails.ResponseValue>() {
    class RequestValues(val id: String) : UseCase.RequestValues

    class ResponseValue(val response: ProductDetailResponse) : UseCase.ResponseValue

    override fun executeUseCase(requestValues: RequestValues?) {
        // A null request throws a NullPointerException here, before any repository call is made.
        val id = requestValues?.id!!

        mRepository.getProductDetails(id)
            .flatMap { Flowable.just(ResponseValue(it)) }
            .subscribe(getmUseCaseSubscriber())


    }
}
