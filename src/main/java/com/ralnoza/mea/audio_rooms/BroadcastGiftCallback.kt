/*
 * Function object that, given AudioRoomEarnings, broadcasts the stored gift with those earnings
 * through the view model's room handler.
 */
package com.ralnoza.mea.audio_rooms

import com.ralnoza.mea.audio_rooms.models.AudioRoomEarnings
import com.ralnoza.mea.gifts.models.gifts.GiftsResponse

internal class BroadcastGiftCallback(private val giftItem: GiftsResponse?, private val viewModel: AudioRoomsViewModel) : (AudioRoomEarnings) -> Unit {
    override fun invoke(audioRoomEarnings: AudioRoomEarnings) {
        // With a null gift, nothing is broadcast.
        giftItem?.let {
            viewModel.roomHandler.broadcastSentGift(giftItem, audioRoomEarnings)
        }
    }

}
