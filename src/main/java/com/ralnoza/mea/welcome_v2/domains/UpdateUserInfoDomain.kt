/*
 * Sends an updated name and email to the repository's updateUserInformation and passes each
 * resulting SignupResponse, wrapped in a ResponseValue, to mUseCaseSubscriber.
 */
package com.ralnoza.mea.welcome_v2.domains

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.signup.SignupResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class UpdateUserInfoDomain @Inject constructor(private val mRepository: AppDataSource):
    UseCase<UpdateUserInfoDomain.RequestValues, UpdateUserInfoDomain.ResponseValue>(){
    override fun executeUseCase(requestValues: RequestValues?) {

        // Request values must be non-null; the name and email are passed on unchanged, with no
        // validation here.
        mRepository.updateUserInformation(requestValues!!.getName(), requestValues.getEmail()).flatMap { signupResponse ->

            Flowable.just(ResponseValue(signupResponse))
        }.subscribe(mUseCaseSubscriber)

    }

    /**
     * Immutable holder for the two strings, read only through its getters.
     */
    class RequestValues(private val name: String, private val email: String): UseCase.RequestValues {

        fun getName(): String {
            return name
        }

        fun getEmail(): String {
            return email
        }
    }

   class ResponseValue (val response: SignupResponse): UseCase.ResponseValue
}
