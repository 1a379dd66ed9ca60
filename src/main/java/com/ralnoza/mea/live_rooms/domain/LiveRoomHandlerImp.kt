/*
 * Runs a live room session. It fetches entitlements from the data source, then uses the room token
 * to create a socket and passes the RTC token to the RTC handler. Media commands go straight to
 * the RTC handler, and this object registers as the RTC listener so engine callbacks come back
 * here and reach the single LiveRoomListener. A listener must be set before entitlements are
 * fetched, because the socket is only created while a listener exists.
 */
package com.ralnoza.mea.live_rooms.domain

import android.annotation.SuppressLint
import android.content.Context
import android.view.SurfaceView

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.live_rooms.data.datasource.LiveRoomsDataSource
import com.ralnoza.mea.live_rooms.data.models.LiveRoomEntitlementInformation
import com.ralnoza.mea.live_rooms.data.models.LiveRoomEntitlementResponse
import com.ralnoza.mea.live_rooms.data.models.LiveRoomError
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomBroadcastRole
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomErrorTypes
import com.ralnoza.mea.live_rooms.domain.interfaces.LiveRoomHandler
import com.ralnoza.mea.live_rooms.domain.interfaces.LiveRoomJoinListener
import com.ralnoza.mea.live_rooms.domain.interfaces.LiveRoomListener
import com.ralnoza.mea.live_rooms.domain.interfaces.LiveRoomManageCoHostsListener
import com.ralnoza.mea.live_rooms.domain.interfaces.LiveRoomRTCListener
import com.ralnoza.mea.live_rooms.domain.interfaces.LiveRoomsRTCHandler
import com.ralnoza.mea.live_rooms.socket.LiveRoomSocket
import com.ralnoza.mea.live_rooms.socket.enums.RoomAction
import com.ralnoza.mea.live_rooms.socket.model.request.SocketRequest

import io.agora.rtc2.IRtcEngineEventHandler

