/*
 * Marker interface with no members, implemented by every request model here.
 */
package com.ralnoza.mea.live_rooms.socket.model.request

interface SocketRequest
