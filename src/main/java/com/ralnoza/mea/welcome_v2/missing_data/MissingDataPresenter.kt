/*
 * Presenter for a form that collects a missing name and email. It validates each field to set
 * inline error text, checks the whole form before submission, and sends the update through the use
 * case handler. The view is held only between subscribe and unsubscribe, and every callback
 * reaches it through a null-safe call, so results that arrive after unsubscribe never reach a
 * view. A successful server reply also writes the name and email to the local user store.
 */
package com.ralnoza.mea.welcome_v2.missing_data

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.utils.UseCaseHandler
import com.ralnoza.mea.welcome_v2.domains.UpdateUserInfoDomain
import com.ralnoza.mea.welcome_v2.validation.enums.FieldEnum
import com.ralnoza.mea.welcome_v2.validation.enums.ValidationStatus
import com.ralnoza.mea.welcome_v2.validation.interface_.FieldValidator
import com.ralnoza.mea.welcome_v2.validation.model.MissingDataPopupField
import io.reactivex.subscribers.DisposableSubscriber
import javax.inject.Inject

class MissingDataPresenter @Inject constructor(
    private val useCaseHandler: UseCaseHandler,
    private val appDataSource: AppDataSource,
    private val updateUserInfoDomain: UpdateUserInfoDomain,
    private val validator: FieldValidator
) : MissingDataContract.Presenter {

    private var mView: MissingDataContract.View? = null

    override fun subscribe(view: MissingDataContract.View) {
        this.mView = view
    }

    override fun unsubscribe() {
        this.mView = null
    }

    override fun updateProfileInformation(name: String, email: String) {
        val requestValues = UpdateUserInfoDomain.RequestValues(name, email)

        mView?.showLoading(true)

        useCaseHandler.execute(updateUserInfoDomain, requestValues,
            object : DisposableSubscriber<UpdateUserInfoDomain.ResponseValue>() {
                override fun onNext(responseValue: UpdateUserInfoDomain.ResponseValue) {
                    mView?.showLoading(false)

                    // The status match ignores case, so "SUCCESS" also counts as success, and a
                    // null status falls through to the error branch.
                    if (responseValue.response.status?.equals("success", true) == true) {
                        // The local copy is written only after the server reports success.
                        appDataSource.updateLocalUser(name, email)

                        mView?.showToast(responseValue.response.message)
                        mView?.updateSuccess()
                    } else {
                        // A null message becomes an empty string before it reaches the dialog.
                        mView?.showErrorDialog(responseValue.response.message.orEmpty())
                    }
                }

                override fun onError(t: Throwable) {
                    mView?.showLoading(false)
                    // Failures in the use case show the throwable's message, or an empty string if
                    // it has none.
                    mView?.showErrorDialog(t.message.orEmpty())
                }

                override fun onComplete() {
                    /*do nothing*/
                }
            })
    }

    override fun validateName(name: String, isMandatory: Boolean) {
        when (val status = validator.validate(FieldEnum.UserName(name))) {
            is ValidationStatus.Success -> mView?.changeNameErrorMessage("")
            is ValidationStatus.Error -> {
                // An optional empty field is not flagged: with isMandatory false and name "", the
                // message is cleared even though validation failed, while a non-empty invalid name
                // still shows the error.
                if (isMandatory || name.isNotEmpty()) {
                    mView?.changeNameErrorMessage(status.type.getErrorDescription())
                } else {
                    mView?.changeNameErrorMessage("")
                }
            }
        }
    }

    override fun validateEmail(email: String, isMandatory: Boolean) {
        when (val status = validator.validate(FieldEnum.UserEmail(email))) {
            is ValidationStatus.Success -> mView?.changeEmailErrorMessage("")
            is ValidationStatus.Error -> {
                if (isMandatory || email.isNotEmpty()) {
                    mView?.changeEmailErrorMessage(status.type.getErrorDescription())
                } else {
                    mView?.changeEmailErrorMessage("")
                }
            }
        }
    }

    /**
     * Applies the same mandatory-or-non-empty rule as the single-field checks but never touches
     * the view. A null field descriptor skips that field entirely. When a descriptor is present,
     * its value must be non-null, because the !! throws otherwise.
     */
    override fun validateForm(
        nameField: MissingDataPopupField?,
        name: String?,
        emailField: MissingDataPopupField?,
        email: String?
    ): Boolean {
        var validNameStatus = true
        var validEmailStatus = true

        nameField?.also {
            if (validator.validate(FieldEnum.UserName(name!!)) !is ValidationStatus.Success) {
                if (it.isMandatory || name.isNotEmpty()) {
                    validNameStatus = false
                }
            }
        }

        emailField?.also {
            if (validator.validate(FieldEnum.UserEmail(email!!)) !is ValidationStatus.Success) {
                if (it.isMandatory || email.isNotEmpty()) {
                    validEmailStatus = false
                }
            }
        }

        // Both flags start true, so the form is valid unless a present field fails its check.
        return validNameStatus && validEmailStatus
    }
}
