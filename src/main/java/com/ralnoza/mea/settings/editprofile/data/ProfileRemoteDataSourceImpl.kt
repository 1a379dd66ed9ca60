/*
 * Maps profile calls onto NetworkService endpoints, passing key, deviceIdHeader and token through;
 * lang is accepted but not sent with any request. Results come back as the unchanged Retrofit
 * Response.
 */
package com.ralnoza.mea.settings.editprofile.data

import com.ralnoza.mea.data.datasource.remote.app.NetworkService
import com.ralnoza.mea.data.model.BaseResponse
import com.ralnoza.mea.data.model.getprofile.GetProfileResponse
import com.ralnoza.mea.data.model.signup.SignupResponse

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response

class ProfileRemoteDataSourceImpl @Inject constructor(
    private val networkService: NetworkService
): ProfileRemoteDataSource {

    override suspend fun uploadImage(
        lang: String,
        key: String,
        deviceIdHeader: String,
        token: String,
        filePath: String
    ): Response<BaseResponse> {
        // The file is only wrapped here; OkHttp reads it when the request body is written, so a
        // missing path surfaces as a failure of the upload call.
        val imageFile = File(filePath) // Convert the file path to a File object
        val imagePart = MultipartBody.Part.createFormData(
            "image",
            imageFile.name,
            RequestBody.create("image/*".toMediaTypeOrNull(), imageFile) // MIME type and file object
        )

        return networkService.uploadImageV2(key, deviceIdHeader, token, imagePart)
    }

    override suspend fun updateProfile(
        lang: String,
        key: String,
        deviceIdHeader: String,
        token: String,
        name: String?
    ): Response<SignupResponse> {
        // A null name is sent as an empty string, so the endpoint never receives null.
        return networkService.updateUserProfileV2(key, deviceIdHeader, token, name ?: "")
    }

    override suspend fun getProfile(
        lang: String,
        key: String,
        deviceIdHeader: String,
        token: String
    ): Response<GetProfileResponse> {
        return networkService.getProfileV2("API_KEY_PLACEHOLDER", deviceIdHeader, token)
    }
}
