/*
 * Drives the forgot-password screen: it checks an email, asks the data source for a reset, and on
 * success saves a start time and flags navigation to the code screen. Screen flags live in one
 * StateFlow of PasswordUiState, changed through copy, while the remaining countdown in
 * milliseconds goes out through a SharedFlow. The countdown is measured from the timestamp last
 * saved in the data source, so it only makes sense after saveCountdownTimer has run.
 */
package com.ralnoza.mea.registration.forgotpassword.ui.forgotpassword

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoza.mea.registration.forgotpassword.data.PasswordDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ForgotPasswordViewModel @Inject constructor(
    private val repository: PasswordDataSource
) : ViewModel() {
    private val _uiState = MutableStateFlow(PasswordUiState())
    val uiState: StateFlow<PasswordUiState> = _uiState

    /**
     * Has no replay, so a value emitted while nothing collects, such as the 0 from init, is not
     * delivered later.
     */
    private val _timerUiState = MutableSharedFlow<Long>()
    val timerUiState: SharedFlow<Long> = _timerUiState

    /**
     * Last value worked out by getRemainingCountdown or cleared by resetCountDownTimer, readable
     * without collecting the flow.
     */
    var remainingTime = 0L

    init {
        viewModelScope.launch {
            _timerUiState.emit(0L)
        }
    }

    /**
     * Checks for an empty email before the pattern. Each failure sets only its own flag and never
     * clears the other, so the screen must call the hide functions to reset them.
     */
    fun validateEmail(email: String): Boolean {
        return when {
            email.isEmpty() -> {
                showEmptyEmailError()
                false
            }

            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> {
                showInvalidEmailError()
                false
            }

            else -> {
                true
            }
        }
    }

    /**
     * Nothing happens when validation fails. The loader is shown before the coroutine starts and
     * hidden on both the response path and the exception path.
     */
    fun fetchForgotPassword(email: String) {
        if (validateEmail(email)) {
            showLoader()
            viewModelScope.launch {
                try {
                    val response = repository.forgotPassword(email)
                    val res = response.body()
                    // Needs both an HTTP success code and a body status of "success". Otherwise
                    // the server message is shown, or an empty message when the body carries none.
                    if (response.isSuccessful && res?.status == "success") {
                        launchCountdownTimer()
                        navigateToCodeScreen(true)
                    } else {
                        showErrorMessage(res?.message ?: "")
                    }
                    hideLoader()
                } catch (e: Exception) {
                    showErrorMessage("")
                    hideLoader()
                }
            }
        }
    }

    /**
     * The start time must be saved before the remaining time is computed, so the first value
     * emitted is about 121000.
     */
    private fun launchCountdownTimer() {
        saveCountdownTimer()
        getRemainingCountdown()
    }

    private fun hideLoader() {
        _uiState.update {
            it.copy(isLoading = false)
        }
    }

    private fun showLoader() {
        _uiState.update {
            it.copy(isLoading = true)
        }
    }

    private fun showInvalidEmailError() {
        _uiState.update {
            it.copy(isEmailFieldInvalid = true)
        }
    }

    private fun showEmptyEmailError() {
        _uiState.update {
            it.copy(isEmailFieldEmpty = true)
        }
    }

    private fun showErrorMessage(message: String) {
        _uiState.update {
            it.copy(errorMessage = message)
        }
    }

    fun navigateToCodeScreen(canNavigate: Boolean) {
        _uiState.update {
            it.copy(canNavigateForward = canNavigate)
        }
    }

    fun hideErrorMessage() {
        _uiState.update {
            it.copy(errorMessage = null)
        }
    }

    fun hideEmptyEmailError() {
        _uiState.update {
            it.copy(isEmailFieldEmpty = false)
        }
    }

    fun hideInvalidEmailError() {
        _uiState.update {
            it.copy(isEmailFieldInvalid = false)
        }
    }

    private fun saveCountdownTimer() {
        repository.saveCountdownTimer(getCurrentMillis())
    }

    private fun getCountdownTimer(): Long {
        return repository.getCountdownTimer()
    }

    private fun getCurrentMillis(): Long {
        return System.currentTimeMillis()
    }

    fun getRemainingCountdown(): Long {
        // Counts down from 121000 ms after the saved start. For example, a start of 1000 and a
        // current time of 31000 give 121000 - 30000 = 91000. The result goes negative once more
        // than 121 s have passed.
        remainingTime = 121000 - (getCurrentMillis() - getCountdownTimer())
        viewModelScope.launch {
            _timerUiState.emit(remainingTime)
        }
        return remainingTime
    }

    /**
     * Clears remainingTime and emits 0, but leaves the saved start timestamp in the data source
     * untouched.
     */
    fun resetCountDownTimer() {
        remainingTime = 0L
        viewModelScope.launch {
            _timerUiState.emit(0L)
        }
    }
}
