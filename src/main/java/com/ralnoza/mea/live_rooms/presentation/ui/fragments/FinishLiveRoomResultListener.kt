package com.ralnoza.mea.live_rooms.presentation.ui.fragments

import android.os.Bundle

// Fragment result listener that finishes the live room
internal class FinishLiveRoomResultListener(
    private val fragment: LiveRoomsFragment
) : (String, Bundle) -> Unit {

    /**
     * Any result finishes the room with false; the key and bundle are ignored.
     */
    override fun invoke(requestKey: String, result: Bundle) {
        fragment.finishLiveRoom(
            false
        )
    }
}
