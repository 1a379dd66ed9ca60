/*
 * Immutable snapshot of the forgot-password screen. Every flag defaults to false and errorMessage
 * to null, and the view model replaces the snapshot through copy.
 */
package com.ralnoza.mea.registration.forgotpassword.ui.forgotpassword

data class PasswordUiState(
    val isLoading: Boolean = false,
    val canNavigateForward: Boolean = false,
    val isEmailFieldEmpty: Boolean = false,
    val isEmailFieldInvalid: Boolean = false,
    val startCountDownTimer: Boolean = false,
    val errorMessage: String? = null
)
