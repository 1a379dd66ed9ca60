/*
 * Declares the user operations the data layer calls: searching users, fetching report and block
 * options and submitting a report, plus read access to the stored local user, device id and access
 * token. Each call suspends and returns the raw Retrofit Response.
 */
package com.ralnoza.mea.data.datasource.remote.user.datasource

import com.ralnoza.mea.data.datasource.remote.Envelope
import com.ralnoza.mea.data.datasource.remote.user.models.ReportBlockOptions
import com.ralnoza.mea.data.datasource.remote.user.models.ReportUserResponse
import com.ralnoza.mea.data.datasource.remote.user.models.SearchUser
import com.ralnoza.mea.data.model.AppUser
import org.json.JSONException
import retrofit2.Response

interface UserDataSource {

    val localUser: AppUser?

    val deviceId: String

    val accessToken: String

    /**
     * The envelope type argument is nullable, so even a successful Response may carry no envelope.
     */
    suspend fun searchUsers(
        page: Int, count: Int, filterString: String?, appSection: String?,
        sectionId: Int, context: String?
    ): Response<Envelope<List<SearchUser>>?>

    @Throws(JSONException::class)
    suspend fun submitReport(
        userId: Int,
        reportOptionId: Int,
        actionType: String?,
        source: String?,
        associatedId: Int
    ): Response<Envelope<ReportUserResponse>>

    suspend fun fetchReportBlockOptions(context: String?): Response<Envelope<List<ReportBlockOptions>>>
}
