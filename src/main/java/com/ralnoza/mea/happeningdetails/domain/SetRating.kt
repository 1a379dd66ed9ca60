/*
 * Sends a rating for one item through the repository, together with the stored access token. Each
 * reply is wrapped in a ResponseValue and forwarded to the use case's subscriber.
 */
package com.ralnoza.mea.happeningdetails.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.BaseResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class SetRating @Inject constructor(private val repository: AppDataSource) :
    UseCase<SetRating.RequestValues, SetRating.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // A null stored token is passed on as an empty string. A null requestValues throws a
        // NullPointerException before any call is made.
        repository.setRating(
            repository.getAccessToken().orEmpty(),
            requestValues?.id!!,
            requestValues.rating
        ).flatMap {
            Flowable.just(ResponseValue(it))
        }.subscribe(mUseCaseSubscriber!!)
    }

    class RequestValues(val id: String, val rating: Int) : UseCase.RequestValues

    class ResponseValue(var response: BaseResponse) : UseCase.ResponseValue
}
