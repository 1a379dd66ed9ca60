/*
 * Drives the signup screen. User actions arrive through onEvent, are stored in a private screen
 * state and validated, and when all three fields pass they are sent to the data source. Results
 * reach the UI only as one-off events on a shared flow, emitted from coroutines in viewModelScope.
 * Analytics are tracked on the attempt, on success and on failure.
 */
package com.ralnoza.mea.registration.signup.ui

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.data.datasource.remote.Envelope
import com.ralnoza.mea.data.model.signup.SignupResponseData
import com.ralnoza.mea.registration.signup.data.repository.SignupDataSource
import com.ralnoza.mea.registration.signup.data.utils.Resource
import com.ralnoza.mea.registration.signup.ui.events.ErrorType
import com.ralnoza.mea.registration.signup.ui.events.UIEvent
import com.ralnoza.mea.registration.signup.ui.events.UserEvents
import com.ralnoza.mea.registration.signup.ui.uistate.SignupScreenState
import com.ralnoza.mea.utils.AnalyticsParamUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Inclusive upper bound on full name length: a 60-character name passes and a 61-character name
 * fails.
 */
internal const val MAX_NAME_COUNT = 60

/**
 * Inclusive lower bound on full name length: a one-character name fails and a two-character name
 * passes.
 */
internal const val MIN_NAME_COUNT = 2

