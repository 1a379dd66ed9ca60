/*
 * Implements LiveRoomsDataSource by forwarding each call to LiveRoomService and filling in its
 * headers from the local data source. The device id and access token are read on every call, and
 * entitlements also send the current language. Request URLs are built here from one base constant,
 * and create and update send the title and media status as a two-key map body.
 */
package com.ralnoza.mea.live_rooms.data.datasource

import com.ralnoza.mea.data.datasource.local.ILocalDataSource
import com.ralnoza.mea.live_rooms.data.datasource.remote.LiveRoomService
import com.ralnoza.mea.live_rooms.data.models.CreateLiveRoomResponse
import com.ralnoza.mea.live_rooms.data.models.LiveRoomEntitlementResponse
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomMediaStatus
import javax.inject.Inject
import retrofit2.Response

/**
 * Base for all three calls. It has no trailing slash because update adds "/id" and entitlements
 * add "/id/entitlements" themselves.
 */
private const val LIVE_ROOMS_URL = "https://backend.mediaapp.example/liverooms/api/v1/live-rooms"

class LiveRoomsDataSourceImp @Inject constructor(
    private val remoteService: LiveRoomService,
    private val localDataSource: ILocalDataSource
) : LiveRoomsDataSource {

    override suspend fun createLiveRoom(
        title: String,
        mediaStatus: List<LiveRoomMediaStatus>
    ): Response<CreateLiveRoomResponse<Any>> =
        remoteService.createLiveRoom(
            "YOUR_API_KEY", localDataSource.getDeviceId(), localDataSource.getAccessToken(),
            LIVE_ROOMS_URL, mapOf("title" to title, "mediaStatus" to mediaStatus)
        )

    /**
     * The body is the same as for create. The id appears only in the path, so an id of "abc"
     * targets the base URL followed by "/abc".
     */
    override suspend fun updateLiveRoom(
        id: String,
        title: String,
        mediaStatus: List<LiveRoomMediaStatus>
    ): Response<CreateLiveRoomResponse<Any>> =
        remoteService.updateLiveRoom(
            "YOUR_API_KEY", localDataSource.getDeviceId(), localDataSource.getAccessToken(),
            "$LIVE_ROOMS_URL/$id", mapOf("title" to title, "mediaStatus" to mediaStatus)
        )

    override suspend fun getRoomEntitlements(liveRoomId: Int): Response<LiveRoomEntitlementResponse<Any>> =
        remoteService.getRoomEntitlements(
            localDataSource.getCurrentLanguage(), "YOUR_API_KEY", localDataSource.getDeviceId(),
            localDataSource.getAccessToken(), "$LIVE_ROOMS_URL/$liveRoomId/entitlements"
        )
}
