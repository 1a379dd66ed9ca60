/*
 * Carries one user's uid, broadcast role and muted flag as a single data-class value.
 */
package com.ralnoza.mea.live_rooms.presentation.viewmodels

import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomBroadcastRole

data class LiveRoomUserMuteToggledInfo(
    val uid: Int,
    val role: LiveRoomBroadcastRole,
    val muted: Boolean
)
