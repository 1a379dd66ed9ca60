/*
 * Mirrors the lower-hand handler for a raise-hand request: on success the current user is added to
 * userWithRaisedHands, a userRaisedHand message goes out through rtmSdkHandler and the listener is
 * told; any other status reports the lowered state back.
 */
package com.ralnoza.mea.audio_rooms

import com.ralnoza.mea.audio_rooms.enums.MessageType
import com.ralnoza.mea.audio_rooms.enums.UserOperation
import com.ralnoza.mea.audio_rooms.interfaces.AudioRoomMessage
import com.ralnoza.mea.data.datasource.remote.Envelope
import com.ralnoza.mea.data.model.BaseResponse
import retrofit2.Response

internal fun RoomHandlerImp.handleRaiseHandResponse(
    raiseHandResponse: Response<Envelope<BaseResponse>>,
) {
    if (raiseHandResponse.body()!!.status == "success") {
        // With no myUserDetails, a success leaves the list, the flag and the listener untouched.
        myUserDetails?.let { user ->
            userWithRaisedHands = handleUserOperation(
                userDetails = user,
                operation = UserOperation.Add,
                userDetailsList = userWithRaisedHands,
            )

            rtmSdkHandler.sendMessage(
                message = AudioRoomMessage(
                    type = MessageType.userRaisedHand,
                    data = user,
                ),
            )

            user.hasHandRaised = true

            audioRoomListener?.onUserRaisedHand()
        }
    } else {
        audioRoomListener?.onUserLoweredHand()
    }
}
