/*
 * Called as a no-argument callback. It hides the screen loader and the co-host container, then
 * tells the activity-level "live_room_navigation" listener to open the co-host join flow. Finally
 * it clears the view model's invitation-reply flag.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.fragments

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomNavigation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Action to navigate to co-host join flow and hide invitation UI
internal class JoinAsCoHostAction(
    private val fragment: LiveRoomsFragment
) : () -> Unit {

    override fun invoke() {
        fragment.toggleScreenLoader(false)

        // Dispatched on the main dispatcher, so it runs after invoke returns.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.binding.cohostViewContainer.visibility = View.GONE
        }

        fragment.requireActivity().supportFragmentManager.setFragmentResult(
            "live_room_navigation",
            bundleOf(
                "live_room_navigation" to LiveRoomNavigation.JOIN_AS_CO_HOST
            )
        )

        fragment.viewModel.onReplyToCoHostInvitation.value = false
    }
}
