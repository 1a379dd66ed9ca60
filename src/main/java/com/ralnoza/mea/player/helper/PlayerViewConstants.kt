/*
 * Groups the constant string keys used to pass player state and events, such as back-button
 * status, refresh and play requests, video id and closing.
 */
package com.ralnoza.mea.player.helper

object PlayerViewConstants {
    const val PLAYER_BACK_BUTTON_STATUS: String = "playerBackBtnStatus"
    const val BACK_BTN_STATUS: String = "backBtnStatus"
    const val REFRESH_PLAYER_KEY: String = "refreshPlayer"
    const val PLAY_VIDEO_KEY: String = "playVideo"
    const val GET_ANIMATION = "getAnimation"
    const val VIDEO_PLAY_EVENT_KEY = "videoPlay"
    const val VIDEO_ID_KEY = "videoId"
    const val VIDEO_CLOSED_EVENT_KEY = "videoClosed"
}
