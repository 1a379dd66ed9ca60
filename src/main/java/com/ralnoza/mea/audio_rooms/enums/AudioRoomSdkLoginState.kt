/*
 * Four login and channel states, from awaiting login data through joining to leaving.
 */
package com.ralnoza.mea.audio_rooms.enums

enum class AudioRoomSdkLoginState {
    AwaitingForLoginData,
    Joined,
    Left,
    disconnectFromChannel
}
