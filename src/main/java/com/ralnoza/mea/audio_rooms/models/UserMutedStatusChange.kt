/*
 * Pairs an integer id with a muted flag, without JSON annotations.
 */
package com.ralnoza.mea.audio_rooms.models

data class UserMutedStatusChange(
    val id: Int,
    val muted: Boolean
)
