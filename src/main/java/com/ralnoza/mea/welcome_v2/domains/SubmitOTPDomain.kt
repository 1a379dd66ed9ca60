/*
 * Verifies an OTP and, when the server reports success, stores the session locally before the
 * result reaches mUseCaseSubscriber. The phone number, OTP and country code flow from
 * RequestValues into the repository's submitOTP. Every response, successful or not, is wrapped in
 * a ResponseValue and emitted.
 */
package com.ralnoza.mea.welcome_v2.domains

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.login_v2.mobile_sign_up.SubmitOTPResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class SubmitOTPDomain @Inject constructor(private val mRepository: AppDataSource):
        UseCase<SubmitOTPDomain.RequestValues, SubmitOTPDomain.ResponseValue>(){
    override fun executeUseCase(requestValues: RequestValues?) {

        mRepository.submitOTP(requestValues!!.getPhoneNumber(), requestValues.getOtp(), requestValues.getCountryCode()).flatMap { response ->

            if((response.status ?: "").equals("success",ignoreCase = true)) {
                mRepository.saveUser(response.responseData?.appUser)
                mRepository.saveAccessToken(response.responseData?.token?.id,)

                // These flags are written only on success, so a failed response leaves the stored
                // sign-in state as it was.
                mRepository.setSignInState(true)
                mRepository.setRecoveryPosted(true)
                mRepository.setLogout(false)
            }
            Flowable.just(ResponseValue(response))
        }.subscribe(mUseCaseSubscriber!!)

    }

    class RequestValues(private val phoneNumber: String, private val otp: String, private val countryCode: String): UseCase.RequestValues {

        fun getPhoneNumber(): String {
            return phoneNumber
        }

        fun getCountryCode(): String {
            return countryCode
        }

        fun getOtp(): String {
            return otp
        }
    }

   class ResponseValue (val response: SubmitOTPResponse): UseCase.ResponseValue
}
