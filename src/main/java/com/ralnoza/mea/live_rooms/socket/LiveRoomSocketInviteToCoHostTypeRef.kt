/*
 * Type token with Unit as its target, used when reading the invite-to-co-host ack.
 */
package com.ralnoza.mea.live_rooms.socket

import com.fasterxml.jackson.core.type.TypeReference

class LiveRoomSocketInviteToCoHostTypeRef : TypeReference<Unit>()
