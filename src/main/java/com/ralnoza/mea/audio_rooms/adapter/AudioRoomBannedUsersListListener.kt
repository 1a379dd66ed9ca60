/*
 * Callback through which the banned-users filter reports whether any user matched.
 */
package com.ralnoza.mea.audio_rooms.adapter

interface AudioRoomBannedUsersListListener {
    fun showBanUsersList(show: Boolean)
}
