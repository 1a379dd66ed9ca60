/*
 * Fetches the details of one happening from the repository by its id and parent id. Each emitted
 * response is wrapped in a ResponseValue and passed to the use case's subscriber.
 */
package com.ralnoza.mea.happeningdetails.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.happeningdetails.HappeningDetailsResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetHappeningDetails @Inject constructor(private val repository: AppDataSource) :
    UseCase<GetHappeningDetails.RequestValues, GetHappeningDetails.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // Both requestValues and mUseCaseSubscriber must be set before this runs; if either is
        // null, a NullPointerException is thrown here.
        repository.getHappeningDetails(requestValues?.id!!, requestValues.parentId)
            .flatMap {
                Flowable.just(ResponseValue(it))
            }.subscribe(mUseCaseSubscriber!!)
    }

    class RequestValues(val id: String, val parentId: String) : UseCase.RequestValues

    class ResponseValue(var response: HappeningDetailsResponse?) : UseCase.ResponseValue
}
