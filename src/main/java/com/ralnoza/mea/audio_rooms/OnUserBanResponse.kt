/*
 * Handles the server reply to a ban request. On error code 0 it sends a userBanned message over
 * RTM and tells the listener. On codes 1 to 4 it shows the server message. Any non-null body then
 * closes the participant list overlay.
 */
package com.ralnoza.mea.audio_rooms

import com.ralnoza.mea.audio_rooms.enums.MessageType
import com.ralnoza.mea.audio_rooms.enums.UserExpelReason
import com.ralnoza.mea.audio_rooms.interfaces.AudioRoomMessage
import com.ralnoza.mea.audio_rooms.models.AudioRoomUserDetails
import com.ralnoza.mea.audio_rooms.models.UserExpelled
import com.ralnoza.mea.data.datasource.remote.Envelope
import com.ralnoza.mea.data.model.BaseResponse
import retrofit2.Response

internal fun onUserBanResponse(
    imp: RoomHandlerImp,
    response: Response<Envelope<BaseResponse>>?,
    myUserDetails: AudioRoomUserDetails,
    userDetails: AudioRoomUserDetails,
    reason: String
) {
    // A null response or null body does nothing, and the overlay stays open.
    if (response?.body() != null) {
        // error code 0 means success; 1 to 4 carry a message for the user
        when (response.body()?.errorCode) {
            0 -> {
                // reason must be the exact name of a UserExpelReason constant, or valueOf throws
                // IllegalArgumentException before anything is sent.
                imp.rtmSdkHandler.sendMessage(
                    AudioRoomMessage(
                        MessageType.userBanned,
                        UserExpelled(
                            myUserDetails,
                            userDetails,
                            UserExpelReason.valueOf(reason)
                        )
                    )
                )
                // The listener gets the same acting user and target as the broadcast, after it is
                // sent.
                imp.audioRoomListener?.onUserBanned(
                    myUserDetails,
                    userDetails,
                    UserExpelReason.valueOf(
                        reason
                    )
                )
            }
            // Any other code, such as 5, matches no branch and shows nothing but still closes the
            // overlay.
            1,
            2,
            3,
            4 -> {
                imp.audioRoomListener?.showErrorMessage(
                    response.body()?.message ?: ""
                )
            }
        }
        imp.audioRoomListener?.removeParticipantListOverlay()
    }
}
