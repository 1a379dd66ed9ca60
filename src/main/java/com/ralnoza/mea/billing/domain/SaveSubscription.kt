/*
 * Use case that stores a billing purchase as unposted in the repository and logs once for each
 * value the save emits. The result is mapped to ResponseValue but is not passed to the use case
 * subscriber. The request and its purchase must be non-null.
 */
package com.ralnoza.mea.billing.domain

import android.util.Log

import com.android.billingclient.api.Purchase
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class SaveSubscription @Inject constructor(private val mRepository: AppDataSource) :
    UseCase<SaveSubscription.RequestValues, SaveSubscription.ResponseValue>() {

    class RequestValues(val purchase: Purchase) : UseCase.RequestValues

    class ResponseValue : UseCase.ResponseValue

    override fun executeUseCase(requestValues: RequestValues?) {
        mRepository.saveUnpostedPurchase(requestValues?.purchase!!)
            .flatMap { Flowable.just(ResponseValue()) }
            .subscribe {
                Log.d("SaveSubscription", "saved")
            }
    }
}
