/*
 * Declares the password-reset operations: two suspend network calls returning a Retrofit Response
 * of SignupResponse, and saving or reading one Long countdown value.
 */
package com.ralnoza.mea.registration.forgotpassword.data

import com.ralnoza.mea.data.model.signup.SignupResponse

import retrofit2.Response

interface PasswordDataSource {
    suspend fun forgotPassword(email: String) : Response<SignupResponse>
    suspend fun confirmPassword(
        email: String,
        code: String,
        password: String
    ) : Response<SignupResponse>

    fun saveCountdownTimer(timer: Long)
    fun getCountdownTimer() : Long
}
