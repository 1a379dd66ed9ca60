/*
 * Type token for deserializing a single LiveRoomUserProfile with the handler's mapper.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.live_rooms.data.models.LiveRoomUserProfile
import com.fasterxml.jackson.core.type.TypeReference

class LiveRoomSocketSpecialOnTypeRef : TypeReference<LiveRoomUserProfile>()
