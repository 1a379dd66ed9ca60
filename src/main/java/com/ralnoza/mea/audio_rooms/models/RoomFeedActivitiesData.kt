/*
 * Pairs a role update payload with the message type of its action.
 */
package com.ralnoza.mea.audio_rooms.models

import com.ralnoza.mea.audio_rooms.enums.MessageType

data
class RoomFeedActivitiesData(
    val userDetails : RoleUpdateData,
    val actionType : MessageType

)
