/*
 * Handles the unban reply: code 0 tells the listener the user was unbanned, and codes 1 to 3 show
 * the server message. A null response, a null body or any other code does nothing.
 */
package com.ralnoza.mea.audio_rooms

import com.ralnoza.mea.audio_rooms.models.AudioRoomBannedUserDetails
import com.ralnoza.mea.data.datasource.remote.Envelope
import com.ralnoza.mea.data.model.BaseResponse
import retrofit2.Response

internal fun onUserUnBanResponse(
    imp: RoomHandlerImp,
    response: Response<Envelope<BaseResponse>>?,
    userDetails: AudioRoomBannedUserDetails
) {
    // Unlike the ban handler, this closes no overlay in any case.
    if (response != null) {
        // error code 0 means success; 1 to 3 carry a message for the user
        when (response.body()?.errorCode) {
            0 -> {
                imp.audioRoomListener?.onUserUnBanned(userDetails)
            }
            1,
            2,
            3 -> {
                imp.audioRoomListener?.showErrorMessage(
                    response.body()?.message ?: ""
                )
            }
        }
    }
}
