/*
 * Requests an OTP for a phone number and country code. executeUseCase reads both values from
 * RequestValues and passes them to the repository's sendOTP. Each SendOTPResponse is wrapped in a
 * ResponseValue and forwarded to mUseCaseSubscriber.
 */
package com.ralnoza.mea.welcome_v2.domains

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.login_v2.mobile_sign_up.SendOTPResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class SendOTPDomain @Inject constructor(private val mRepository: AppDataSource):
        UseCase<SendOTPDomain.RequestValues, SendOTPDomain.ResponseValue>(){
    override fun executeUseCase(requestValues: RequestValues?) {

        // Request values must be non-null; a null argument throws before the repository is called.
        mRepository.sendOTP(requestValues!!.getPhoneNumber(), requestValues.getCountryCode()).flatMap { signupResponse ->

            Flowable.just(ResponseValue(signupResponse))
        }.subscribe(mUseCaseSubscriber)

    }

    class RequestValues(private val phoneNumber: String, private val countryCode: String): UseCase.RequestValues {

        fun getPhoneNumber(): String {
            return phoneNumber
        }

        fun getCountryCode(): String {
            return countryCode
        }
    }

   class ResponseValue (val response: SendOTPResponse): UseCase.ResponseValue
}
