/*
 * Signs a user up through the repository and, when the response status equals "success" in any
 * letter case, stores the returned user, access token and session flags. The response then goes to
 * the use case subscriber whatever its status. A null status is treated as empty, so nothing is
 * saved in that case.
 */
package com.ralnoza.mea.registration.signup.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.AppEnums
import com.ralnoza.mea.data.model.signup.SignupResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class SignupUser @Inject constructor(
        private val mRepository: AppDataSource) : UseCase<SignupUser.RequestValues, SignupUser.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // Requires non-null request values, and mUseCaseSubscriber must be set before execution,
        // because both are dereferenced with !!.
        mRepository.signUpUser(requestValues!!.email, requestValues.password, requestValues.name, requestValues.deviceId, requestValues.gender)
                .flatMap({ response ->
                    val status = response!!.status?: ""
                    if (status.equals("success", ignoreCase = true)) {
                        mRepository.saveUser(response.responseData?.appUser)
                        mRepository.saveAccessToken(response.responseData?.token?.id)
                        mRepository.setSignInState(true)
                        mRepository.setRecoveryPosted(true)
                        mRepository.setLogout(false)
                    }
                    Flowable.just(SignupUser.ResponseValue(response))
                })
                .subscribe(mUseCaseSubscriber!!)
    }

    class ResponseValue(val response: SignupResponse) : UseCase.ResponseValue

    class RequestValues(val name: String, val email: String, val gender: AppEnums.Gender, val password: String, val deviceId: String) : UseCase.RequestValues
}
