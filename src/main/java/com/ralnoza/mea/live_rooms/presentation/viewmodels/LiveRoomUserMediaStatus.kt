/*
 * Mutable per-user mic and camera flags, both on by default.
 */
package com.ralnoza.mea.live_rooms.presentation.viewmodels

data class LiveRoomUserMediaStatus(
    var isMicOn: Boolean = true,
    var isCamOn: Boolean = true
)
