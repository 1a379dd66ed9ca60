/*
 * Declares the single callback invoked when ending an audio room is confirmed.
 */
package com.ralnoza.mea.audio_rooms.dialog

interface TerminateRoomListener {
    fun terminateRoom()
}
