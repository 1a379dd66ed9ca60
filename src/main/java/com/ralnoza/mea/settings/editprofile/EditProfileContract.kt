/*
 * Declares the edit-profile screen's view and presenter. The view receives loaded profile fields,
 * validation errors and loading state, and the presenter loads the profile and submits edits. A
 * view must be attached through takeView or subscribe before the presenter's results can reach it.
 */
package com.ralnoza.mea.settings.editprofile

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.AppEnums

/**
 * Specifies the contract between the view and the presenter
 */
interface EditProfileContract {

    interface View : BaseView<Presenter> {
        fun setName(name: String)
        fun setPic(pic: String?)
        fun showInvalidName()
        fun setEmail(name: String)
        fun showInvalidPassword()
        fun showInvalidEmail()
        /**
         * The presenter passes true only when the loaded profile has no social network.
         */
        fun displayResetPasswordButton(display: Boolean)
        fun setGender(gender: AppEnums.Gender)
        fun showAPIError(message: String)
        fun showLoading()
        fun dismissLoading()
        fun showNextActivity()

    }

    interface Presenter : BasePresenter {
        fun editProfile(name: String, gender: AppEnums.Gender, profilePic: String)
        fun getProfile()
        fun subscribe(view: View)
        fun takeView(view: View)

    }
}
