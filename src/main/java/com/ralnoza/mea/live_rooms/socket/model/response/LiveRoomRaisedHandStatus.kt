/*
 * Holds a single RaiseHandStatus value in an immutable data class.
 */
package com.ralnoza.mea.live_rooms.socket.model.response

import com.ralnoza.mea.live_rooms.socket.enums.RaiseHandStatus

data class LiveRoomRaisedHandStatus(val status: RaiseHandStatus)
