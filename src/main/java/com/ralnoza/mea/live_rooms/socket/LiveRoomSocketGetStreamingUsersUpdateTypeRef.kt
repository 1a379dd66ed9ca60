/*
 * Type token for deserializing the streaming-users ack as List<LiveRoomUserProfile>, keeping the
 * element type.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.live_rooms.data.models.LiveRoomUserProfile
import com.fasterxml.jackson.core.type.TypeReference

class LiveRoomSocketGetStreamingUsersUpdateTypeRef : TypeReference<List<LiveRoomUserProfile>>()
