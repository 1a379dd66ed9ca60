/*
 * Runs a checkout as a use case: the suspending repository request is wrapped in rxSingle, turned
 * into a Flowable, its response body wrapped in ResponseValues and delivered to the base class
 * subscriber.
 */
package com.ralnoza.mea.checkout.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.BaseResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable
import kotlinx.coroutines.rx2.rxSingle

class CheckoutUseCase(private val appRepository: AppDataSource) :
    UseCase<CheckoutUseCase.RequestValues, CheckoutUseCase.ResponseValues>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // requestValues must be non-null, or this throws before any request starts.
        requestValues!!.let {
            rxSingle { appRepository.requestCheckout(it.ownerName,it.cardType,it.productId,it.cardToken,it.email) }.toFlowable()
                .flatMap {
                    // A null response body throws inside the stream, so the subscriber gets an
                    // error instead of a result.
                    Flowable.just(ResponseValues(it.body()!!))
                }.subscribe(getmUseCaseSubscriber())
        }
    }

    class RequestValues(val cardType: String, val ownerName: String, val productId: String,
                        val cardToken: String, val email: String) : UseCase.RequestValues

    class ResponseValues(val response: BaseResponse) : UseCase.ResponseValue
}
