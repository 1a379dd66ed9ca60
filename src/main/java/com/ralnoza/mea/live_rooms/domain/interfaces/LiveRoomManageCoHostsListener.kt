/*
 * Declares callbacks for co-host management. Four callbacks each deliver an array of
 * CoHostUserStatusAssociation for the invited, active, requested and other users, and
 * onCoHostUserStatusChange updates one user at a time. Errors arrive through two channels with
 * different types: a room-level LiveRoomErrorMessage and a socket-level SocketError.
 */
package com.ralnoza.mea.live_rooms.domain.interfaces

import com.ralnoza.mea.live_rooms.data.models.LiveRoomUserProfile
import com.ralnoza.mea.live_rooms.data.models.managecohost.CoHostUserStatusAssociation
import com.ralnoza.mea.live_rooms.socket.model.response.LiveRoomErrorMessage
import com.ralnoza.mea.socketHandler.SocketError

interface LiveRoomManageCoHostsListener {
    fun onInviteToCoHost(userId: Int)
    /**
     * Arrays compare by reference with ==, so callers must compare contents explicitly when
     * checking whether a list changed.
     */
    fun onGetCoHostManagementInvitedList(coHostUserStatusAssociations: Array<CoHostUserStatusAssociation>)
    fun onGetCoHostManagementActiveList(coHostUserStatusAssociations: Array<CoHostUserStatusAssociation>)
    fun onGetCoHostManagementRequestedList(coHostUserStatusAssociations: Array<CoHostUserStatusAssociation>)
    fun onGetCoHostManagementOthersList(coHostUserStatusAssociations: Array<CoHostUserStatusAssociation>)
    fun onErrorReceived(value: LiveRoomErrorMessage)
    fun onUserJoined(liveRoomUserProfile: LiveRoomUserProfile)
    fun onUserExited(liveRoomUserProfile: LiveRoomUserProfile)
    /**
     * Carries a SocketError rather than the LiveRoomErrorMessage used by onErrorReceived.
     */
    fun onError(value: SocketError)
    fun onCoHostUserStatusChange(coHostUserStatusAssociation: CoHostUserStatusAssociation)


}
