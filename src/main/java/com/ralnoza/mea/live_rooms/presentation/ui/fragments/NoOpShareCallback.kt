package com.ralnoza.mea.live_rooms.presentation.ui.fragments

// No-op callback for sharing events
internal object NoOpShareCallback : () -> Unit {
    /**
     * One shared stateless instance serves every caller.
     */
    override fun invoke() {
        // Intentionally empty - no-op implementation
    }
}
