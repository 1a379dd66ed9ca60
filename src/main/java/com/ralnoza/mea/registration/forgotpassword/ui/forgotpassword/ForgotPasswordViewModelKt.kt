/*
 * Holds a top-level integer constant, exposed to Java through the ForgotPasswordViewModelKt class.
 */
@file:JvmName("ForgotPasswordViewModelKt")

package com.ralnoza.mea.registration.forgotpassword.ui.forgotpassword

const val countDownLimit = 120000
