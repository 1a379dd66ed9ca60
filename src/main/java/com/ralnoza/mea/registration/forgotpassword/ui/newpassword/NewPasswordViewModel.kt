/*
 * Drives the new-password screen by keeping its state in a StateFlow that every method changes by
 * copying the current state. validatePassword checks the password locally and raises at most one
 * error flag. resetPassword calls the repository in viewModelScope and turns the loading flag on
 * and off around the call. On the way it sets either the navigation flag or an error message.
 * Flags and the message stay set until the matching ...Shown, errorMessageShown or resetNavigation
 * call clears them.
 */
package com.ralnoza.mea.registration.forgotpassword.ui.newpassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoza.mea.registration.forgotpassword.data.PasswordDataSource
import com.ralnoza.mea.registration.forgotpassword.data.localdata.PasswordLocalDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NewPasswordViewModel @Inject constructor(
    internal val repository: PasswordDataSource,
    private val localDataSource: PasswordLocalDataSource,
) : ViewModel() {
    /**
     * Only this class writes the state, and uiState exposes it read-only.
     */
    private val _uiState = MutableStateFlow(NewPasswordUiState())
    val uiState: StateFlow<NewPasswordUiState> = _uiState

    /**
     * Checks run in order and stop at the first failure: empty, then any space, then fewer than 6
     * characters. For example "ab c" sets only passwordHasSpaces, and "abcdef" passes without
     * changing state. A passing call never clears a flag set earlier.
     */
    fun validatePassword(newPassword: String): Boolean {
        var isValid = false
        if (newPassword.isEmpty()) {
            showPasswordEmptyError()
        } else if (newPassword.contains(' ')) {
            showPasswordHasSpacesError()
        } else if (newPassword.length < 6) {
            showInvalidPasswordError()
        } else {
            isValid = true
        }
        return isValid
    }

    fun resetPassword(email: String?, code: String?, password: String) {
        // The loader turns on before the coroutine starts, so it shows at once.
        showLoader()
        viewModelScope.launch {
            try {
                // If email or code is null, no request is made and response stays null. Only the
                // loader is then hidden, with neither navigation nor an error.
                val response = if (email != null && code != null) {
                    repository.confirmPassword(email, code, password)
                } else null

                // Requires an HTTP success and a body status of "success"; a failure whose body
                // lacks a message sets an empty error, as the catch does.
                if (response?.isSuccessful == true && response.body()?.status == "success") {
                    navigateToNextScreen()
                } else if (response != null) {
                    showError(response.body()?.message ?: "")
                }
                hideLoader()
            } catch (exception: Exception) {
                // Any exception from the call sets an empty error message and still hides the
                // loader.
                showError("")
                hideLoader()
            }
        }
    }

    internal fun hideLoader() {
        // update reapplies the copy if the state changed meanwhile, so other fields are not lost.
        _uiState.update { currentState ->
            currentState.copy(isLoading = false)
        }
    }

    private fun showLoader() {
        _uiState.update { currentState ->
            currentState.copy(isLoading = true)
        }
    }

    private fun showPasswordEmptyError() {
        _uiState.update { currentState ->
            currentState.copy(isPasswordEmpty = true)
        }
    }

    internal fun showError(error: String) {
        _uiState.update { currentState ->
            currentState.copy(errorMessage = error)
        }
    }

    internal fun navigateToNextScreen() {
        _uiState.update { currentState ->
            currentState.copy(canNavigateForward = true)
        }
    }

    private fun showInvalidPasswordError() {
        _uiState.update { currentState ->
            currentState.copy(isPasswordInvalid = true)
        }
    }

    private fun showPasswordHasSpacesError() {
        _uiState.update { currentState ->
            currentState.copy(passwordHasSpaces = true)
        }
    }

    /**
     * Sets null rather than an empty string, since showError can store an empty string.
     */
    fun errorMessageShown() {
        _uiState.update { currentState ->
            currentState.copy(errorMessage = null)
        }
    }

    fun inValidPasswordErrorShown() {
        _uiState.update { currentState ->
            currentState.copy(isPasswordInvalid = false)
        }
    }

    fun passwordHasSpacesErrorShown() {
        _uiState.update { currentState ->
            currentState.copy(passwordHasSpaces = false)
        }
    }

    fun passwordEmptyErrorShown() {
        _uiState.update { currentState ->
            currentState.copy(isPasswordEmpty = false)
        }
    }

    /**
     * Clears canNavigateForward, which resetPassword sets on success and nothing else here clears.
     */
    fun resetNavigation() {
        _uiState.update { currentState ->
            currentState.copy(canNavigateForward = false)
        }
    }

    fun isPasswordShowingUiState(): Boolean = _uiState.value.showPassword

    /**
     * Each call flips showPassword, reading the current value through isPasswordShowingUiState.
     */
    fun togglePasswordUiState() {
        _uiState.update { currentState ->
            currentState.copy(showPassword = isPasswordShowingUiState().not())
        }
    }
}
