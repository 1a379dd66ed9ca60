/*
 * Exposes the combined profile data source by delegating each call to the local or remote source.
 * Every call runs inside withContext(Dispatchers.IO), so callers may invoke it from the main
 * thread while disk and network work happen on the IO pool; results and exceptions pass through
 * unchanged.
 */
package com.ralnoza.mea.settings.editprofile.data

import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.data.model.BaseResponse
import com.ralnoza.mea.data.model.getprofile.GetProfileResponse
import com.ralnoza.mea.data.model.signup.SignupResponse

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

class ProfileRepository @Inject constructor(
    private val remoteDataSource: ProfileRemoteDataSource,
    private val localDataSource: ProfileLocalDataSource
) : ProfileDataSource {
    override suspend fun getLocalUser(): AppUser = withContext(Dispatchers.IO) {
        localDataSource.getLocalUser()
    }

    override suspend fun saveUser(user: AppUser) = withContext(Dispatchers.IO) {
        localDataSource.saveUser(user)
    }

    /**
     * Both the upload's file read and its network call happen on the IO dispatcher chosen here.
     */
    override suspend fun uploadImage(lang: String, key: String, deviceIdHeader: String, token: String, filePath: String): Response<BaseResponse> = withContext(Dispatchers.IO) {
        remoteDataSource.uploadImage(lang, key, deviceIdHeader, token, filePath)
    }

    /**
     * name may be null; the remote source decides how that is sent.
     */
    override suspend fun updateProfile(lang: String, key: String, deviceIdHeader: String, token: String, name: String?): Response<SignupResponse> = withContext(Dispatchers.IO) {
        remoteDataSource.updateProfile(lang, key, deviceIdHeader, token, name)
    }

    override suspend fun getProfile(lang: String, key: String, deviceIdHeader: String, token: String): Response<GetProfileResponse> = withContext(Dispatchers.IO) {
        remoteDataSource.getProfile(lang, key, deviceIdHeader, token)
    }

}
