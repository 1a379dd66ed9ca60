/*
 * Handles the current user's profile reply. On code 0 it stores the RTM and audio channel tokens
 * and the user details on the handler, then reports the user. On codes 1 to 5 it reports the error
 * and leaves unless the code is 4. Any other code shows an empty error message.
 */
package com.ralnoza.mea.audio_rooms

import com.ralnoza.mea.audio_rooms.models.User
import com.ralnoza.mea.data.datasource.remote.EnvelopeWithError
import retrofit2.Response

internal fun onUserDetailsResponse(
    imp: RoomHandlerImp,
    response: Response<EnvelopeWithError<User>>
) {
    when (response.body()?.errorCode) {
        // no body: nothing to report
        null -> {}
        0 -> {
            // A code-0 body with no data changes nothing and reports nothing.
            response.body()?.data?.let {
                imp.userRTMToken = it.userAccessInformation.messagesChannelToken
                imp.channelToken = it.userAccessInformation.audioChannelToken
                imp.myUserDetails = it.userDetails
                imp.audioRoomListener?.onCurrentUserRetrieved(imp.myUserDetails!!)
            }
        }
        1,
        2,
        3,
        4,
        5 -> {
            response.body()?.let {
                imp.audioRoomListener?.onGetUserProfileError(it)
                // error code 4 keeps the user in the room
                if (response.body()?.errorCode != 4)
                    imp.leave(false)
            }
        }
        else -> {
            imp.audioRoomListener?.showErrorMessage("")
        }
    }
}
