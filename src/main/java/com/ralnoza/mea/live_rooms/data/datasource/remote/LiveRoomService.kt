/*
 * Retrofit interface for three endpoints: POST to create, PATCH to update, and GET for
 * entitlements. Each call takes its full URL through @Url and sends the api key, device id and
 * Authorization headers, and entitlements also send the user's language. Create and update
 * serialize their body from a string-keyed map.
 */
package com.ralnoza.mea.live_rooms.data.datasource.remote

import com.ralnoza.mea.live_rooms.data.models.CreateLiveRoomResponse
import com.ralnoza.mea.live_rooms.data.models.LiveRoomEntitlementResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The live-rooms host. Its URLs are absolute, built by LiveRoomsDataSourceImp like the other
 * live-rooms calls of the app.
 */
interface LiveRoomService {
    @POST
    suspend fun createLiveRoom(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Header("Authorization") token: String,
        @Url url: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Response<CreateLiveRoomResponse<Any>>

    @PATCH
    suspend fun updateLiveRoom(
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Header("Authorization") token: String,
        @Url url: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Response<CreateLiveRoomResponse<Any>>

    @GET
    suspend fun getRoomEntitlements(
        @Header("x-user-lang") lang: String,
        @Header("x-api-key") key: String,
        @Header("x-api-device-id") deviceIdHeader: String,
        @Header("Authorization") token: String,
        @Url url: String
    ): Response<LiveRoomEntitlementResponse<Any>>
}
