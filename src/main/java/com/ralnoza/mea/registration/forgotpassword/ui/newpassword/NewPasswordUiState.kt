/*
 * Immutable screen state for setting a new password: loading and navigation flags, one flag per
 * validation error, an optional error message and password visibility.
 */
package com.ralnoza.mea.registration.forgotpassword.ui.newpassword

data class NewPasswordUiState(
    val isLoading: Boolean = false,
    val canNavigateForward: Boolean = false,
    val isPasswordInvalid: Boolean = false,
    val passwordHasSpaces: Boolean = false,
    val isPasswordEmpty: Boolean = false,
    val isConfirmPasswordEmpty: Boolean = false,
    val isPasswordMismatched: Boolean = false,
    val errorMessage: String? = null,
    val showPassword: Boolean = false
)
