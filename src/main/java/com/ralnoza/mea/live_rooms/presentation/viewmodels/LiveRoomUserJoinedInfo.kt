/*
 * Groups a joined participant's uid, broadcast role, video SurfaceView and profile into one value
 * object.
 */
package com.ralnoza.mea.live_rooms.presentation.viewmodels

import android.view.SurfaceView
import com.ralnoza.mea.live_rooms.data.models.LiveRoomUserProfile
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomBroadcastRole

data class LiveRoomUserJoinedInfo(
    val uid: Int,
    val role: LiveRoomBroadcastRole,
    val surfaceView: SurfaceView,
    val userInfo: LiveRoomUserProfile
)
