/*
 * Drives the edit-profile screen by running the get-profile and edit-profile use cases through the
 * shared handler and pushing their results into the attached view. The view sits in one nullable
 * field that takeView or subscribe sets and unsubscribe clears. Every callback reaches it through
 * a safe call, so results that arrive after unsubscribe are dropped.
 */
package com.ralnoza.mea.settings.editprofile

import com.ralnoza.mea.data.model.AppEnums
import com.ralnoza.mea.settings.editprofile.domain.EditProfile
import com.ralnoza.mea.settings.profile.domain.GetProfile
import com.ralnoza.mea.utils.UseCaseHandler

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

/**
 * Listens to user actions from the UI, retrieves the data and updates
 * the UI as required.
 */
class EditProfilePresenter @Inject constructor(
    private val handler: UseCaseHandler,
    private val editProfile: EditProfile,
    private val getProfile: GetProfile
) : EditProfileContract.Presenter {
    private var mView: EditProfileContract.View? = null
    val TAG = "EditProfilePresenter"
    override fun takeView(view: EditProfileContract.View) {
        this.mView = view

    }

    override fun getProfile() {
        val requestValues = GetProfile.RequestValues(true)
        handler.execute(getProfile, requestValues, object :
            DisposableSubscriber<GetProfile.ResponseValue>() {
            override fun onComplete() {
            }

            override fun onNext(t: GetProfile.ResponseValue?) {
                // The reset-password button is shown only when the profile has no social network.
                mView?.displayResetPasswordButton(t?.response?.socialNetwork == null)
                t?.response?.email?.let { mView?.setEmail(it) }
                t?.response?.fullName?.let { mView?.setName(it) }
                // A missing or non-numeric gender becomes 0. Any value not equal to MALE's value
                // maps to FEMALE, so an unparsable gender yields female unless MALE's value is 0.
                val gender = t?.response?.gender?.toIntOrNull() ?: 0
                val genderEnum =
                    when (gender) {
                        AppEnums.Gender.MALE.value -> AppEnums.Gender.MALE
                        else -> AppEnums.Gender.FEMALE
                    }
                mView?.setGender(genderEnum)
                mView?.setPic(t?.response?.profilePic)
            }

            // Load errors are only printed and the view is not told.
            override fun onError(t: Throwable?) {
                t?.printStackTrace()
            }
        }

        )
    }

    override fun unsubscribe() {
        mView = null
    }

    override fun subscribe(view: EditProfileContract.View) {
        this.mView = view
    }

    override fun editProfile(name: String, gender: AppEnums.Gender, profilePic: String) {
        // The early return sits inside let, so an empty name stops the request only while a view
        // is attached.
        if (name.isEmpty()) {
            mView?.let {
                mView?.showInvalidName()
                return
            }
        }

        val requestValues = EditProfile.RequestValues(name, gender, profilePic)
        mView?.showLoading()
        handler.execute(editProfile, requestValues, object :
            DisposableSubscriber<EditProfile.ResponseValue>() {
            // Loading is dismissed here on success and in onError on failure.
            override fun onComplete() {
                mView?.dismissLoading()
            }

            override fun onNext(responseValue: EditProfile.ResponseValue) {
                // A successful edit moves on to the next screen.
                mView?.showNextActivity()
            }

            override fun onError(t: Throwable) {
                mView?.dismissLoading()
                t.printStackTrace()
            }
        }

        )

    }

}
