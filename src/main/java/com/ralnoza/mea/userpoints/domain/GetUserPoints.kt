/*
 * Fetches the user's points from the repository and passes each GetUserPointsResponse, wrapped in
 * a ResponseValue, to the subscriber from getmUseCaseSubscriber().
 */
package com.ralnoza.mea.userpoints.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.buypoints.GetUserPointsResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetUserPoints @Inject constructor(private val mRepository: AppDataSource) :
    UseCase<GetUserPoints.RequestValues, GetUserPoints.ResponseValue>() {

    /**
     * requestValues is ignored, so null is accepted, and the subscription begins as soon as this
     * method runs.
     */
    override fun executeUseCase(requestValues: RequestValues?) {
        mRepository.getUserPoints()
            .flatMap { response -> Flowable.just(ResponseValue(response)) }
            .subscribe(getmUseCaseSubscriber())
    }

    class RequestValues : UseCase.RequestValues

    class ResponseValue(val response: GetUserPointsResponse) : UseCase.ResponseValue

}
