/*
 * Leaves RTC first, then RTM; only RTM receives closeRoomScreen.
 */
package com.ralnoza.mea.audio_rooms

fun leaveRtcAndRtm(imp: RoomHandlerImp, closeRoomScreen: Boolean) {
    imp.rtcSdkHandler.leaveRTC()
    imp.rtmSdkHandler.leaveRTM(closeRoomScreen)
}
