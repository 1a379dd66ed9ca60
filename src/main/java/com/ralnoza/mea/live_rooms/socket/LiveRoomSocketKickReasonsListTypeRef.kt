/*
 * Type token for reading the kick-reasons ack as List<LiveRoomExpelReason>.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.live_rooms.socket.model.response.LiveRoomExpelReason
import com.fasterxml.jackson.core.type.TypeReference

class LiveRoomSocketKickReasonsListTypeRef : TypeReference<List<LiveRoomExpelReason>>()
