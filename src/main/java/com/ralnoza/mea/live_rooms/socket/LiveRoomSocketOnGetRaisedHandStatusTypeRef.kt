/*
 * Type token for deserializing the raised-hand-status ack into LiveRoomRaisedHandStatus.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.live_rooms.socket.model.response.LiveRoomRaisedHandStatus
import com.fasterxml.jackson.core.type.TypeReference

class LiveRoomSocketOnGetRaisedHandStatusTypeRef : TypeReference<LiveRoomRaisedHandStatus>()
