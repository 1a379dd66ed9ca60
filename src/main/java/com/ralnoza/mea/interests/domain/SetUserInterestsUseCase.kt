/*
 * Sends the selected interests, passed as a single String, to the injected AppDataSource and wraps
 * each SetInterestsResponse it emits in a ResponseValue for the subscriber that the UseCase base
 * class supplies.
 */
package com.ralnoza.mea.interests.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.interests.SetInterestsResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class SetUserInterestsUseCase @Inject constructor(private val mRepository: AppDataSource) : UseCase<SetUserInterestsUseCase.RequestValues, SetUserInterestsUseCase.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {

        // This needs non-null request values: a null argument throws a NullPointerException before
        // any call reaches the repository.
        mRepository.setUserInterests(requestValues!!.selectedInterests).flatMap { response ->
            Flowable.just(ResponseValue(response))
        }.subscribe(getmUseCaseSubscriber())
    }

    class RequestValues(var selectedInterests: String) : UseCase.RequestValues

    class ResponseValue(var response: SetInterestsResponse) : UseCase.ResponseValue

}
