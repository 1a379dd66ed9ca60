/*
 * Fetches the user's interests from the injected AppDataSource and wraps each emitted
 * GetInterestsResponse in a ResponseValue, then hands the stream to the subscriber that the
 * UseCase base class supplies.
 */
package com.ralnoza.mea.interests.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.interests.GetInterestsResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetUserInterestsUseCase @Inject constructor(private val mRepository: AppDataSource) : UseCase<GetUserInterestsUseCase.RequestValues, GetUserInterestsUseCase.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // The request values are never read, so a null argument is accepted; flatMap emits one
        // ResponseValue per repository item.
        mRepository.getUserInterests().flatMap { response ->
                Flowable.just(ResponseValue(response))
        }.subscribe(getmUseCaseSubscriber())
    }

    class RequestValues : UseCase.RequestValues

    class ResponseValue(var response: GetInterestsResponse) : UseCase.ResponseValue


}
