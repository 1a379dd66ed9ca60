/*
 * Declares the signup call: a form-encoded POST that carries the email, password, full name and
 * device id fields, with language, API key and device id headers.
 */
package com.ralnoza.mea.registration.signup.data.network

import com.ralnoza.mea.data.datasource.remote.Envelope
import com.ralnoza.mea.data.model.signup.SignupResponseData
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface SignupNetworkService {
    /**
     * Returns the raw Response, so an HTTP error status comes back to the caller instead of being
     * thrown as an exception.
     */
    @POST("Subscribers/signup")
    @FormUrlEncoded
    suspend fun signUp(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") apiKey: String,
        @Header("x-api-device-id") deviceId: String,
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("fullname") fullName: String,
        @Field("os_device_id") osDeviceId: String
    ): Response<Envelope<SignupResponseData>>
}
