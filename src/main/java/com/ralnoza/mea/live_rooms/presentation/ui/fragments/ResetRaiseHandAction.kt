package com.ralnoza.mea.live_rooms.presentation.ui.fragments

import android.view.View

// Resets the raise-hand UI state (hide countdown, show button)
internal class ResetRaiseHandAction(
    private val fragment: LiveRoomsFragment
) : () -> Unit {

    /**
     * Also clears isSwitchToBroadcaster, so a pending switch is undone along with the UI.
     */
    override fun invoke() {
        fragment.hideCountDown()
        fragment.isSwitchToBroadcaster = false
        fragment.binding.raiseHandButton.visibility = View.VISIBLE
    }
}
