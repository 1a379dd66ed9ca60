/*
 * Declares the two suspend calls that fetch the user's interest list and submit a selection, each
 * returning the raw Retrofit response around an optional envelope.
 */
package com.ralnoza.mea.interests.datasource

import com.ralnoza.mea.data.datasource.remote.Envelope
import com.ralnoza.mea.interests.models.GetInterestsResponseData
import com.ralnoza.mea.interests.models.SetInterestsResponseData

import retrofit2.Response

interface InterestsDataSource {
    suspend fun getUserInterests(): Response<Envelope<GetInterestsResponseData?>?>
    suspend fun setUserInterests(selectedInterests: String): Response<Envelope<SetInterestsResponseData?>?>
}
