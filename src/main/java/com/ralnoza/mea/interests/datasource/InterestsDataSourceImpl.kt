/*
 * Forwards each interest call to InterestsService with a fixed API key string. It reads the device
 * id and access token from the local source on every call, so each request uses whatever values
 * are stored at that moment.
 */
package com.ralnoza.mea.interests.datasource

import com.ralnoza.mea.data.datasource.local.ILocalDataSource
import com.ralnoza.mea.data.datasource.remote.Envelope
import com.ralnoza.mea.interests.datasource.remote.InterestsService
import com.ralnoza.mea.interests.models.GetInterestsResponseData
import com.ralnoza.mea.interests.models.SetInterestsResponseData

import javax.inject.Inject

import retrofit2.Response

class InterestsDataSourceImpl @Inject constructor(
    private val remote: InterestsService,
    private val local: ILocalDataSource
) : InterestsDataSource {

    override suspend fun getUserInterests(): Response<Envelope<GetInterestsResponseData?>?> {
        return remote.getUserInterests(
            "YOUR_API_KEY",
            local.getDeviceId(),
            local.getAccessToken()
        )
    }

    /**
     * selectedInterests is passed through unchanged as the form field; no formatting or validation
     * happens at this layer.
     */
    override suspend fun setUserInterests(selectedInterests: String): Response<Envelope<SetInterestsResponseData?>?> {
        return remote.setUserInterests(
            "YOUR_API_KEY",
            local.getDeviceId(),
            local.getAccessToken(),
            selectedInterests
        )
    }
}
