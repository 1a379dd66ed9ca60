/*
 * Declares the live-room calls: create, update by string id, and fetching entitlements by integer
 * room id. Each call suspends and returns the whole retrofit Response, so callers see the HTTP
 * status as well as the parsed body.
 */
package com.ralnoza.mea.live_rooms.data.datasource

import com.ralnoza.mea.live_rooms.data.models.CreateLiveRoomResponse
import com.ralnoza.mea.live_rooms.data.models.LiveRoomEntitlementResponse
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomMediaStatus
import retrofit2.Response

/**
 * A creation or update answers CreateLiveRoomSuccessResponse or CreateLiveRoomErrorResponse as
 * its data; entitlements answer LiveRoomEntitlementInformation or LiveRoomError.
 */
interface LiveRoomsDataSource {
    suspend fun createLiveRoom(
        title: String,
        mediaStatus: List<LiveRoomMediaStatus>
    ): Response<CreateLiveRoomResponse<Any>>

    suspend fun updateLiveRoom(
        id: String,
        title: String,
        mediaStatus: List<LiveRoomMediaStatus>
    ): Response<CreateLiveRoomResponse<Any>>

    suspend fun getRoomEntitlements(liveRoomId: Int): Response<LiveRoomEntitlementResponse<Any>>
}
