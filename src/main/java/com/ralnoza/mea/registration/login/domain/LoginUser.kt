/*
 * Logs a user in through the data source. When the server reports success, it stores the returned
 * user and token and sets the signed-in flags, then passes the whole response on to the use case
 * subscriber.
 */
package com.ralnoza.mea.registration.login.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.signup.SignupResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class LoginUser @Inject constructor(private val mRepository: AppDataSource) :
    UseCase<LoginUser.RequestValues, LoginUser.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // requestValues must not be null, or the !! throws before any request is made. A status
        // that is null, or any text other than success in any letter case, skips all saving but
        // still emits the response.
        mRepository.loginUser(requestValues!!.email, requestValues.password).flatMap {
            // The session is stored on success, as SignupUser stores it.
            if ((it.status ?: "").equals("success", ignoreCase = true)) {
                mRepository.saveUser(it.responseData?.appUser)
                mRepository.saveAccessToken(it.responseData?.token?.id)
                mRepository.setSignInState(true)
                mRepository.setRecoveryPosted(true)
                mRepository.setLogout(false)
            }
            Flowable.just(ResponseValue(it))
        }.subscribe(getmUseCaseSubscriber()!!)
    }

    class RequestValues(val email: String, val password: String) : UseCase.RequestValues
    class ResponseValue(val response: SignupResponse) : UseCase.ResponseValue
}
