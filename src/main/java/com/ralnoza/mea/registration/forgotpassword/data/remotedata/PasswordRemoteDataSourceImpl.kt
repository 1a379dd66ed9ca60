/*
 * Implements the password-reset data source by passing every argument unchanged and in the same
 * order to the injected NetworkService, and returning its Response with no checks or mapping.
 */
package com.ralnoza.mea.registration.forgotpassword.data.remotedata

import com.ralnoza.mea.data.datasource.remote.app.NetworkService
import com.ralnoza.mea.data.model.signup.SignupResponse
import javax.inject.Inject
import retrofit2.Response

class PasswordRemoteDataSourceImpl @Inject constructor(
    private val networkService: NetworkService
) : PasswordRemoteDataSource {

    override suspend fun forgotPassword(
        apiKey: String,
        deviceId: String,
        email: String
    ): Response<SignupResponse> {
        return networkService.forgotPassword(
            apiKey,
            deviceId,
            email
        )
    }

    override suspend fun confirmPassword(
        apiKey: String,
        deviceId: String,
        email: String,
        code: String,
        password: String
    ): Response<SignupResponse> {
        // All five parameters are Strings, so a swapped order here would still compile; keep it
        // aligned with NetworkService.confirmPassword.
        return networkService.confirmPassword(
            apiKey,
            deviceId,
            email,
            code,
            password
        )
    }
}
