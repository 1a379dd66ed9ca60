/*
 * Declares local storage for one Long countdown value, saved and read back.
 */
package com.ralnoza.mea.registration.forgotpassword.data.localdata

interface PasswordLocalDataSource {
    fun saveCountdownTimer(timeStamp: Long)
    fun getCountdownTimer() : Long
}
