/*
 * Screen actions sent to the view model: leaving a field with its current text, submitting all
 * three values, or toggling password visibility.
 */
package com.ralnoza.mea.registration.signup.ui.events

sealed class UserEvents {

    data class FullNameUnselected(val value: String) : UserEvents()
    data class EmailUnselected(val value: String) : UserEvents()
    data class PasswordUnselected(val value: String) : UserEvents()

    data class SignUpClicked(
        val email: String,
        val password: String,
        val name: String

    ) : UserEvents()

    object ShowHidePassword : UserEvents()
}
