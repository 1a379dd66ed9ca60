/*
 * Fetches points packs from the repository, wraps each emitted GetPointsPackResponse in a
 * ResponseValue and passes it to the base class subscriber.
 */
package com.ralnoza.mea.userpoints.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.buypoints.GetPointsPackResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetPointsPack @Inject constructor(private val mRepository: AppDataSource) :
    UseCase<GetPointsPack.RequestValues, GetPointsPack.ResponseValue>() {

    /**
     * requestValues is never read, so a null argument still runs the fetch.
     */
    override fun executeUseCase(requestValues: RequestValues?) {
        mRepository.getPointsPack()
            .flatMap { response -> Flowable.just(ResponseValue(response)) }
            .subscribe(getmUseCaseSubscriber())
    }

    class RequestValues : UseCase.RequestValues

    class ResponseValue(val response: GetPointsPackResponse) : UseCase.ResponseValue

}
