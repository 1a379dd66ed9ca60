/*
 * Declares two password-reset network calls, requesting a reset for an email and then submitting a
 * code with the new password, both returning raw Retrofit Responses.
 */
package com.ralnoza.mea.registration.forgotpassword.data.remotedata

import com.ralnoza.mea.data.model.signup.SignupResponse
import retrofit2.Response

interface PasswordRemoteDataSource {

    suspend fun forgotPassword(apiKey: String, deviceId: String, email: String):
            Response<SignupResponse>

    suspend fun confirmPassword(
        apiKey: String,
        deviceId: String,
        email: String,
        code: String,
        password: String
    ): Response<SignupResponse>

}
