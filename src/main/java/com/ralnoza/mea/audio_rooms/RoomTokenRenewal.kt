/*
 * Hands newly issued tokens to both SDK handlers; a missing body or data renews neither.
 */
package com.ralnoza.mea.audio_rooms

import com.ralnoza.mea.audio_rooms.models.AudioRoomUserAccessInformation
import com.ralnoza.mea.data.datasource.remote.Envelope
import retrofit2.Response

internal fun RoomHandlerImp.renewTokens(
    response: Response<Envelope<AudioRoomUserAccessInformation>>
) {
    val data = response.body()
        ?.data
        ?: return

    // The audio token goes to the RTC handler and the messages token to the RTM handler.
    rtcSdkHandler.renewToken(data.audioChannelToken)

    rtmSdkHandler.renewToken(data.messagesChannelToken)
}
