/*
 * Player controls; every constant's controlName equals its own name, e.g. pictureInPicture maps to
 * pictureInPicture.
 */
package com.ralnoza.mea.enums

enum class PlayerControlsEnum(val controlName: String) {
    vr("vr"),
    share("share"),
    chat("chat"),
    pictureInPicture("pictureInPicture"),
    subscribe("subscribe"),
    playPause("playPause"),
    seek("seek"),
    gift("gift"),
    voiceRoom("voiceRoom"),
    multiCamera("multiCamera"),
    voiceChat("voiceChat")
}
