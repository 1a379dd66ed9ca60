/*
 * Declares one callback that reports a broadcast cancellation by Int uid.
 */
package com.ralnoza.mea.live_rooms.domain.interfaces

interface LiveRoomJoinListener {

    fun onCancelBroadcast(uid: Int)
}
