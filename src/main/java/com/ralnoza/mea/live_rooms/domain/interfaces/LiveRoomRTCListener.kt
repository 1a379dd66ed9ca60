/*
 * Declares the media-engine events passed to whoever registers through
 * LiveRoomsRTCHandler.setLiveRoomRTCListener: local join with role and optional view, remote joins
 * with their view, leaves, mute and video changes, active speakers, and a successful switch to
 * broadcaster.
 */
package com.ralnoza.mea.live_rooms.domain.interfaces

import android.view.SurfaceView
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomBroadcastRole
import io.agora.rtc2.IRtcEngineEventHandler

interface LiveRoomRTCListener {
    fun onUserLeft(uid: Int)
    /**
     * surfaceView is nullable, so a join may be reported without a local view.
     */
    fun onJoinChannelSuccess(uid: Int, userRole: LiveRoomBroadcastRole, surfaceView: SurfaceView?)
    fun onUserVideoToggled(uid: Int, muted: Boolean)
    fun onUserMuteToggled(uid: Int, muted: Boolean)
    fun onRtcUserJoined(uid: Int, surfaceView: SurfaceView)
    fun onUserAudioActive(speakers: List<IRtcEngineEventHandler.AudioVolumeInfo>)
    fun onSwitchToBroadcasterSuccess(uid: Int, localSurfaceView: SurfaceView)
}
