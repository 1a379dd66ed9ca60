/*
 * Names the List<LiveRoomUserProfile> target type so Jackson keeps the element type.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.live_rooms.data.models.LiveRoomUserProfile
import com.fasterxml.jackson.core.type.TypeReference

class LiveRoomUserProfileListType: TypeReference<List<LiveRoomUserProfile>>(){}
