/*
 * One-off events the signup view model sends to the screen: show or hide each field's error,
 * password visibility, and the loading, success and failure stages of signup.
 */
package com.ralnoza.mea.registration.signup.ui.events

sealed class UIEvent {

    data class ShowEmailError(val errorType: ErrorType) : UIEvent()
    data class ShowNameError(val errorType: ErrorType) : UIEvent()
    data class ShowPasswordError(val errorType: ErrorType) : UIEvent()

    data class ShowHidePassword(val isVisible: Boolean) : UIEvent()

    object HidePasswordError : UIEvent()

    object HideEmailError : UIEvent()

    object HideNameError : UIEvent()

    object SignUpSuccessful : UIEvent()

    object SignUpLoading : UIEvent()

    /**
     * The message is null when the failure comes from an exception rather than an Error result.
     */
    data class SignUpFailed(val message: String? = null) : UIEvent()

}
