/*
 * Passes an email, code and password to the repository's confirmPassword call and wraps each
 * SignupResponse in a ResponseValue for the subscriber inherited from UseCase.
 */
package com.ralnoza.mea.registration.forgotpassword.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.signup.SignupResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

class ConfirmPassword(private val mRepository: AppDataSource)
    : UseCase<ConfirmPassword.RequestValues, ConfirmPassword.ResponseValue>() {
    class RequestValues(val email: String,
                        val password: String,
                        val code: String)
        : UseCase.RequestValues

    class ResponseValue(val response: SignupResponse)
        : UseCase.ResponseValue

    override fun executeUseCase(requestValues: RequestValues?) {
        // Arguments are passed as email, code, password, which is not the RequestValues order; a
        // null requestValues or a null inherited subscriber throws at !!.
        mRepository.confirmPassword(requestValues?.email!!, requestValues.code,
                requestValues.password).flatMap { response ->
            Flowable.just(ResponseValue(response))
        }.subscribe(mUseCaseSubscriber!!)
    }
}
