/*
 * Type token that lets the mapper deserialize a get-room-feedback ack into RoomFeedback.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.live_rooms.data.models.enums.RoomFeedback
import com.fasterxml.jackson.core.type.TypeReference

class LiveRoomSocketGetRoomFeedbackTypeRef : TypeReference<RoomFeedback>()