class SignupViewModel @Inject constructor(
    private val dataSource: SignupDataSource,
) : ViewModel() {

    // events (immutable for ui)
    internal val _uiEventFlow = MutableSharedFlow<UIEvent>()
    /**
     * Read-only view that the UI collects. The flow has no replay, so events emitted while nobody
     * is collecting are not delivered later.
     */
    val uiEventFlow = _uiEventFlow.asSharedFlow()
    /**
     * Holds the latest field values and the password visibility. Every update swaps in a copy
     * rather than changing fields in place.
     */
    private var _screenState = SignupScreenState()

    /**
     * Sends the stored email, password and name to the data source and maps the Resource result to
     * UI events.
     */
    private fun doSignUp() {
        viewModelScope.launch {
            try {
                // Loading is emitted before the request, so the UI can show progress while
                // fetchSignUp suspends.
                _uiEventFlow.emit(UIEvent.SignUpLoading)

                val result: Resource<Envelope<SignupResponseData>> = dataSource.fetchSignUp(
                    _screenState.emailValue,
                    _screenState.passwordValue,
                    _screenState.fullNameValue
                )

                when (result) {
                    is Resource.Success -> {
                        // A Success with a null envelope or null inner data ends the coroutine
                        // here, with no event after loading.
                        val responseEnvelope: Envelope<SignupResponseData> =
                            result.data ?: return@launch
                        val responseData: SignupResponseData =
                            responseEnvelope.data ?: return@launch

                        // The user is saved locally before analytics and before the success event
                        // is emitted.
                        dataSource.saveLocalUser(responseData)
                        signUpSuccessTrackEvent(responseData)
                        _uiEventFlow.emit(UIEvent.SignUpSuccessful)
                    }

                    is Resource.Error -> {
                        // The failure is tracked with the same message, possibly null, that is
                        // then passed on to the UI.
                        AnalyticsManager.getInstance().track(
                            Event.EVENT_SIGNUP_FAILED_API,
                            AnalyticsParamUtils.emailLoginFailed(
                                "Normal",
                                _screenState.emailValue,
                                result.message,
                                null
                            )
                        )

                        _uiEventFlow.emit(
                            UIEvent.SignUpFailed(
                                result.message
                            )
                        )
                    }
                }
            } catch (error: Exception) {
                // Any exception thrown inside the try, including one from saving or tracking, ends
                // in SignUpFailed with a null message and no failure analytics event.
                _uiEventFlow.emit(UIEvent.SignUpFailed())
            }
        }
    }

    /**
     * True only when the data source reports exactly the code "ar".
     */
    fun isArabic(): Boolean = dataSource.getCurrentLanguage() == "ar"

    /**
     * Nothing is tracked when the response has no appUser. A null email or user ID is sent to
     * setIdentity as an empty string, and the other fields pass through unchanged.
     */
    private fun signUpSuccessTrackEvent(responseData: SignupResponseData) {
        val appUser = responseData.appUser
        appUser?.let {
            AnalyticsManager.getInstance().setIdentity(
                appUser.email ?: "",
                appUser.userId ?: "",
                appUser.gender,
                appUser.isPaid,
                appUser.socialAccountId,
                appUser.fullName,
                appUser.creationDate,
                appUser.continent,
                appUser.country,
                appUser.osDeviceId,
                appUser.socialNetwork
            )

            AnalyticsManager.getInstance().track(
                Event.EVENT_SIGNUP_SUCCESS_API,
                AnalyticsParamUtils.emailLoginSuccess(
                    appUser.email ?: "",
                    appUser.userId,
                    "Normal"
                )
            )
        }
    }

    /**
     * Single entry point for UI actions. Each Unselected event stores and validates just its own
     * field, so errors can appear as the user leaves each input.
     */
    fun onEvent(event: UserEvents) {
        when (event) {
            is UserEvents.SignUpClicked -> {
                // The attempt is tracked before validation, so invalid submissions are also
                // counted as attempts.
                AnalyticsManager.getInstance().track(
                    Event.EVENT_SIGNUP_ATTEMPT_API,
                    AnalyticsParamUtils.emailLoginAttempted(event.email, "Normal")
                )

                updateEmailState(event.email)
                updatePasswordState(event.password)
                updateFullNameState(event.name)

                // All three validators run into separate values before they are combined, rather
                // than in one && chain. This way each field emits its own error or hide event even
                // when an earlier field fails.
                val isValidPassword = isPasswordValid()
                val isValidFullName = isFullNameValid()
                val isValidEmail = isEmailValid()

                if (isValidPassword && isValidFullName && isValidEmail)
                    doSignUp()
            }

            is UserEvents.EmailUnselected -> {
                updateEmailState(event.value)
                isEmailValid()
            }

            is UserEvents.PasswordUnselected -> {
                updatePasswordState(event.value)
                isPasswordValid()
            }

            is UserEvents.FullNameUnselected -> {
                updateFullNameState(event.value)
                isFullNameValid()
            }

            is UserEvents.ShowHidePassword -> {
                showHidePassword()
            }
        }
    }

    /**
     * Toggles first so the emitted event carries the new value: hidden becomes visible and
     * ShowHidePassword(true) is emitted.
     */
    private fun showHidePassword() {
        toggleShowHidePassword()
        viewModelScope.launch {
            _uiEventFlow.emit(
                UIEvent.ShowHidePassword(_screenState.isPasswordVisible)
            )
        }
    }

    private fun toggleShowHidePassword() {
        _screenState = _screenState.copy(isPasswordVisible = !_screenState.isPasswordVisible)
    }

    private fun updateEmailState(email: String) {
        _screenState = _screenState.copy(emailValue = email)
    }

    private fun updatePasswordState(password: String) {
        _screenState = _screenState.copy(passwordValue = password)
    }

    private fun updateFullNameState(fullName: String) {
        _screenState = _screenState.copy(fullNameValue = fullName)
    }

    /**
     * An empty password gives EmptyPassword. Otherwise length is checked before spaces, so "a b"
     * reports OutLimitPassword and "abc def" reports SpacesInPassword. A passing password emits
     * HidePasswordError.
     */
    private fun isPasswordValid(): Boolean {
        val password: String = _screenState.passwordValue
        var isValid = true
        viewModelScope.launch {
            if (!password.isEmpty()) {
                if (password.length < 6) {
                    _uiEventFlow.emit(
                        UIEvent.ShowPasswordError(
                            errorType = ErrorType.OutLimitPassword
                        )
                    )
                    isValid = false
                } else if (password.contains(" ")) {
                    _uiEventFlow.emit(
                        UIEvent.ShowPasswordError(
                            errorType = ErrorType.SpacesInPassword
                        )
                    )
                    isValid = false
                } else {
                    _uiEventFlow.emit(UIEvent.HidePasswordError)
                    isValid = true
                }
            } else {
                _uiEventFlow.emit(
                    UIEvent.ShowPasswordError(
                        errorType = ErrorType.EmptyPassword
                    )
                )
                isValid = false
            }
        }
        return isValid
    }

    /**
     * An empty email gives EmptyEmail. Any other value must fully match Android's
     * Patterns.EMAIL_ADDRESS: a mismatch emits InvalidEmail and a match emits HideEmailError.
     */
    private fun isEmailValid(): Boolean {
        val email: String = _screenState.emailValue
        var isValid = true
        viewModelScope.launch {
            if (!email.isEmpty()) {
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    _uiEventFlow.emit(
                        UIEvent.ShowEmailError(
                            errorType = ErrorType.InvalidEmail
                        )
                    )
                    isValid = false
                } else {
                    _uiEventFlow.emit(UIEvent.HideEmailError)
                    isValid = true
                }
            } else {
                _uiEventFlow.emit(
                    UIEvent.ShowEmailError(
                        errorType = ErrorType.EmptyEmail
                    )
                )
                isValid = false
            }
        }
        return isValid
    }

    private fun isFullNameValid(): Boolean {
        val fullName: String = _screenState.fullNameValue
        var isValid = true
        viewModelScope.launch {
            // A name of three spaces fails even though its length is within bounds, "Al" passes
            // and "A" fails. Every failure uses OutLimitName.
            if (
                fullName.isEmpty() || fullName.isBlank()
                || fullName.length < MIN_NAME_COUNT || fullName.length > MAX_NAME_COUNT
            ) {
                _uiEventFlow.emit(
                    UIEvent.ShowNameError(
                        errorType = ErrorType.OutLimitName
                    )
                )
                isValid = false
            } else {
                _uiEventFlow.emit(UIEvent.HideNameError)
                isValid = true
            }
        }
        return isValid
    }
}
