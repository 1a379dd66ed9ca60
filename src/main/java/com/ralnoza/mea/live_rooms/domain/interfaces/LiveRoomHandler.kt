/*
 * Declares the controls a live-room screen uses: listener registration, a suspending entitlement
 * fetch, joining a channel, switching roles, audio and video toggles, remote co-host views, and
 * socket setup and events. Results come back through the three registered listener types, not
 * through return values, except for the SurfaceView returned by one addRemoteCoHostView overload.
 */
package com.ralnoza.mea.live_rooms.domain.interfaces

import android.view.SurfaceView
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomBroadcastRole
import com.ralnoza.mea.live_rooms.socket.enums.RoomAction
import com.ralnoza.mea.live_rooms.socket.model.request.SocketRequest

interface LiveRoomHandler {

    fun setLiveRoomListener(listener: LiveRoomListener)
    fun setJoinLiveRoomListener(listener: LiveRoomJoinListener)
    fun setManageCoHostsListener(listener: LiveRoomManageCoHostsListener)
    /**
     * Being suspend, it can only be called from a coroutine or another suspend function. It
     * returns Unit, so the entitlements cannot be read from the return value.
     */
    suspend fun getRoomEntitlements(liveRoomId: Int)
    fun joinChannel(
        surfaceView: SurfaceView,
        role: LiveRoomBroadcastRole,
        isFrontCam: Boolean,
        userId: Int
    )

    fun onMuteToggled(isMuted: Boolean, uid: Int)

    fun switchToParticipant()
    fun switchToBroadcaster(localSurfaceView: SurfaceView, isFrontCam: Boolean)

    fun leaveRoom()
    fun clearResources()
    /**
     * userId is a String here and in disableVideo, while joinChannel and onMuteToggled take an Int
     * id.
     */
    fun enableVideo(userId: String)
    fun disableVideo(userId: String)
    fun pauseVideoStream(isPaused: Boolean)
    fun flipCameraView()
    /**
     * Returns a SurfaceView for the given id; the overload below instead takes a view the caller
     * already holds.
     */
    fun addRemoteCoHostView(id: Int): SurfaceView
    fun addRemoteCoHostView(surfaceView: SurfaceView, uid: Int)
    fun setUpVideoEngine()
    fun initializeSocket(roomToken: String)
    fun disconnectSocket()
    /**
     * request defaults to null, so an action that has no payload can be sent with only its
     * RoomAction.
     */
    fun socketEvent(roomAction: RoomAction, request: SocketRequest? = null)

}
