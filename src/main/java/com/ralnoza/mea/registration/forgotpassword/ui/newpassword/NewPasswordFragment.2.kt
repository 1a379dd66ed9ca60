package com.ralnoza.mea.registration.forgotpassword.ui.newpassword

/**
 * Private, so only this file uses these keys.
 */
private const val EMAIL_PARAM = "email_param"
private const val CODE_PARAM = "code_param"

/**
 * Public; other files may rely on this exact string.
 */
const val KEY_RESET_PASSWORD_FRAGMENT = "keyResetPassword"
