/*
 * Registers a user from imsdn and hashStr through the repository and passes each SignupResponse,
 * wrapped in a ResponseValue, to the use case subscriber.
 */
package com.ralnoza.mea.welcome.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.signup.SignupResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class RegisterArenaUser @Inject constructor(private val repository: AppDataSource) :
    UseCase<RegisterArenaUser.RequestValues, RegisterArenaUser.ResponseValue>() {

    /**
     * A null request throws before the repository is called, and a missing subscriber throws
     * before subscription.
     */
    override fun executeUseCase(requestValues: RequestValues?) {
        repository.registerArenaUser(requestValues!!.imsdn, requestValues.hashStr).flatMap {
            Flowable.just(ResponseValue(it))
        }.subscribe(getmUseCaseSubscriber()!!)
    }

    class RequestValues(val imsdn: String, val hashStr: String) : UseCase.RequestValues
    class ResponseValue(val response: SignupResponse) : UseCase.ResponseValue
}
