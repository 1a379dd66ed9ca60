/*
 * Socket payload wrapping a single room feedback value.
 */
package com.ralnoza.mea.live_rooms.data.models.enums

import com.ralnoza.mea.live_rooms.socket.model.request.SocketRequest

data class RoomFeedback(val feedback: RoomFeedbackType) : SocketRequest
