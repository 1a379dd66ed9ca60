/*
 * Declares the network calls for editing a profile: image upload, name update and profile fetch.
 * Each takes lang, key, deviceIdHeader and token and returns the raw Retrofit Response, so callers
 * must check the status code and body themselves.
 */
package com.ralnoza.mea.settings.editprofile.data

import com.ralnoza.mea.data.model.BaseResponse
import com.ralnoza.mea.data.model.getprofile.GetProfileResponse
import com.ralnoza.mea.data.model.signup.SignupResponse

import retrofit2.Response

interface ProfileRemoteDataSource {
    suspend fun uploadImage(
        lang: String,
        key: String,
        deviceIdHeader: String,
        token: String,
        filePath: String
    ): Response<BaseResponse>

    suspend fun updateProfile(
        lang: String,
        key: String,
        deviceIdHeader: String,
        token: String,
        name: String?
    ): Response<SignupResponse>

    suspend fun getProfile(
        lang: String,
        key: String,
        deviceIdHeader: String,
        token: String
    ): Response<GetProfileResponse>
}
