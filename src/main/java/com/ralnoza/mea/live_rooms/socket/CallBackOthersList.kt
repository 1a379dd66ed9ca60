/*
 * Wraps LiveRoomSocket as a plain function type, so that a list of other co-host associations can
 * be delivered through a callback.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.live_rooms.data.models.managecohost.CoHostUserStatusAssociation

internal class CallBackOthersList(
    private val receiver: LiveRoomSocket
) : (Array<CoHostUserStatusAssociation>) -> Unit {
    override fun invoke(associations: Array<CoHostUserStatusAssociation>) {
        receiver.onGetCoHostManagementOthersListAck(associations)
    }


}
