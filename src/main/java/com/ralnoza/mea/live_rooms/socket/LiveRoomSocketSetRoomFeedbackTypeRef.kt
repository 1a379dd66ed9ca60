/*
 * Type token for reading the set-room-feedback ack as RoomFeedback.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.live_rooms.data.models.enums.RoomFeedback
import com.fasterxml.jackson.core.type.TypeReference

class LiveRoomSocketSetRoomFeedbackTypeRef : TypeReference<RoomFeedback>()
