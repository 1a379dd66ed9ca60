/*
 * Sends the categories, comment and rate to the repository. Each RateAppResponse it emits is
 * wrapped in a ResponseValue and delivered to the use case's subscriber.
 */
package com.ralnoza.mea.rate_app_dialog.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.rating.RateAppResponse
import com.ralnoza.mea.utils.UseCase
import io.reactivex.Flowable
import javax.inject.Inject

class RateAppDomain @Inject constructor(private val repository: AppDataSource
): UseCase<RateAppDomain.RequestValues, RateAppDomain.ResponseValue>() {
    override fun executeUseCase(requestValues: RequestValues?) {
        // Requires non-null request values and a subscriber already set on the use case; either
        // missing throws here.
        repository.rateApp(requestValues!!.categories, requestValues.comment, requestValues.rate)
            .flatMap { Flowable.just(ResponseValue(it)) }.subscribe(getmUseCaseSubscriber()!!)
    }



    class RequestValues(val categories: IntArray, val comment: String, val rate: Int): UseCase.RequestValues

    class ResponseValue(var response: RateAppResponse): UseCase.ResponseValue
}
