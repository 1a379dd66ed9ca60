/*
 * Wraps LiveRoomSocket as a plain function type, so that a list of active co-host associations can
 * be delivered through a callback.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.live_rooms.data.models.managecohost.CoHostUserStatusAssociation

internal class CallBackActiveList(
    private val receiver: LiveRoomSocket
) : (Array<CoHostUserStatusAssociation>) -> Unit {
    override fun invoke(associations: Array<CoHostUserStatusAssociation>) {
        receiver.onGetCoHostManagementActiveListAck(associations)
    }
}
