/*
 * Defines the contract for user search and reporting calls. Each returns the raw Retrofit Response
 * around an Envelope, so callers inspect status and body themselves.
 */
package com.ralnoza.mea.data.datasource.remote.user

import com.ralnoza.mea.data.datasource.remote.Envelope
import com.ralnoza.mea.data.datasource.remote.user.models.ReportBlockOptions
import com.ralnoza.mea.data.datasource.remote.user.models.ReportUserResponse
import com.ralnoza.mea.data.datasource.remote.user.models.SearchUser

import org.json.JSONException

import retrofit2.Response

interface IUserRemoteDataSource {
    /**
     * The result type allows a null Envelope, so callers must handle a missing body even on
     * success.
     */
    suspend fun searchUsers(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        page: Int,
        count: Int,
        filterString: String?,
        appSection: String?,
        sectionId: Int,
        context: String?
    ): Response<Envelope<List<SearchUser>>?>

    suspend fun fetchReportBlockOptions(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        context: String?
    ): Response<Envelope<List<ReportBlockOptions>>>

    /**
     * Declared to throw JSONException because implementations may build the request body as JSON.
     */
    @Throws(JSONException::class)
    suspend fun submitReport(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        userId: Int,
        reportOptionId: Int,
        actionType: String?,
        source: String?,
        associatedId: Int
    ): Response<Envelope<ReportUserResponse>>

}
