/*
 * Implements the user data source by forwarding search and report-reason requests to
 * UserNetworkService with fixed backend addresses. For report submissions it first builds a JSON
 * body. No state is shared between calls, and each method returns the service's Response as it
 * came.
 */
package com.ralnoza.mea.data.datasource.remote.user

import com.ralnoza.mea.data.datasource.remote.Envelope
import com.ralnoza.mea.data.datasource.remote.user.models.ReportBlockOptions
import com.ralnoza.mea.data.datasource.remote.user.models.ReportUserResponse
import com.ralnoza.mea.data.datasource.remote.user.models.SearchUser

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Response

class UserRemoteDataSource @Inject constructor(
    private val service: UserNetworkService
) : IUserRemoteDataSource {
    override suspend fun searchUsers(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        pageNo: Int,
        count: Int,
        filterString: String?,
        appSection: String?,
        sectionId: Int,
        context: String?
    ): Response<Envelope<List<SearchUser>>?> {
        // Named arguments map pageNo to the service's page query and filterString to filter, and
        // Retrofit drops the null ones.
        return service.searchUser(
            key = key,
            deviceIdHeader = deviceId,
            token = token,
            url = "https://backend.example/communication/user/search",
            filter = filterString,
            pageNo = pageNo,
            count = count,
            sectionId = sectionId,
            appSection = appSection,
            context = context,
        )
    }

    override suspend fun fetchReportBlockOptions(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        context: String?
    ): Response<Envelope<List<ReportBlockOptions>>> {
        val url = "https://backend.example/communication/user/report/reasons"
        // Arguments are positional here, so their order must match the service signature: key,
        // device id, token, url, context.
        return service.fetchReportBlockOptions(key, deviceId, token, url, context)
    }

    @Throws(JSONException::class)
    override suspend fun submitReport(
        lang: String,
        key: String,
        deviceId: String,
        token: String,
        userId: Int,
        reportOptionId: Int,
        actionType: String?,
        source: String?,
        associatedId: Int
    ): Response<Envelope<ReportUserResponse>> {
        val url = "https://backend.example/communication/user/report"
        // A null actionType or source removes that key instead of writing a JSON null, since
        // org.json's put drops null values.
        val jsonObject = JSONObject()
        jsonObject.put("userId", userId)
        jsonObject.put("reportOptionId", reportOptionId)
        jsonObject.put("actionType", actionType)
        jsonObject.put("source", source)
        jsonObject.put("associatedId", associatedId)
        // For user 12, option 3 and associated id 7, the body carries those as JSON numbers under
        // userId, reportOptionId and associatedId, sent as application/json.
        val body: RequestBody =
            jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        return service.submitReport(key, deviceId, token, url, body)
    }
}
