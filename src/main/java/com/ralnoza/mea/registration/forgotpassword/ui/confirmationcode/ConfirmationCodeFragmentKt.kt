/*
 * Argument key and code length shared by the confirmation code screen.
 */
@file:JvmName("ConfirmationCodeFragmentKt")

package com.ralnoza.mea.registration.forgotpassword.ui.confirmationcode

internal const val EMAIL_PARAM = "email_param"
internal const val CODE_COUNT = 6
