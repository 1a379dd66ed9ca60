/*
 * Mutable UI state holding the signup form's field values and the password visibility flag.
 */
package com.ralnoza.mea.registration.signup.ui.uistate

data class SignupScreenState(
    var isPasswordVisible: Boolean = false,
    var emailValue: String = "",
    var passwordValue: String = "",
    var fullNameValue: String = ""
)
