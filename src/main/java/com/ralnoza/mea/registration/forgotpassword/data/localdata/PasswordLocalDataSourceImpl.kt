/*
 * Keeps the countdown value in SharedPreferences under PREFS_FORGOT_PASSWORD_TIMER. Saving uses
 * apply(), which writes to disk asynchronously, and reading returns 0 when nothing was saved.
 */
package com.ralnoza.mea.registration.forgotpassword.data.localdata

import android.content.SharedPreferences

import javax.inject.Inject

class PasswordLocalDataSourceImpl @Inject constructor(private val prefs : SharedPreferences) : PasswordLocalDataSource {
    override fun saveCountdownTimer(timeStamp: Long) {
        prefs.edit().putLong(PREFS_FORGOT_PASSWORD_TIMER, timeStamp).apply()
    }

    override fun getCountdownTimer(): Long {
        return prefs.getLong(PREFS_FORGOT_PASSWORD_TIMER, 0L)
    }
}
