/*
 * Declares the media-engine controls used by a live room: setting the RTC listener, setting up the
 * engine, supplying a token for a room and user, joining a channel, changing role, toggling audio
 * and video, flipping the camera, and attaching remote co-host views.
 */
package com.ralnoza.mea.live_rooms.domain.interfaces

import android.view.SurfaceView
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomBroadcastRole

interface LiveRoomsRTCHandler {

    fun setLiveRoomRTCListener(liveRoomListener: LiveRoomRTCListener)
    fun setupVideoSDKEngine()
    fun setRTCToken(token: String, liveRoomId: Int, userId: Int)
    fun joinChannel(
        surfaceView: SurfaceView,
        userId: Int,
        role: LiveRoomBroadcastRole,
        isFrontCam: Boolean
    )

    fun onMuteToggled(isMuted: Boolean, uid: Int)
    fun switchToBroadcaster(localSurfaceView: SurfaceView, isFrontCam: Boolean)
    fun leaveRoom()
    fun switchToParticipant()
    /**
     * flipCamera is a nullable Boolean defaulting to null, giving three states;
     * LiveRoomHandler.enableVideo has no such parameter.
     */
    fun enableVideo(userId: String, flipCamera: Boolean? = null)
    fun disableVideo(userId: String)
    fun pauseVideoStream(isPaused: Boolean)
    fun onFlipCamera()
    fun addRemoteCoHostView(uid: Int): SurfaceView
    fun addRemoteCoHostView(surfaceView: SurfaceView, uid: Int)


}
