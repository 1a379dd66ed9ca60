/*
 * Declares the Retrofit endpoints for searching users, listing report reasons and submitting a
 * report. Each is sent with the API key, device id and Authorization headers to a full URL given
 * by the caller.
 */
package com.ralnoza.mea.data.datasource.remote.user

import com.ralnoza.mea.data.datasource.remote.Envelope
import com.ralnoza.mea.data.datasource.remote.user.models.ReportBlockOptions
import com.ralnoza.mea.data.datasource.remote.user.models.ReportUserResponse
import com.ralnoza.mea.data.datasource.remote.user.models.SearchUser

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface UserNetworkService {
    /**
     * Nullable query values such as filter, appSection and context are left out of the URL when
     * null, while page, count and sectionId are always sent.
     */
    @GET
    suspend fun searchUser(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Header("Authorization") token: String,
        @Url url:String,
        @Query("filter") filter:String?,
        @Query("page") pageNo: Int,
        @Query("count") count:Int,
        @Query("sectionId") sectionId:Int,
        @Query("appSection") appSection: String?,
        @Query("context") context: String?
    ): Response<Envelope<List<SearchUser>>?>

    /**
     * The context argument is sent under the query name type.
     */
    @GET
    suspend fun fetchReportBlockOptions(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Header("Authorization") token: String,
        @Url url: String,
        @Query("type") context: String?
    ): Response<Envelope<List<ReportBlockOptions>>>

    /**
     * Takes a prebuilt RequestBody, so the caller picks the content type and encoding.
     */
    @POST
    suspend fun submitReport(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Header("Authorization") token: String,
        @Url url: String,
        @Body body: RequestBody
    ): Response<Envelope<ReportUserResponse>>

}
