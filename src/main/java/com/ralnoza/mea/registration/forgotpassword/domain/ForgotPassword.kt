/*
 * Passes an email to the repository's forgotPassword call and hands each SignupResponse, wrapped
 * in a ResponseValue, to the subscriber inherited from UseCase.
 */
package com.ralnoza.mea.registration.forgotpassword.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.signup.SignupResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class ForgotPassword @Inject constructor(private val mRepository: AppDataSource)
    : UseCase<ForgotPassword.RequestValues, ForgotPassword.ResponseValue>() {
    class RequestValues(val email: String)
        : UseCase.RequestValues

    class ResponseValue(val response: SignupResponse)
        : UseCase.ResponseValue

    override fun executeUseCase(requestValues: RequestValues?) {
        // Both !! operators throw if the request values or the inherited subscriber are null.
        mRepository.forgotPassword(requestValues?.email!!).flatMap { response ->
            run {
                Flowable.just(ResponseValue(response))
            }
        }.subscribe(mUseCaseSubscriber!!)
    }
}
