package com.ralnoza.mea.registration.signup.data.repository

import com.ralnoza.mea.data.datasource.remote.Envelope
import com.ralnoza.mea.data.model.signup.SignupResponseData
import com.ralnoza.mea.registration.signup.data.utils.Resource

interface SignupDataSource {
    suspend fun fetchSignUp(email: String, password: String, fullName: String): Resource<Envelope<SignupResponseData>>

    /**
     * Keeps the new user and its access token and marks the user signed in.
     */
    fun saveLocalUser(responseData: SignupResponseData)

    fun getCurrentLanguage(): String
}
