/*
 * Wraps each emission of the stored subscription products in a ResponseValue and sends it to the
 * use-case subscriber.
 */
package com.ralnoza.mea.homepage.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.subscription.SubscriptionProduct
import com.ralnoza.mea.utils.UseCase
import io.reactivex.Flowable
import javax.inject.Inject

class GetPackages @Inject constructor(private val mRepository: AppDataSource) :
    UseCase<GetPackages.RequestValues,
            GetPackages.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        mRepository
            .getlocalSaveedSubscriptionProducts()
            .flatMap {
                Flowable.just(ResponseValue(it))
            }.subscribe(getmUseCaseSubscriber()!!)
    }

    class RequestValues : UseCase.RequestValues
    /**
     * A null product list is passed on unchanged, and HomepagePresenter hands it to the dialog as
     * is.
     */
    class ResponseValue(var products: List<SubscriptionProduct>?) : UseCase.ResponseValue
}
