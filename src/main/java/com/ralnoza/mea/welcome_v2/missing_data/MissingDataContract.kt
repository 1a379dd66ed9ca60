/*
 * Defines the view and presenter roles for the missing-data popup, where a user supplies a missing
 * name or email and the profile is updated.
 */
package com.ralnoza.mea.welcome_v2.missing_data

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.welcome_v2.validation.model.MissingDataPopupField

interface MissingDataContract {

    interface View : BaseView<Presenter> {

        fun updateSuccess()
        fun changeEmailErrorMessage(errorMsg: String)
        fun changeNameErrorMessage(errorMsg: String)
        fun showErrorDialog(message: String)
        fun showLoading(show: Boolean)
        fun showToast(message: String?)
    }

    interface Presenter : BasePresenter {

        fun subscribe(view: View)
        override fun unsubscribe()

        /**
         * Field descriptors and values may be null, for example when the popup does not show that
         * field.
         */
        fun validateForm(
            nameField: MissingDataPopupField?,
            name: String?,
            emailField: MissingDataPopupField?,
            email: String?
        ): Boolean

        /**
         * isMandatory tells the presenter whether an empty value is an error; results are reported
         * through the view's error-message callbacks.
         */
        fun validateName(name: String, isMandatory: Boolean)
        fun validateEmail(email: String, isMandatory: Boolean)
        fun updateProfileInformation(name: String, email: String)
    }
}
