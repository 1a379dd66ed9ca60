/*
 * Drives the email-and-password login screen. It sends credentials to the login use case and
 * reports the outcome to the attached view and to analytics. It also checks single form fields,
 * picks the next screen, saves preference values and registers the device's messaging token with
 * the backend. The view is held only between subscribe and unsubscribe, so every callback reaches
 * it through a null-safe call.
 */
package com.ralnoza.mea.welcome_v2.login_with_email

import android.os.Build

import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.registration.login.domain.LoginUser
import com.ralnoza.mea.splash.domain.RegisterDevice
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.UseCaseHandler
import com.ralnoza.mea.welcome_v2.validation.enums.FieldEnum
import com.ralnoza.mea.welcome_v2.validation.enums.ValidationStatus
import com.ralnoza.mea.welcome_v2.validation.interface_.FieldValidator
import com.ralnoza.mea.utils.versionCodeName
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

import timber.log.Timber

class LoginWithEmailPresenter @Inject constructor(
    private val handler: UseCaseHandler,
    private val loginUser: LoginUser,
    private val validator: FieldValidator,
    private val repository: AppDataSource,
    private val registerDevice: RegisterDevice
) : LoginWithEmailContract.Presenter {

    /**
     * Set by subscribe and cleared by unsubscribe; replies that arrive after unsubscribe update no
     * view.
     */
    private var mView: LoginWithEmailContract.View? = null

    override fun subscribe(view: LoginWithEmailContract.View) {
        mView = view
    }

    override fun unsubscribe() {
        mView = null
    }

    override fun loginUsingEmail(email: String, password: String) {
        // The spinner is hidden again in onNext or onError, not in onComplete.
        mView?.showLoading(true)
        handler.execute(
            loginUser,
            LoginUser.RequestValues(email, password),
            object : DisposableSubscriber<LoginUser.ResponseValue>() {
                override fun onComplete() {

                }

                override fun onNext(responseValue: LoginUser.ResponseValue) {
                    mView?.showLoading(false)
                    // Any status other than "success" in any letter case, including another word,
                    // counts as a failed login.
                    if (responseValue.response.status.equals("success", ignoreCase = true)) {
                        // Identity is set only when the response carries an appUser; a null email
                        // or userId is sent as an empty string.
                        responseValue.response.responseData?.appUser?.let { user ->
                            AnalyticsManager.getInstance().setIdentity(
                                user.email ?: "",
                                responseValue.response.responseData?.appUser?.userId ?: "",
                                user.gender,
                                user.isPaid,
                                user.socialAccountId,
                                user.fullName,
                                user.creationDate,
                                user.continent,
                                user.country,
                                user.osDeviceId,
                                user.socialNetwork
                            )
                        }
                        // Success is reported to the view even when appUser is missing and no
                        // identity was set.
                        mView?.loginResponse(true, null)
                        AnalyticsManager.getInstance().track(
                            Event.EVENT_LOGIN_SUCCESS_API, AnalyticsParamUtils.emailLoginSuccess(
                                email,
                                responseValue.response.responseData?.appUser?.userId,
                                "Normal"
                            )
                        )
                    } else {
                        // The server's message is passed through so the view can show why the
                        // login failed.
                        mView?.loginResponse(false, responseValue.response.message)
                        AnalyticsManager.getInstance().track(
                                Event.EVENT_LOGIN_ATTEMPT_FAILED,
                                AnalyticsParamUtils.emailLoginFailed(
                                        "Normal",
                                        email,
                                        responseValue.response.message,
                                        null
                                )
                        )
                    }
                }

                override fun onError(t: Throwable) {
                    mView?.showLoading(false)
                    // A transport or use-case error gives the view no message, unlike a rejected
                    // login in onNext.
                    mView?.loginResponse(false, null)
                    t.printStackTrace()
                }

            })

    }

    override fun validateEmail(email: String): Boolean {
        val status = validator.validate(FieldEnum.UserEmail(email))
        // The when has no else branch, so Success and Error cover every ValidationStatus; an empty
        // string clears the error shown under the field.
        return when (status) {
            is ValidationStatus.Success -> {
                mView?.changeEmailErrorMessage("")
                true
            }
            is ValidationStatus.Error -> {
                mView?.changeEmailErrorMessage(status.type.getErrorDescription())
                false
            }
        }
    }

    /**
     * Works like validateEmail but checks the password field and updates the password error text.
     */
    override fun validatePassword(password: String): Boolean {
        val status = validator.validate(FieldEnum.UserPassword(password))
        return when (status) {
            is ValidationStatus.Success -> {
                mView?.changePasswordErrorMessage("")
                true
            }
            is ValidationStatus.Error -> {
                mView?.changePasswordErrorMessage(status.type.getErrorDescription())
                false
            }
        }
    }

    fun finish() {
        // The activation screen is shown only when both the activation token and the subscription
        // id are non-empty; if either is empty, the main activity opens.
        if (repository.getActivationToken().isNotEmpty() && repository.getSubscriptionId()
                .isNotEmpty()
        ) {
            mView?.showActivationScreen()
        } else mView?.goToMainActivity()
    }

    fun saveUserCheckInNotificationsState(state: Boolean) {
        repository.saveUserCheckInNotificationsState(state)
    }

    fun saveDailyChallengesDate(timeStamp: Long) {
        repository.saveDailyChallengesDate(timeStamp)
    }

    fun saveChallengesNotificationsEnabled(value: Boolean) {
        repository.saveChallengesNotificationsState(value)
    }

    fun saveProfileBadgeVisibility(value: Boolean) {
        repository.saveProfileBadgeVisibility(value)
    }

    fun saveTabBadgeVisibility(value: Boolean) {
        repository.saveTabBadgeVisibility(value)
    }

    fun retrieveFirebaseToken() {
        // The token arrives asynchronously; if the fetch fails, only a warning is logged and no
        // registration request is made.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                Timber.w(task.exception, "Fetching FCM registration token failed")
                return@OnCompleteListener
            }
            // Get new FCM registration token
            val token = task.result
            Timber.d("device token: $token")

            // Sends the new token and the device description from getDeviceParams to the backend.
            registerDevice(token, getDeviceParams())
        })
    }

    /**
     * Returns a JSON object with one "data" string: manufacturer, model, release and the
     * name of the VERSION_CODES field whose value is SDK_INT, separated by spaces.
     */
    private fun getDeviceParams(): String {
        val jsonObject = JsonObject()
        jsonObject.addProperty(
            "data",
            Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE + " " +
                    versionCodeName()
        )

        return jsonObject.toString()
    }

    /**
     * The reply is ignored and errors are only printed, so a failed registration is never shown to
     * the user.
     */
    fun registerDevice(token: String, deviceParams: String) {
        handler.execute(
            registerDevice,
            RegisterDevice.RequestValues(token, deviceParams),
            object : DisposableSubscriber<RegisterDevice.ResponseValue>() {
                override fun onComplete() {
                }

                override fun onNext(t: RegisterDevice.ResponseValue?) {
                }

                override fun onError(t: Throwable?) {
                    t?.printStackTrace()
                }
            }
        )
    }
}
