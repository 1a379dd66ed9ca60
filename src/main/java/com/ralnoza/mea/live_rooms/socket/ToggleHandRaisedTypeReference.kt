/*
 * Reusable Jackson type token for decoding JSON into LiveRoomRaisedHandStatus.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.live_rooms.socket.model.response.LiveRoomRaisedHandStatus
import com.fasterxml.jackson.core.type.TypeReference

internal class ToggleHandRaisedTypeReference : TypeReference<LiveRoomRaisedHandStatus>()
