package com.ralnoza.mea.welcome_v2.sign_with_phone

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.login_v2.Country

interface SignUpWithPhoneContract {
    interface View : BaseView<Presenter> {
        fun showLoading(show: Boolean)

        fun showErrorDialog(message: String?)

        fun setCountriesList(countriesResponse: List<Country>, defaultCountry: Country)

        fun showOTPDialog(otpSize: Int)

        fun showLoadingDialog(show: Boolean)

        /**
         * Takes the saved country and phone number along with the remaining wait in milliseconds, so the view
         * can show which entry the countdown belongs to.
         */
        fun startCountDownWithSeconds(
            savedCountry: Country,
            savedPhoneNumber: String,
            secondsRemaining: Long
        )

        fun changeMobileValidationErrorView(valid: Boolean)
    }

    interface Presenter : BasePresenter {
        fun subscribe(view: View)

        /**
         * Redeclared from BasePresenter so it sits alongside this contract's subscribe.
         */
        override fun unsubscribe()

        fun getCountriesList(countryCodeValue: String)

        fun validateMobileNumber(mobileNumber: String, isoCode: String): Boolean

        fun requestOTPIfMobileValid(country: Country, phoneNumber: String, isoCode: String)

        fun getWaitingTime()
    }
}
