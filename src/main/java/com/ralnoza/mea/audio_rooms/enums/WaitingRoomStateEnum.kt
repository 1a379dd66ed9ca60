/*
 * Seven waiting-room states, declared from unauthenticated through readyToJoin to joined and left.
 */
package com.ralnoza.mea.audio_rooms.enums

enum class WaitingRoomStateEnum {
    unauthenticated,
    missingName,
    roomDetails,
    userProfile,
    readyToJoin,
    joined,
    left
}