class LiveRoomHandlerImp constructor(
    private val context: Context,
    private val rtcHandler: LiveRoomsRTCHandler,
    private val liveRoomDataSource: LiveRoomsDataSource,
    private val appDataSource: AppDataSource,
) : LiveRoomHandler, LiveRoomRTCListener {

    /**
     * Receives both entitlement results and the relayed RTC events. While it is null, including
     * after clearResources, those events are dropped silently.
     */
    private var liveRoomListener: LiveRoomListener? = null
    /**
     * Created by initializeSocket and reused while it is non-null. Until it exists, the join,
     * co-host, socket event and disconnect calls do nothing.
     */
    internal var liveRoomSocket: LiveRoomSocket? = null

    override fun setLiveRoomListener(listener: LiveRoomListener) {
        liveRoomListener = listener
    }

    override fun setJoinLiveRoomListener(listener: LiveRoomJoinListener) {
        if(liveRoomSocket!=null){
            liveRoomSocket?.setJoinLiveRoomListener(listener)
        }
    }

    override fun setManageCoHostsListener(listener: LiveRoomManageCoHostsListener) {
        liveRoomSocket?.setManageCoHostsListener(listener)
    }

    /**
     * Has three outcomes. Entitlement information opens the socket, notifies the listener and
     * configures RTC. A LiveRoomError has its type converted before the listener gets it. A failed
     * response, a missing body or data, or any exception reports handleRoomEntitlementError with a
     * null second argument.
     */
    @SuppressLint("CheckResult")
    override suspend fun getRoomEntitlements(liveRoomId: Int) {
        try {
            val liveRoomEntitlementResponse = liveRoomDataSource.getRoomEntitlements(liveRoomId)
            if (liveRoomEntitlementResponse.isSuccessful && liveRoomEntitlementResponse.body() != null) {
                val liveRoomEntitlementResponses =
                    liveRoomEntitlementResponse.body() as LiveRoomEntitlementResponse
                if (liveRoomEntitlementResponses.data != null) {
                    val data = liveRoomEntitlementResponses.data
                    if (data is LiveRoomEntitlementInformation) {
                        // The socket is initialized before the listener is notified, so listener
                        // setters called from onRoomEntitlementsFetched find a socket.
                        initializeSocket(data.roomToken)
                        liveRoomListener?.onRoomEntitlementsFetched(data)
                        rtcHandler.setRTCToken(
                            data.rtcToken,
                            liveRoomId,
                            data.userId
                        )
                        return
                    } else if (data is LiveRoomError) {
                        // The type is overwritten in place with whatever getLiveRoomError returns,
                        // so the listener receives the converted value.
                        val liveRoomErrorTypes: LiveRoomErrorTypes =
                            data.type.getLiveRoomError()
                        data.type = liveRoomErrorTypes
                        liveRoomListener?.onLiveRoomEntitlementError(data)
                        return
                    }
                    // Data of any other type ends here without a listener callback.
                    return
                }
            }

            liveRoomListener?.handleRoomEntitlementError(
                liveRoomId, null
            )
        } catch (exception: Exception) {
            // Catches request failures and parsing errors, including a failed cast of the body.
            exception.printStackTrace()
            liveRoomListener?.handleRoomEntitlementError(
                liveRoomId, null
            )
            return
        }
    }

    override fun setUpVideoEngine() {
        // Inside with, plain this is rtcHandler, so the qualified this is needed to register this
        // handler. Registration follows engine setup, and after it the RTC overrides below receive
        // callbacks.
        with(rtcHandler) {
            setupVideoSDKEngine()
            setLiveRoomRTCListener(this@LiveRoomHandlerImp)
        }
    }

    override fun joinChannel(
        surfaceView: SurfaceView,
        role: LiveRoomBroadcastRole,
        isFrontCam: Boolean,
        userId: Int
    ) {
        // The argument order differs from this method's signature: userId moves to second place,
        // ahead of role.
        rtcHandler.joinChannel(surfaceView, userId, role, isFrontCam)
    }

    override fun addRemoteCoHostView(surfaceView: SurfaceView, uid: Int) {
        rtcHandler.addRemoteCoHostView(surfaceView, uid)
    }

    override fun addRemoteCoHostView(id: Int) =
        rtcHandler.addRemoteCoHostView(id)

    override fun onMuteToggled(isMuted: Boolean, uid: Int) {
        rtcHandler.onMuteToggled(isMuted, uid)
    }

    override fun flipCameraView() {
        rtcHandler.onFlipCamera()
    }

    override fun disableVideo(userId: String) {
        rtcHandler.disableVideo(userId)
    }

    override fun enableVideo(userId: String) {
        rtcHandler.enableVideo(userId)
    }

    override fun switchToParticipant() {
        rtcHandler.switchToParticipant()
    }

    override fun switchToBroadcaster(localSurfaceView: SurfaceView, isFrontCam: Boolean) {
        rtcHandler.switchToBroadcaster(localSurfaceView, isFrontCam)
    }

    override fun leaveRoom() {
        rtcHandler.leaveRoom()
    }

    /**
     * These RTC callbacks are passed to liveRoomListener unchanged, apart from
     * onJoinChannelSuccess, which maps to onJoinRoomSuccess.
     */
    override fun onRtcUserJoined(uid: Int, surfaceView: SurfaceView) {
        liveRoomListener?.onRtcUserJoined(uid, surfaceView)
    }

    override fun onUserLeft(uid: Int) {
        liveRoomListener?.onUserLeft(uid)
    }

    override fun onJoinChannelSuccess(
        uid: Int,
        userRole: LiveRoomBroadcastRole,
        surfaceView: SurfaceView?
    ) {
        liveRoomListener?.onJoinRoomSuccess(
            uid, userRole, surfaceView
        )
    }

    override fun onSwitchToBroadcasterSuccess(uid: Int, localSurfaceView: SurfaceView) {
        liveRoomListener?.onSwitchToBroadcasterSuccess(uid, localSurfaceView)
    }

    override fun onUserMuteToggled(uid: Int, muted: Boolean) {
        liveRoomListener?.onUserMuteToggled(uid, muted)
    }

    override fun onUserVideoToggled(uid: Int, muted: Boolean) {
        liveRoomListener?.onUserVideoToggled(uid, muted)
    }

    override fun onUserAudioActive(speakers: List<IRtcEngineEventHandler.AudioVolumeInfo>) {
        liveRoomListener?.onUserAudioActive(speakers)
    }

    /**
     * The socket is built only once, from the listener, access token, device id and language, with
     * missing values becoming empty strings. Later calls keep the first room token. Without a
     * listener the socket stays null, and a later call can still create it.
     */
    override fun initializeSocket(roomToken: String) {
        if (liveRoomSocket == null) {
            val listener = liveRoomListener
            liveRoomSocket = if (listener!=null) LiveRoomSocket(
                roomToken, listener, appDataSource.getAccessToken().orEmpty(),
                appDataSource.getDeviceId().orEmpty(),
                appDataSource.getCurrentLanguage().orEmpty(),
            ) else null
        }
        // This runs on every call, so calling again with an existing socket requests the streaming
        // users update again.
        liveRoomSocket?.getStreamingUsersUpdate()
    }

    override fun socketEvent(roomAction: RoomAction, request: SocketRequest?) {
        if(liveRoomSocket!=null) {
            liveRoomSocket?.callSocketEvent(
                roomAction,
                request
            )
        }
    }

    override fun disconnectSocket() {
        if(liveRoomSocket!=null) {
            liveRoomSocket?.disconnect()
        }
    }

    /**
     * This only drops references and does not disconnect the socket. Call disconnectSocket first
     * so the connection is closed before the reference is lost.
     */
    override fun clearResources() {
        liveRoomListener = null
        liveRoomSocket = null
    }

    override fun pauseVideoStream(isPaused: Boolean) {
        rtcHandler?.pauseVideoStream(isPaused)
    }

}
