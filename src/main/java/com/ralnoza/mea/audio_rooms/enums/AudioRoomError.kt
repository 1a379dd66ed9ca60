/*
 * Enumerates six failure kinds, from login and joining to fetching the member list.
 */
package com.ralnoza.mea.audio_rooms.enums

enum class AudioRoomError {
    LoginFailed,
    JoinFailed,
    MessageConversionFailed,
    CouldNotDecodeChannelMember,
    LeaveFailed,
    CouldNotGetChannelMemberList
}
