/*
 * Runs the phone sign-up screen. It loads the country list and picks the entry that matches a
 * given ISO code, checks the typed number with libphonenumber, and asks the server for an OTP. A
 * stored OTP response holds the save time, the resend window in seconds, the country and the
 * number. That stored response links the three OTP methods: requestOTP writes it after a
 * successful send, requestOTPIfMobileValid reads it to decide whether to reuse it, and
 * getWaitingTime reads it to start the view's countdown.
 */
package com.ralnoza.mea.welcome_v2.sign_with_phone

import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.data.datasource.local.LocalDataSource
import com.ralnoza.mea.data.model.login_v2.Country
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.UseCaseHandler
import com.ralnoza.mea.welcome_v2.domains.GetCountriesListDomain
import com.ralnoza.mea.welcome_v2.domains.SendOTPDomain
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import io.reactivex.subscribers.DisposableSubscriber
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

class SignUpWithPhonePresenter @Inject constructor(
    private val useCaseHandler: UseCaseHandler,
    private val localDataSource: LocalDataSource,
    private val getCountriesListDomain: GetCountriesListDomain,
    private val sendOTPDomain: SendOTPDomain
) : SignUpWithPhoneContract.Presenter {

    /**
     * Set by subscribe and cleared by unsubscribe. Every callback reaches the view through a safe
     * call, so results that arrive after unsubscribe update nothing.
     */
    private var mView: SignUpWithPhoneContract.View? = null

    override fun subscribe(view: SignUpWithPhoneContract.View) {
        mView = view
    }

    override fun unsubscribe() {
        mView = null
    }

    override fun getCountriesList(countryCodeValue: String) {
        mView?.showLoadingDialog(true)
        val requestValues =
            GetCountriesListDomain.RequestValues()

        useCaseHandler.execute(getCountriesListDomain, requestValues,
            object :
                DisposableSubscriber<GetCountriesListDomain.ResponseValue>() {
                override fun onNext(responseValue: GetCountriesListDomain.ResponseValue) {
                    mView?.showLoadingDialog(false)
                    val response = responseValue.response
                    val countriesList = response.data!!
                    val countryCode = countryCodeValue
                    // The ISO code match ignores case, so "US" matches "us". If no entry matches,
                    // the first country in the list is preselected.
                    val country =
                        countriesList.firstOrNull { it.isoCode.lowercase(Locale.getDefault()) == countryCode.lowercase(Locale.getDefault()) }
                            ?: countriesList.first()
                    mView?.setCountriesList(countriesList, country)
                }

                override fun onError(t: Throwable) {
                    mView?.showLoadingDialog(false)
                    // A failed stream passes no message, unlike a server-side failure in
                    // requestOTP.
                    mView?.showErrorDialog(null)
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * The ISO code is the default region, so a number without a leading "+" is read as a national
     * number. The view's error state is updated whether the number is valid or not. A number that
     * cannot be parsed counts as invalid.
     */
    override fun validateMobileNumber(mobileNumber: String, isoCode: String): Boolean {
        return try {
            val phoneNumber = PhoneNumberUtil.getInstance().parse(mobileNumber, isoCode)
            val isPhoneNumberValid = PhoneNumberUtil.getInstance().isValidNumber(phoneNumber)
            mView?.changeMobileValidationErrorView(isPhoneNumberValid)
            isPhoneNumberValid
        } catch (e: NumberParseException) {
            System.err.println("NumberParseException was thrown: $e")
            mView?.changeMobileValidationErrorView(false)
            false
        }
    }

    override fun requestOTPIfMobileValid(country: Country, phoneNumber: String, isoCode: String) {
        if (validateMobileNumber(phoneNumber, isoCode)) {
            mView?.showLoading(true)
            val lastSavedOTP = localDataSource.getLastSavedOTPResponse()
            // A stored response is reused only when it has a resend window and was made for the
            // same number and the same country.
            if (lastSavedOTP?.timeUntilNextRequest != null &&
                lastSavedOTP.enteredPhoneNumber == phoneNumber &&
                lastSavedOTP.enteredCountry?.isoCode == country.isoCode
            ) {
                val remainingTime = Calendar.getInstance()
                remainingTime.timeInMillis = lastSavedOTP.savedTime
                // The window ends at the save time plus the window length. For example, a response
                // saved at 10:00:00 with a 60-second window expires at 10:01:00. A call at
                // 10:01:05 clears it and requests a new OTP, while a call at 10:00:30 reuses it.
                remainingTime.add(Calendar.SECOND, lastSavedOTP.timeUntilNextRequest)
                if (remainingTime.timeInMillis < Calendar.getInstance().timeInMillis) {
                    localDataSource.setLastSavedOTPResponse(null)
                    getWaitingTime()
                    requestOTP(country, phoneNumber)
                } else {
                    // The previous OTP is still within its resend window, so reuse it
                    mView?.showLoading(false)
                    // The stored response must carry an OTP size for the dialog.
                    mView?.showOTPDialog(lastSavedOTP.otpSize!!)
                    AnalyticsManager.getInstance().track(
                        Event.EVENT_LOGIN_ATTEMPT_API,
                        AnalyticsParamUtils.phoneLoginAttempted(
                            phoneNumber,
                            "Normal"
                        )
                    )
                }
            } else {
                // A missing stored response, one with no window, or one for another number or
                // country goes straight to the server.
                requestOTP(country, phoneNumber)
            }
        }
    }

    private fun requestOTP(country: Country, phoneNumber: String) {
        // The dial code and the typed number are joined with no separator, and the ISO code is
        // sent in lower case.
        val mobileNumber = country.dialCode + phoneNumber
        val requestValues =
            SendOTPDomain.RequestValues(mobileNumber, country.isoCode.lowercase(Locale.getDefault()))
        useCaseHandler.execute(sendOTPDomain, requestValues,
            object :
                DisposableSubscriber<SendOTPDomain.ResponseValue>() {
                override fun onNext(responseValue: SendOTPDomain.ResponseValue) {
                    mView?.showLoading(false)
                    // The status is compared to "success" ignoring case. Any other status shows
                    // the server's message.
                    if (responseValue.response.status.equals("success", true)) {
                        val response = responseValue.response.data!!
                        // The local save time is the base for all later resend-window math. The
                        // country and number are stored so that a later request can be matched
                        // against this one.
                        response.savedTime = Calendar.getInstance().timeInMillis
                        response.enteredCountry = country
                        response.enteredPhoneNumber = phoneNumber
                        localDataSource.setLastSavedOTPResponse(response)
                        mView?.showOTPDialog(response.otpSize!!)
                        // Starts the countdown at once from the response that was just stored.
                        getWaitingTime()
                    } else {
                        mView?.showErrorDialog(responseValue.response.message)
                    }
                }

                override fun onError(t: Throwable) {
                    mView?.showLoading(false)
                    mView?.showErrorDialog(null)
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * This needs a stored country and window. The result is the window end minus now, in
     * milliseconds. For example, a 60-second window saved 20 s ago gives 40000. A negative result
     * clears the stored response, but that negative value is still passed to the view's countdown.
     */
    override fun getWaitingTime() {
        val lastSavedOTP = localDataSource.getLastSavedOTPResponse()
        if (lastSavedOTP?.enteredCountry != null && lastSavedOTP.timeUntilNextRequest != null) {
            val remainingTime = Calendar.getInstance()
            remainingTime.timeInMillis = lastSavedOTP.savedTime
            remainingTime.add(Calendar.SECOND, lastSavedOTP.timeUntilNextRequest)
            val waitingTimeInMilli =
                remainingTime.timeInMillis - Calendar.getInstance().timeInMillis
            if (waitingTimeInMilli < 0) {
                localDataSource.setLastSavedOTPResponse(null)
            }
            mView?.startCountDownWithSeconds(
                lastSavedOTP.enteredCountry!!,
                lastSavedOTP.enteredPhoneNumber,
                waitingTimeInMilli
            )
        }
    }

}
