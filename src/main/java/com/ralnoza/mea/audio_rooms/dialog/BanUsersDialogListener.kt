/*
 * Callbacks from the banned-users dialog to its host: unban a participant, or show the list.
 */
package com.ralnoza.mea.audio_rooms.dialog

import com.ralnoza.mea.audio_rooms.models.AudioRoomBannedUserDetails

interface BanUsersDialogListener {
    fun onUnBanParticipant(userDetails: AudioRoomBannedUserDetails)
    fun showBannedUserListDialog()
}
