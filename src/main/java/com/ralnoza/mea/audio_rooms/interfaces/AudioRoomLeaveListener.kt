/*
 * Declares one callback, invoked when a room is left.
 */
package com.ralnoza.mea.audio_rooms.interfaces

interface AudioRoomLeaveListener {

    fun onLeaveRoom()
}
