/*
 * Retrofit interface for the two interests endpoints. Both calls send the API key and device id as
 * headers and the access token as a query parameter.
 */
package com.ralnoza.mea.interests.datasource.remote

import com.ralnoza.mea.data.datasource.remote.Envelope
import com.ralnoza.mea.interests.models.GetInterestsResponseData
import com.ralnoza.mea.interests.models.SetInterestsResponseData

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface InterestsService {
    @GET("Interests/list")
    suspend fun getUserInterests(@Header("x-api-key")key:String, @Header("x-api-device-id")deviceIdHeader:String, @Query("access_token")token: String): Response<Envelope<GetInterestsResponseData?>?>

    @FormUrlEncoded
    @POST("Interests/subscriber/update")
    suspend fun setUserInterests(@Header("x-api-key")key:String, @Header("x-api-device-id")deviceIdHeader:String, @Query("access_token")token: String, @Field("interests")interests:String): Response<Envelope<SetInterestsResponseData?>?>
}
