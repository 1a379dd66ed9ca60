/*
 * Applies the server's answer to a lower-hand request: on success the current user leaves the
 * raised-hands list, the change is sent over the messaging channel and the listener is told; any
 * other status makes the listener report the raised state again.
 */
package com.ralnoza.mea.audio_rooms

import com.ralnoza.mea.audio_rooms.enums.MessageType
import com.ralnoza.mea.audio_rooms.enums.UserOperation
import com.ralnoza.mea.audio_rooms.interfaces.AudioRoomMessage
import com.ralnoza.mea.data.datasource.remote.Envelope
import com.ralnoza.mea.data.model.BaseResponse
import retrofit2.Response

internal fun RoomHandlerImp.handleLowerHandResponse(
    lowerHandResponse: Response<Envelope<BaseResponse>>,
) {
    if (lowerHandResponse.body()!!.status == "success") {
        // If myUserDetails is null, a success changes nothing and no callback fires.
        myUserDetails?.let { user ->
            userWithRaisedHands = handleUserOperation(
                userDetails = user,
                operation = UserOperation.Remove,
                userDetailsList = userWithRaisedHands,
            )

            rtmSdkHandler.sendMessage(
                message = AudioRoomMessage(
                    type = MessageType.userLoweredHand,
                    data = user,
                ),
            )

            user.hasHandRaised = false

            audioRoomListener?.onUserLoweredHand()
        }
    } else {
        audioRoomListener?.onUserRaisedHand()
    }
}
