/*
 * Defines the SharedPreferences key under which the countdown timestamp is stored.
 */
package com.ralnoza.mea.registration.forgotpassword.data.localdata

const val PREFS_FORGOT_PASSWORD_TIMER = "forgot_password_timer"
