/*
 * Implements PasswordDataSource by sending the two network calls to the remote source on
 * Dispatchers.IO and the countdown value straight to the local source. Each remote call also
 * passes a fixed API key and the device id from AgoraSysUtils.getDeviceId(), which is read again
 * on every call.
 */
package com.ralnoza.mea.registration.forgotpassword.data

import com.ralnoza.mea.data.model.signup.SignupResponse
import com.ralnoza.mea.registration.forgotpassword.data.localdata.PasswordLocalDataSource
import com.ralnoza.mea.registration.forgotpassword.data.remotedata.PasswordRemoteDataSource

import io.agora.rtm.internal.AgoraSysUtils

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

class PasswordDataSourceImpl @Inject constructor(
    private val remoteDataSource: PasswordRemoteDataSource,
    private val localDataSource: PasswordLocalDataSource
) : PasswordDataSource {

    override suspend fun forgotPassword(email: String): Response<SignupResponse> {
        // withContext suspends the caller until the remote call returns, so a caller on the main
        // thread is not blocked; an exception from the remote call propagates to the caller.
        return withContext(Dispatchers.IO){
            remoteDataSource.forgotPassword(
                apiKey = "YOUR_API_KEY",
                deviceId = AgoraSysUtils.getDeviceId(),
                email = email
            )
        }
    }

    override suspend fun confirmPassword(
        email: String,
        code: String,
        password: String
    ): Response<SignupResponse> {
        return withContext(Dispatchers.IO){
            remoteDataSource.confirmPassword(
                apiKey = "YOUR_API_KEY",
                deviceId = AgoraSysUtils.getDeviceId(),
                email = email,
                code = code,
                password = password
            )
        }
    }

    /**
     * The countdown methods run on the calling thread, with no dispatcher switch.
     */
    override fun saveCountdownTimer(timer: Long) {
        localDataSource.saveCountdownTimer(timer)
    }

    override fun getCountdownTimer(): Long {
        return localDataSource.getCountdownTimer()
    }
}
